/*
 * Static access to the main thread. handler casts each message's obj to MainThreadTask and runs
 * it, so every message sent to it must carry one. messageIds is a shared atomic counter.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main looper's thread, and the handler that runs the MainThreadTask in each message.
 */
public final class MainThread {

    public static final Thread thread = Looper.getMainLooper().getThread();
    public static final AtomicInteger messageIds = new AtomicInteger();
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ((MainThreadTask) msg.obj).run();
        }
    };

    private MainThread() {}
}
