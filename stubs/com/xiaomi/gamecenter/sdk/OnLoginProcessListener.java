/* Stand-in for the game-center service's sign-in listener (the service can't be had here). */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int errorCode, MiAccountInfo info);
}
