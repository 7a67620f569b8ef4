/*
 * Robolectric tests for AdUtils and the startup path: bootstrap init results, binding a loaded
 * view ad into the native layout, request scheduling before and after init, cached device and
 * manager lookups, and the map, number, result and coroutine-context helpers. Each test starts
 * from TestSdk.reset(). Loaded ads are inspected through the engine's raw ad, whose registered and
 * settings maps are keyed by fixed int codes.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSdk.recorder;
import static testing.TestSdk.values;

import ads.ActivityAdListener;
import ads.AdError;
import ads.RewardCallbackWrapper;
import ads.ViewAd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bridge.AdSdk;

import com.google.gson.internal.TaggedHolder;
import com.leyun.ads.R;
import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import lang.ResultFailure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import startup.SdkBootstrap;

import testing.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    private final List<String> log = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.reset();
    }

    /**
     * Marks the placement as a view ad and schedules a request for it with tag 6. The anonymous
     * listener sets the array, which stays null unless the engine has already started, so that the
     * load completes within this call.
     */
    private ViewAd loadViewAd(AdEngine engine, Map<String, Object> values) {
        values.put("subtype", "view");
        engine.inventory.put("custom", values);
        ViewAd[] loaded = new ViewAd[1];
        AdUtils.scheduleRequest(-354721222, new TaggedHolder(new ActivityAdListener() {
            public void onLoadError(AdError error) {}
            public void onLoaded(ads.ActivityAd ad) { loaded[0] = (ViewAd) ad; }
        }, 6), new RewardCallbackWrapper("custom"));
        return loaded[0];
    }

    @Test
    public void startRunsThePlatformInitAndTellsTheHostItsResult() {
        // With an app_id, init succeeds and the platform manager keeps the application and options
        // it was given.
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values("app_id", "a1")), success -> log.add("init " + success));
        assertEquals(List.of("init true"), log);
        assertSame(activity.getApplication(), AdUtils.getPlatformManager().application);
        assertEquals("a1", AdUtils.getPlatformManager().options.opt("app_id", ""));

        // After a reset, starting without app_id ends with state 3, and the host callback gets
        // false.
        TestSdk.reset();
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values()), success -> log.add("init " + success));
        assertEquals(3, AdSdk.state);
        assertEquals(List.of("init true", "init false"), log);
    }

    @Test
    public void bindNativeAdViewFillsAndRegistersEachPart() throws Exception {
        AdEngine engine = TestSdk.start(activity);
        // A real PNG file on disk lets the icon and media paths decode into drawables.
        File iconFile = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(iconFile)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every optional part is present, so each one should be filled, shown and registered;
        // media type 1 with one item gives a single image.
        ViewAd ad = loadViewAd(engine, values("title", "T", "desc", "D", "icon", iconFile.getPath(),
                "media_type", 1, "items", List.of(iconFile.getPath()), "logo", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888),
                "cta", "Go", "close_button", true, "app_info", true, "permission", true,
                "permission_url", "https://example.com/p", "privacy", true, "introduction", true,
                "introduction_url", "https://example.com/i", "app_name", "Game", "app_version", "1.2", "developer", "Dev"));
        AdUtils.bindNativeAdView(activity, ad);
        // The wrapper's bridge holds the engine's raw ad, where binding records what it
        // registered.
        AdEngine.Ad raw = (AdEngine.Ad) ad.bridge.b;
        View root = (View) raw.registered.get(167168907);
        // The title view shows app_name rather than the title value for this ad.
        assertEquals("Game", ((TextView) root.findViewById(R.id.app_native_ad_title)).getText().toString());
        assertEquals("D", ((TextView) root.findViewById(R.id.app_native_ad_desc)).getText().toString());
        assertNotNull(((ImageView) root.findViewById(R.id.app_native_ad_icon)).getDrawable());
        assertNotNull(((ImageView) ((ViewGroup) root.findViewById(R.id.app_native_ad_media)).getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) root.findViewById(R.id.app_native_ad_logo)).getDrawable());
        assertEquals("Go", ((TextView) root.findViewById(R.id.app_native_ad_call_to_action_text)).getText().toString());
        assertEquals("1.2", ((TextView) root.findViewById(R.id.app_native_ad_app_version)).getText().toString());
        assertEquals("Dev", ((TextView) root.findViewById(R.id.app_native_ad_app_developer)).getText().toString());
        // Each of these controls has its flag set true in the values and must end up visible.
        for (int id : new int[] {R.id.app_native_ad_close, R.id.app_native_ad_app, R.id.app_native_ad_app_permission,
                R.id.app_native_ad_app_privacy, R.id.app_native_ad_app_introduction}) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        // Four views are registered in the list under this key.
        assertEquals(4, ((List) raw.registered.get(-2030463623)).size());
        for (int code : new int[] {291273483, -289803992, -2045052144, 845190246, 720411458, -1229813055, 1316257481,
                -1440021139, 1030070546, -838701886}) {
            assertNotNull(String.valueOf(code), raw.registered.get(code));
        }
        // The values hold no privacy URL, and a click on privacy starts no activity.
        root.findViewById(R.id.app_native_ad_app_privacy).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        root.findViewById(R.id.app_native_ad_app_introduction).performClick();
        // Introduction opens its URL with ACTION_VIEW.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/i", page.getDataString());

        // Media type 5 with three items binds a row of three images. With no title or cta, the
        // title view is hidden and the layout has no call-to-action view at all.
        ViewAd row = loadViewAd(engine, values("media_type", 5, "items", List.of("a.png", "b.png", "c.png")));
        AdUtils.bindNativeAdView(activity, row);
        View rowRoot = (View) ((AdEngine.Ad) row.bridge.b).registered.get(167168907);
        LinearLayout images = (LinearLayout) ((ViewGroup) rowRoot.findViewById(R.id.app_native_ad_media)).getChildAt(0);
        assertEquals(3, images.getChildCount());
        assertEquals(View.GONE, rowRoot.findViewById(R.id.app_native_ad_title).getVisibility());
        assertNull(rowRoot.findViewById(R.id.app_native_ad_call_to_action_text));
    }

    @Test
    public void scheduleRequestSendsNowWhenReadyElseWaitsAtMostTenSeconds() {
        ActivityAdListener listener = recorder(ActivityAdListener.class, log);
        // Before the engine starts, the request waits in AdSdk.pending; ten seconds of main-looper
        // time end the wait with error 3006.
        AdUtils.scheduleRequest(-354721222, new TaggedHolder(listener, 6), new RewardCallbackWrapper("custom"));
        assertEquals(1, AdSdk.pending.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("onLoadError:3006"), log);

        AdEngine engine = TestSdk.start(activity);
        engine.inventory.put("custom", values("subtype", "view"));
        // Once the engine is ready, the request is sent at once and loads within this call.
        AdUtils.scheduleRequest(-354721222, new TaggedHolder(listener, 6), new RewardCallbackWrapper("custom"));
        assertEquals(List.of("onLoadError:3006", "onLoaded:ViewAd"), log);
    }

    @Test
    public void romInfoNamesTheVendorAndCachesIt() {
        // Clearing deviceInfo drops the cached ROM info, so the next call reads Build again.
        AdUtils.deviceInfo = null;
        ShadowBuild.setBrand("Redmi");
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("xiaomi", AdUtils.getRomInfo().getName());
        assertEquals(Build.DISPLAY.toLowerCase(), AdUtils.getRomInfo().getVersion());
        // Changing the manufacturer alone leaves the cached name in place.
        ShadowBuild.setManufacturer("Acme");
        assertEquals("xiaomi", AdUtils.getRomInfo().getName());
        AdUtils.deviceInfo = null;
        // After the cache is cleared, an empty brand makes the name the lower-cased manufacturer.
        ShadowBuild.setBrand("");
        assertEquals("acme", AdUtils.getRomInfo().getName());
        // For a key with no value, getSystemProperty returns the lower-cased Build.DISPLAY, the
        // same as the ROM version.
        assertEquals(Build.DISPLAY.toLowerCase(), AdUtils.getSystemProperty("no.such.key"));
        assertTrue(AdUtils.containsAnyOf("a", "vivo x", "oppo", "vivo"));
        assertFalse(AdUtils.containsAnyOf("a", "b", "oppo"));
    }

    @Test
    public void managersAreMadeOnceAndServeTheAdapter() {
        AdEngine engine = TestSdk.start(activity);
        assertSame(AdUtils.getAdManager(), AdUtils.getAdManager());
        // Placement ids in the map are translated, and unknown ids come back unchanged.
        AdUtils.getAdManager().placementIds.put("host-1", "sdk-1");
        assertEquals("sdk-1", AdUtils.getAdManager().mapPlacementId("host-1"));
        assertEquals("sdk-2", AdUtils.getAdManager().mapPlacementId("sdk-2"));
        // Placement info is cached, so the same id gives the same object.
        assertSame(AdUtils.getConfigManager().getPlacementInfo("p"), AdUtils.getConfigManager().getPlacementInfo("p"));
        ViewAd ad = loadViewAd(engine, values());
        // configure stores its flag in the raw ad's settings as a one-element array.
        AdUtils.getConfigManager().configure(ad, true);
        assertEquals(List.of(true), List.of((Object[]) ((AdEngine.Ad) ad.bridge.b).settings.get(2019471392)));
        // The report manager records its arguments joined by spaces.
        AdUtils.getReportManager().report("event", 2, "p");
        assertTrue(AdUtils.getReportManager().reports.contains("event 2 p"));
        assertSame(AdUtils.getPlatformManager(), AdUtils.getPlatformManager());
    }

    @Test
    public void mapHelpers() {
        LinkedHashMap<Object, Object> inner = new LinkedHashMap<>();
        inner.put("a", null);
        // The wrapper answers 0 for an absent key but keeps a stored null, and its equals,
        // hashCode and toString match the inner map.
        Map wrapped = AdUtils.wrapWithDefault(inner);
        assertEquals(0, AdUtils.getMapValue(wrapped, "missing"));
        assertNull(AdUtils.getMapValue(wrapped, "a"));
        assertTrue(wrapped.equals(inner) && inner.equals(wrapped));
        assertEquals(inner.hashCode(), wrapped.hashCode());
        assertEquals("{a=null}", wrapped.toString());
        // A plain map without the key makes getMapValue throw instead.
        assertThrows(NoSuchElementException.class, () -> AdUtils.getMapValue(new HashMap<>(), "missing"));
        // Capacity for an expected size: 4 gives 6 and 2 gives 3, a negative size comes back
        // unchanged, and 1 << 30 is capped at Integer.MAX_VALUE.
        assertEquals(6, AdUtils.mapCapacity(4));
        assertEquals(3, AdUtils.mapCapacity(2));
        assertEquals(-1, AdUtils.mapCapacity(-1));
        assertEquals(Integer.MAX_VALUE, AdUtils.mapCapacity(1 << 30));
        Pair a1 = new Pair("a", 1);
        Pair a2 = new Pair("a", 2);
        Pair b = new Pair("b", 3);
        // No pairs gives the shared empty map, and a repeated key keeps its last value, so a maps
        // to 2.
        assertSame(EmptyValueMap.instance, AdUtils.mapOfPairs());
        assertEquals(Map.of("a", 2, "b", 3), AdUtils.mapOfPairs(a1, a2, b));
        // The linked variant keeps argument order, b before a.
        assertEquals(List.of("b", "a"), new ArrayList<>(AdUtils.linkedMapOfPairs(b, a1).keySet()));
        assertSame(EmptyValueMap.instance, AdUtils.toMap(new ArrayList<>()));
        // The empty map equals Map.of() in both directions, hashes to 0 and prints as {}.
        assertTrue(AdUtils.toMap(new ArrayList<>()).equals(Map.of()) && Map.of().equals(EmptyValueMap.instance));
        assertEquals(0, EmptyValueMap.instance.hashCode());
        assertEquals("{}", EmptyValueMap.instance.toString());
        assertEquals(Map.of("a", 1), AdUtils.toMap(new ArrayList<>(List.of(a1))));
        assertEquals(Map.of("a", 2, "b", 3), AdUtils.toMap(new ArrayList<>(List.of(a1, a2, b))));
        Map<Object, Object> source = new HashMap<>(Map.of("a", 1, "b", 2));
        // toMapCopy copies, so a key added to the source afterwards is not seen.
        Map copy = AdUtils.toMapCopy(source);
        source.put("c", 3);
        assertEquals(2, copy.size());
        assertEquals(Map.of("a", 1), AdUtils.toMapCopy(Map.of("a", 1)));
        // Copying an empty map also gives the shared empty instance.
        assertSame(EmptyValueMap.instance, AdUtils.toMapCopy(Map.of()));
    }

    @Test
    public void smallHelpers() {
        // Radix 2 and 36 both pass, so the range is inclusive, while 1 and 37 throw.
        AdUtils.checkRadix(2);
        AdUtils.checkRadix(36);
        IllegalArgumentException radix = assertThrows(IllegalArgumentException.class, () -> AdUtils.checkRadix(37));
        assertEquals("radix 37 was not in valid range 2..36", radix.getMessage());
        assertThrows(IllegalArgumentException.class, () -> AdUtils.checkRadix(1));
        IllegalStateException failure = new IllegalStateException();
        ResultFailure result = AdUtils.createFailure(failure);
        // throwOnFailure rethrows the wrapped exception itself and lets any other value through.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> AdUtils.throwOnFailure(result)));
        AdUtils.throwOnFailure("value");
        // With ignoreCase true, 'a' and 'A' compare equal.
        assertTrue(AdUtils.equalsChar('a', 'A', true));
        assertFalse(AdUtils.equalsChar('a', 'A', false));
        // A non-breaking space counts as whitespace.
        assertTrue(AdUtils.isWhitespace('\u00a0'));
        assertFalse(AdUtils.isWhitespace('x'));
        // Returns the last element reached from start by step without passing end: 0,3,6,9 gives 9
        // and 10,7,4,1 gives 1. When start already lies past end in the step's direction, the
        // result here is the end, -5. A step of 0 throws.
        assertEquals(9, AdUtils.getProgressionLastElement(0, 10, 3));
        assertEquals(1, AdUtils.getProgressionLastElement(10, 0, -3));
        assertEquals(-5, AdUtils.getProgressionLastElement(0, -5, 2));
        assertThrows(IllegalArgumentException.class, () -> AdUtils.getProgressionLastElement(0, 10, 0));
        CoroutineContext.Key<CoroutineContext.Element> key = new CoroutineContext.Key<>() {};
        CoroutineContext.Element element = new AbstractCoroutineContextElement(key) {};
        // Removing an element's own key leaves the empty context, while any other key leaves the
        // element as it is.
        assertSame(EmptyCoroutineContext.INSTANCE, AdUtils.minusKey(element, key));
        assertSame(element, AdUtils.minusKey(element, new CoroutineContext.Key<>() {}));
        // getElement finds the element only by its own key.
        assertSame(element, AdUtils.getElement(element, key));
        assertNull(AdUtils.getElement(element, new CoroutineContext.Key<>() {}));
    }

    @Test
    public void openQuickGameOpensAMinigameOnlyWhenTheAppIsInstalled() {
        // With the quick-game package absent nothing starts. Once it is installed, the id "race"
        // still starts nothing, while "race.minigame" does.
        AdUtils.openQuickGame(activity, "race.minigame");
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo quickGame = new PackageInfo();
        quickGame.packageName = "com.hihonor.quickgame";
        quickGame.applicationInfo = new ApplicationInfo();
        quickGame.applicationInfo.packageName = quickGame.packageName;
        shadowOf(activity.getPackageManager()).installPackage(quickGame);
        AdUtils.openQuickGame(activity, "race");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AdUtils.openQuickGame(activity, "race.minigame");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("minigame://app/race.minigame", intent.getDataString());
        assertEquals("com.hihonor.quickgame", intent.getPackage());
    }
}
