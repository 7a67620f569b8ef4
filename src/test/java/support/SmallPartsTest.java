/*
 * Robolectric tests of several small helpers. The a_2 lookups run through the oaid helper against
 * values seeded under three Settings keys, while ShadowBuild and ShadowSystemClock set the
 * manufacturer and the time each case sees. The file also covers the Kotlin checks in w_2,
 * XorCipher with the ClientHelper message builders, and AccessibleHelper reading a private
 * UserManager field. Static state that the tests change, such as the flag p_2.a, is put back
 * before the test ends.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;


import com.xiaomi.onetrack.util.oaid.a_2;
import com.xiaomi.onetrack.util.p_2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.w_2;

import mirera.security.strings.XorCipher;

import okio.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import reflect.AccessibleHelper;

import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    /**
     * The resolver is Robolectric's, so Settings written through it stay inside the test's
     * emulated environment.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /** a_2 refuses the main thread, so each lookup runs on another. */
    private static String oaid(a_2 lookup, Context context) throws Exception {
        // join makes the worker's write visible before get. An exception in the worker ends that
        // thread and leaves the result null rather than failing the test at that point.
        AtomicReference<String> result = new AtomicReference<>();
        Thread thread = new Thread(() -> result.set(lookup.a(context)));
        thread.start();
        thread.join();
        return result.get();
    }

    @Test
    public void oaidAsksTheVendorOrThePrimaryThenTheFallbackHelper() throws Exception {
        // Each key gets its own value, and mi_oaid goes to Global while the others go to Secure,
        // so every assertion shows which setting answered.
        Settings.Global.putString(resolver, "mi_oaid", "vendor-id");
        Settings.Secure.putString(resolver, "msa_oaid", "primary-id");
        Settings.Secure.putString(resolver, "advertising_id", "fallback-id");
        // With this manufacturer the Global value is expected; after the switch below, the Secure
        // values are expected instead.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("vendor-id", oaid(new a_2(), context));
        ShadowBuild.setManufacturer("Acme");
        a_2 lookup = new a_2();
        assertEquals("primary-id", oaid(lookup, context));
        // The same instance is asked again after the value changed and the old value is still
        // expected, so a found result is expected to stay with that instance.
        Settings.Secure.putString(resolver, "msa_oaid", "other");
        assertEquals("primary-id", oaid(lookup, context));
        assertTrue(lookup.c());
        // The primary value is still set here, so getting the fallback value can only follow from
        // the a(true) call made on this instance.
        a_2 skipping = new a_2();
        skipping.a(true);
        assertEquals("fallback-id", oaid(skipping, context));
        // An empty primary value is expected to count as absent, so a fresh instance falls through
        // to the fallback.
        Settings.Secure.putString(resolver, "msa_oaid", "");
        assertEquals("fallback-id", oaid(new a_2(), context));
    }

    @Test
    public void oaidRefusesTheMainThreadAndBacksOffBetweenTries() throws Exception {
        a_2 lookup = new a_2();
        // Robolectric runs the test on the main thread, so this direct call is the refused case:
        // first an empty string, then an exception once the static flag is set.
        assertEquals("", lookup.a(context));
        // finally restores the flag even when the assertion fails, so it never carries over into
        // other tests.
        p_2.a = true;
        try {
            assertThrows(IllegalStateException.class, () -> lookup.a(context));
        } finally {
            p_2.a = false;
        }
        ShadowBuild.setManufacturer("Acme");
        // No advertising_id exists yet, so the first lookup from another thread is expected to
        // come back empty.
        assertEquals("", oaid(lookup, context));
        assertFalse(lookup.c());
        // The value now exists, but an immediate retry is still expected to be empty.
        Settings.Secure.putString(resolver, "advertising_id", "late-id");
        assertEquals("", oaid(lookup, context));
        // Only after the clock moves 3000 ms on is the value found, so a failed try is expected to
        // hold off the next one for a while.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        assertEquals("late-id", oaid(lookup, context));

        a_2 giving = new a_2();
        Settings.Secure.putString(resolver, "advertising_id", "");
        // Four empty tries with growing gaps of 0, 3000, 10000 and 60000 ms set up the case below.
        for (long wait : new long[] {0, 3000, 10000, 60000}) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
            oaid(giving, context);
        }
        Settings.Secure.putString(resolver, "advertising_id", "late-id");
        // Even with the value present and another 60000 ms gone, an empty result is expected.
        ShadowSystemClock.advanceBy(Duration.ofMillis(60000));
        assertEquals("", oaid(giving, context));
        // Only after b() does the next lookup find late-id.
        giving.b();
        assertEquals("late-id", oaid(giving, context));
    }

    @Test
    public void kotlinTypeChecksMatchArityAndRejectReadOnlyLists() {
        // A Java lambda typed as Function1, so it is accepted for arity 1 and rejected for arity
        // 2, while a plain Object is not accepted at all.
        Function1<Object, Object> identity = value -> value;
        assertTrue(w_2.c(1, identity));
        assertFalse(w_2.c(1, new Object()));
        w_2.b(1, identity);
        // Only the end of each message is compared, because its start depends on the runtime class
        // of the value passed in.
        ClassCastException wrongArity = assertThrows(ClassCastException.class, () -> w_2.b(2, identity));
        assertTrue(wrongArity.getMessage().endsWith(" cannot be cast to kotlin.jvm.functions.Function2"));
        // A Java ArrayList is accepted and the same list is expected back.
        List<Object> mutable = new ArrayList<>();
        assertEquals(mutable, w_2.a(mutable));
        // CollectionsKt.emptyList gives Kotlin's read-only empty list, which is expected to fail
        // the mutable-list cast.
        ClassCastException readOnly = assertThrows(ClassCastException.class, () -> w_2.a(CollectionsKt.emptyList()));
        assertTrue(readOnly.getMessage().endsWith(" cannot be cast to kotlin.collections.MutableList"));
    }

    @Test
    public void xorCipherRoundTripsAndClientHelpersBuildMessages() {
        // The word has a non-ASCII letter, so the round trip checks more than plain ASCII.
        byte[] secret = XorCipher.encrypt("héllo", "k3y");
        assertNotEquals("héllo", new String(secret, java.nio.charset.StandardCharsets.UTF_8));
        // Each call gets its own copy of the bytes, so none sees an array that an earlier call may
        // have changed.
        assertEquals("héllo", XorCipher.decrypt(secret.clone(), "k3y"));
        assertEquals("a: héllo", ClientHelper.appendDecrypted(secret.clone(), "k3y", new StringBuilder("a: ")));
        assertEquals("héllo!", ClientHelper.appendDecryptedText(secret.clone(), "k3y", new StringBuilder(), "!"));
        // The exception is appended by its toString, which for new Exception("x") is
        // java.lang.Exception: x.
        assertEquals("héllojava.lang.Exception: x",
                ClientHelper.appendDecryptedError(secret.clone(), "k3y", new StringBuilder(), new Exception("x")));
        StringBuilder line = new StringBuilder();
        ClientHelper.appendDecryptedLine(secret.clone(), "k3y", line, "\n");
        assertEquals("héllo\n", line.toString());
        assertEquals("at /a/b", ClientHelper.appendPath(Path.get("/a/b"), "at "));
        assertThrows(UnsupportedOperationException.class, ClientHelper::createFlowStub);
        assertEquals(ClientHelper.getUserUuid(null), ClientHelper.getUserUuid(UserManager.getInstance()));
    }

    @Test
    public void accessibleHelperOpensAPrivateField() throws Exception {
        // getDeclaredField finds the private field, but get on it works only after setAccessible;
        // the value read must equal the getter's.
        Field field = UserManager.class.getDeclaredField("userUuid");
        AccessibleHelper.instance.setAccessible(field);
        assertEquals(UserManager.getInstance().getUserUuid(), field.get(UserManager.getInstance()));
    }
}
