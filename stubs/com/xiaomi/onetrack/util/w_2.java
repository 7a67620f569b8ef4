/* Stand-in for the vendor analytics SDK's main-thread check (the SDK can't be had here). */
package com.xiaomi.onetrack.util;

import android.os.Looper;

public final class w_2 {

    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
