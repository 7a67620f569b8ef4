/* Stand-in for the vendor analytics SDK's log (the SDK can't be had here): a debug flag and two levels. */
package com.xiaomi.onetrack.util;

import android.util.Log;

public final class p_2 {

    /** Debug mode: misuse throws instead of being logged. */
    public static boolean a = false;

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
