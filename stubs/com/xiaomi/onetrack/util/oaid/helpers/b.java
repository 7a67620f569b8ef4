/* Stand-in for the fallback OAID helper (the SDK can't be had here): the secure setting advertising_id. */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

public final class b {

    public String a(Context context) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        return oaid == null ? "" : oaid;
    }
}
