package bridge;

/**
 * Owner of the host events the engine sends (MessageHandlerTask kind 1).
 */
public interface SdkHost {}
