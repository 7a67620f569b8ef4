/*
 * Global SDK gate shared by the bridge classes; state, engine and the pending queue are static,
 * and they change together under lock. call forwards a command and its parameters to the engine as
 * a two-slot array, and it requires state 2, which SdkInitTask sets after a successful init. post
 * runs an InitListener right away when the SDK is ready, and otherwise queues it for SdkInitTask
 * to notify.
 */
package bridge;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

import core.SdkEngine;

public abstract class AdSdk {

    public static final Object lock = new Object();
    public static volatile int state;
    public static volatile SdkEngine engine;
    public static final CopyOnWriteArrayList pending = new CopyOnWriteArrayList();

    public static Object call(int command, Object... params) {
        int s = state;
        // Any state other than 2 throws here, including the initial 0 and the 3 that SdkInitTask
        // sets on failure.
        if (s != 2) {
            throw new RuntimeException("sdk is not inited");
        }
        // SdkInitTask writes engine before it sets the volatile state to 2, so a reader that sees
        // 2 also sees the engine.
        SdkEngine eng = engine;
        Object[] argsArray = new Object[2];
        argsArray[0] = command;
        argsArray[1] = params;
        return eng.apply(argsArray);
    }

    // Runs the listener once the SDK is ready; otherwise queues it and, if delayMs > 0, posts a delayed task for it.
    public static void post(InitListener listener, int delayMs) {
        synchronized (lock) {
            if (state == 2) {
                CallbackTask r = new CallbackTask(listener, 0);
                Thread main = MainThread.thread;
                // On the main thread the task runs inline; from any other thread it is posted to
                // the main-thread handler with a fresh message id.
                if (Thread.currentThread() == main) {
                    r.run();
                    return;
                }
                Message msg = Message.obtain();
                msg.what = MainThread.messageIds.incrementAndGet();
                msg.obj = r;
                MainThread.handler.sendMessage(msg);
                return;
            }
            // Listeners queued here are notified and then cleared by SdkInitTask when
            // initialization completes.
            pending.add(listener);
            // With delayMs at 0 or below, only the queue entry is made and no delayed message is
            // posted.
            if (delayMs > 0) {
                CallbackTask rTimer = new CallbackTask(listener, 1);
                Message msg2 = Message.obtain();
                msg2.what = MainThread.messageIds.incrementAndGet();
                msg2.obj = rTimer;
                MainThread.handler.sendMessageDelayed(msg2, delayMs);
            }
        }
    }
}
