/*
 * Routes login, payment and exit through the shared GameCenterService instance, wrapping each host
 * listener in an adapter object passed to the service. The static handle methods turn the
 * service's results into calls on the host's listeners. Login wraps its listener twice, first in
 * SkipAndLoginAdapter and then in LoginProcessAdapter.
 */
package com.leyun.xiaomiAdapter.usercenter;

import android.app.Activity;
import android.util.Log;

import app.listener.ExitListenerAdapter;
import app.listener.LoginProcessAdapter;
import app.listener.PayProcessAdapter;
import app.listener.SkipAndLoginAdapter;

import callback.ExitCallback;

import com.leyun.user.UserCenter;
import com.xiaomi.gamecenter.sdk.GameCenterService;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Login, payment and exit through the game-center service; each result goes back to the host's
 * listener.
 */
public final class MiUserCenter {

    private MiUserCenter() {}

    /**
     * A sign-in the player leaves without an account counts as a skipped login.
     */
    public static void login(Activity activity, UserCenter.LoginAdListener listener) {
        SkipAndLoginAdapter skipAndLogin = new SkipAndLoginAdapter(listener);
        GameCenterService.getInstance().login(activity, new LoginProcessAdapter(skipAndLogin));
    }

    public static void pay(Activity activity, String orderId, int amount, UserCenter.PayListener listener) {
        GameCenterService.getInstance().pay(activity, orderId, amount, new PayProcessAdapter(listener));
    }

    public static void exit(Activity activity, ExitCallback callback) {
        GameCenterService.getInstance().exit(activity, new ExitListenerAdapter(callback, activity));
    }

    public static void handleLoginFinished(int errorCode, MiAccountInfo info, UserCenter.LoginAdListener listener) {
        // A cancelled sign-in goes to onSkip only when the listener also implements SkipListener.
        // Otherwise it falls through and, since the code is not SUCCESS, reports false.
        if (errorCode == GameCenterService.LOGIN_CANCELLED && listener instanceof UserCenter.SkipListener) {
            ((UserCenter.SkipListener) listener).onSkip();
            return;
        }
        // Success needs both the SUCCESS code and account info; SUCCESS with null info still
        // reports false. The null check also keeps info.uid below from throwing.
        boolean logged = errorCode == GameCenterService.SUCCESS && info != null;
        if (logged) {
            Log.i("MiUserCenter", "logged in as " + info.uid);
        }
        listener.result(logged);
    }

    /**
     * A skipped login reports the player as not logged in.
     */
    public static void handleLoginSkipped(UserCenter.LoginAdListener listener) {
        listener.result(false);
    }

    public static void handleLoginResult(UserCenter.LoginAdListener listener, boolean isLogged) {
        listener.result(isLogged);
    }

    /**
     * A confirmed exit tells the host and finishes the activity; any other answer cancels.
     */
    public static void handleExit(int resultCode, ExitCallback callback, Activity activity) {
        if (resultCode == GameCenterService.EXIT_CONFIRMED) {
            callback.onExit();
            // onExit runs before finish, so the host acts while the activity is still alive.
            activity.finish();
            return;
        }
        callback.onCancel();
    }
}
