/* Stand-in for the game-center service's exit-prompt listener (the service can't be had here). */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int resultCode);
}
