/*
 * Runs inside MainThread.handler, and both kinds answer one InitListener.
 */
package bridge;

/**
 * Kind 0 tells the listener the SDK is ready; kind 1 is the wait timer, which tells a listener
 * still queued that its wait failed.
 */
public final class CallbackTask implements MainThreadTask {

    public final InitListener listener;
    public final int kind;

    public CallbackTask(InitListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            listener.onInitResult(true);
            return;
        }
        // remove under AdSdk.lock returns true only for a listener still queued, so a listener
        // already taken off AdSdk.pending does not get false from this task.
        synchronized (AdSdk.lock) {
            if (AdSdk.pending.remove(listener)) {
                listener.onInitResult(false);
            }
        }
    }
}
