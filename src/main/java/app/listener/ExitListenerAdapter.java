/*
 * Bridges the Xiaomi game SDK's exit callback to the app: each exit result code is handed, with
 * the callback and activity stored at construction, to MiUserCenter.handleExit.
 */
package app.listener;

import callback.ExitCallback;

import android.app.Activity;

import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.OnExitListner;

/**
 * 小米退出监听适配器
 */
public final class ExitListenerAdapter implements OnExitListner {
    public final ExitCallback callback;
    public final Activity activity;

    public ExitListenerAdapter(ExitCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onExit(int resultCode) {
        MiUserCenter.handleExit(resultCode, callback, activity);
    }
}
