/*
 * Serves as both the skip listener and the login-result listener for UserCenter, routing each
 * event to MiUserCenter with the wrapped LoginAdListener, so both paths report to one listener.
 */
package app.listener;

import com.leyun.user.UserCenter;
import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;

public final class SkipAndLoginAdapter implements UserCenter.SkipListener, UserCenter.LoginAdListener {
    public final UserCenter.LoginAdListener listener;

    public SkipAndLoginAdapter(UserCenter.LoginAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSkip() {
        MiUserCenter.handleLoginSkipped(listener);
    }

    @Override
    public void result(boolean isLogged) {
        MiUserCenter.handleLoginResult(listener, isLogged);
    }
}
