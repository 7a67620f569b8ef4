/* Stand-in for the primary OAID helper (the SDK can't be had here): the secure setting msa_oaid. */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

public final class g_2 {

    public String a(Context context) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), "msa_oaid");
        return oaid == null ? "" : oaid;
    }
}
