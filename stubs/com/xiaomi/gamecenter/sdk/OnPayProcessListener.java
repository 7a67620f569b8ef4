/* Stand-in for the game-center service's payment listener (the service can't be had here). */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int errorCode);
}
