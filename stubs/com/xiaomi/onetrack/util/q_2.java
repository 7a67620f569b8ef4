/* Stand-in for the vendor analytics SDK's vendor check (the SDK can't be had here). */
package com.xiaomi.onetrack.util;

import android.os.Build;

public final class q_2 {

    public static boolean a() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
