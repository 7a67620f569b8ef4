/*
 * Callback answered by CallbackTask once the SDK is ready or the wait ends.
 */
package bridge;

/**
 * Told the SDK init result, or false when its wait timed out.
 */
public interface InitListener {

    void onInitResult(boolean success);
}
