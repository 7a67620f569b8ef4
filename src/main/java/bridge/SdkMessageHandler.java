/*
 * Receives engine messages as Object arrays, which callers read from slot 0 first.
 */
package bridge;

/**
 * Receives messages from the SDK engine; slot 0 holds the message code or the result.
 */
public interface SdkMessageHandler {

    void handle(Object[] message);
}
