/*
 * Forwards the Xiaomi SDK's login-finished notification, with its error code and account info, to
 * MiUserCenter.handleLoginFinished, together with the LoginAdListener captured at construction.
 */
package app.listener;

import com.leyun.user.UserCenter;
import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 小米游戏登录处理监听适配器
 */
public final class LoginProcessAdapter implements OnLoginProcessListener {
    public final UserCenter.LoginAdListener listener;

    public LoginProcessAdapter(UserCenter.LoginAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void finishLoginProcess(int errorCode, MiAccountInfo info) {
        MiUserCenter.handleLoginFinished(errorCode, info, listener);
    }
}
