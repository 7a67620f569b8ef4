/*
 * Listener types that MiUserCenter reports to: the login result, a skipped sign-in, and a payment
 * result with its code and message.
 */
package com.leyun.user;

/**
 * The host's user-center listeners.
 */
public interface UserCenter {

    interface LoginAdListener {
        void result(boolean isLogged);
    }

    interface SkipListener {
        void onSkip();
    }

    interface PayListener {
        void result(boolean success, int code, String message);
    }
}
