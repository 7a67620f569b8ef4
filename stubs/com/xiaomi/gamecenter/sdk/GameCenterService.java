/*
 * Stand-in for the vendor's game-center service (sign-in, payment, exit prompt), which can't be
 * had here. Sign-in answers with this install's account; payment answers unpaid unless a test
 * calls setPaid; the exit prompt answers with the choice its caller set.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public final class GameCenterService {

    public static final int SUCCESS = 0;
    public static final int LOGIN_CANCELLED = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int PAY_UNPAID = 3;
    public static final int EXIT_CONFIRMED = 4;
    public static final int EXIT_CANCELLED = 5;

    private static final GameCenterService instance = new GameCenterService();

    private final String uid = UUID.randomUUID().toString();
    private int loginCode = SUCCESS;
    private boolean paid = false;
    private int exitChoice = EXIT_CONFIRMED;

    public static GameCenterService getInstance() {
        return instance;
    }

    /** How the next sign-ins end: SUCCESS, LOGIN_CANCELLED or LOGIN_FAILED. */
    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    /** For tests only: whether payments go through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setExitChoice(int exitChoice) {
        this.exitChoice = exitChoice;
    }

    public void login(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == SUCCESS ? new MiAccountInfo(uid) : null);
    }

    public void pay(Activity activity, String orderId, int amount, OnPayProcessListener listener) {
        listener.finishPayProcess(paid ? SUCCESS : PAY_UNPAID);
    }

    public void exit(Activity activity, OnExitListner listener) {
        listener.onExit(exitChoice);
    }
}
