/*
 * Applies the SDK's init result. Under AdSdk.lock it stores the engine and sets state 2 on
 * success, or sets state 3 on failure. It then notifies every queued InitListener with the same
 * flag and clears the queue.
 */
package bridge;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import core.SdkEngine;

public final class SdkInitTask implements MainThreadTask {

    public final MessageHandlerTask owner;
    public final Object[] args;

    public SdkInitTask(MessageHandlerTask owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final void run() {
        boolean success = (Boolean) this.args[0];
        CopyOnWriteArrayList callbacks;
        // Because AdSdk.post takes the same lock, it cannot add a listener between the state
        // change and the drain below.
        synchronized (AdSdk.lock) {
            if (success) {
                // The engine is stored before state becomes 2, so AdSdk.call never sees state 2
                // with the engine unset.
                AdSdk.engine = (SdkEngine) this.owner.payload;
                AdSdk.state = 2;
            } else {
                AdSdk.state = 3;
            }
            // Notify every listener queued while the SDK was initializing.
            callbacks = AdSdk.pending;
            Iterator iter = callbacks.iterator();
            // Listeners run while the lock is held. A listener that calls AdSdk.post re-enters the
            // lock on the same thread, and on success it is not queued again because state is
            // already 2.
            while (iter.hasNext()) {
                ((InitListener) iter.next()).onInitResult(success);
            }
            callbacks.clear();
        }
    }
}
