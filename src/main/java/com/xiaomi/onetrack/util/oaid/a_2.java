/*
 * Fetches a device identifier through helper classes and caches it in c on a lazily created
 * singleton. a(Context) is synchronized: it returns the cached value when one is set; when w_2.a()
 * holds, it throws or returns without any lookup. Otherwise d() spaces out attempts. When q_2.a()
 * holds it asks n_2, and otherwise it tries g_2 (unless g is set) and then b. Every attempt
 * increments f whether or not it finds a value, and b() resets f to zero.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;
import android.os.SystemClock;

import com.xiaomi.onetrack.util.n_2;
import com.xiaomi.onetrack.util.oaid.helpers.b;
import com.xiaomi.onetrack.util.oaid.helpers.g_2;
import com.xiaomi.onetrack.util.p_2;
import com.xiaomi.onetrack.util.q_2;
import com.xiaomi.onetrack.util.w_2;

import mirera.security.strings.XorCipher;

public class a_2 {
    /**
     * Singleton instance. It is volatile so the double-checked creation in a() never exposes a
     * half-built object.
     */
    private static volatile a_2 b;
    /**
     * Time of the last permitted attempt. It is static, so the interval is shared across
     * instances.
     */
    private static long d;
    private static final String a = XorCipher.decrypt(new byte[]{}, "");
    private volatile String c = "";
    private final int e;
    private volatile int f;
    private boolean g;

    public static a_2 a() {
        if (b == null) {
            synchronized (a_2.class) {
                if (b == null) {
                    b = new a_2();
                }
            }
        }
        return b;
    }

    public String a(Context context) {
        synchronized (this) {
            if (w_2.a()) {
                if (p_2.a) {
                    throw new IllegalStateException(XorCipher.decrypt(new byte[]{}, ""));
                }
                p_2.b(a, XorCipher.decrypt(new byte[]{}, ""));
                return "";
            }

            if (c != null && !c.equals("")) {
                return c;
            }
            // d() both checks and stamps: it stores the current time only when it permits an
            // attempt, so each wait is measured from the last permitted attempt.
            if (d()) {
                p_2.a(a, XorCipher.decrypt(new byte[]{}, ""));
                return c;
            }
            if (q_2.a()) {
                c = n_2.b(context);
                f++;
                return c;
            } else {
                // When g is true, the g_2 helper is skipped and only b is tried.
                if (!g) {
                    g_2 primaryHelper = new g_2();
                    String primaryOaid = primaryHelper.a(context);
                    if (primaryOaid != null && !primaryOaid.equals("")) {
                        c = primaryOaid;
                        f++;
                        return primaryOaid;
                    }
                }
                b fallbackHelper = new b();
                String fallbackOaid = fallbackHelper.a(context);
                if (fallbackOaid != null && !fallbackOaid.equals("")) {
                    c = fallbackOaid;
                    f++;
                    return fallbackOaid;
                }
                // A failed attempt still counts. For example, with f at 0, 1, 2 and 3 four
                // attempts run; at f = 4, d() blocks every later call until b() resets it.
                f++;
            }
            return c;
        }
    }

    /**
     * Sets whether the g_2 helper is skipped, and logs the new value.
     */
    public void a(boolean g) {
        this.g = g;
        p_2.a(a, XorCipher.decrypt(new byte[]{}, "") + this.g);
    }

    public a_2() {
        e = 3;
        f = 0;
        g = false;
    }

    // Gives up after more than three attempts; otherwise waits 3 s, 10 s or 60 s
    // after the first, second or third attempt before allowing the next one.
    private boolean d() {
        if (f > 3) {
            return true;
        }

        long currentTime = SystemClock.elapsedRealtime();
        long interval = Math.abs(currentTime - d);
        if (f == 1) {
            if (interval < 3000) {
                return true;
            }
        } else if (f == 2) {
            if (interval < 10000) {
                return true;
            }
        } else if (f == 3) {
            if (interval < 60000) {
                return true;
            }
        }

        p_2.a(a, XorCipher.decrypt(new byte[]{}, "") + f);
        d = currentTime;
        return false;
    }

    public void b() {
        f = 0;
    }

    /**
     * Reports whether an identifier is already cached, without attempting a lookup.
     */
    public boolean c() {
        return c != null && !c.equals("");
    }
}
