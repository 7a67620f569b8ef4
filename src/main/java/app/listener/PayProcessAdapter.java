/*
 * Turns the Xiaomi SDK's payment result code into a success flag for a UserCenter.PayListener,
 * passing the raw code through unchanged with an empty message.
 */
package app.listener;

import com.leyun.user.UserCenter;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

/**
 * 支付过程监听器
 */
public final class PayProcessAdapter implements OnPayProcessListener {
    public final UserCenter.PayListener listener;

    public PayProcessAdapter(UserCenter.PayListener listener) {
        this.listener = listener;
    }

    @Override
    public final void finishPayProcess(int errorCode) {
        UserCenter.PayListener pl = this.listener;
        // any non-zero code counts as a failed payment
        if (errorCode != 0) {
            pl.result(false, errorCode, "");
            return;
        }
        // Zero is the only code that reaches here, so a code of 0 reports result(true, 0, "").
        pl.result(true, errorCode, "");
    }
}
