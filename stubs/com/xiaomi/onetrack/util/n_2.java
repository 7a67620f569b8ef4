/* Stand-in for the vendor's own OAID source (the SDK can't be had here): the global setting mi_oaid. */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.provider.Settings;

public final class n_2 {

    public static String b(Context context) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "mi_oaid");
        return oaid == null ? "" : oaid;
    }
}
