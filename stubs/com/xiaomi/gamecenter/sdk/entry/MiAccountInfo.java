/* Stand-in for the game-center service's signed-in account (the service can't be had here). */
package com.xiaomi.gamecenter.sdk.entry;

public final class MiAccountInfo {

    public final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }
}
