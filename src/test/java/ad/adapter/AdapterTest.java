/*
 * Robolectric tests for the ad wrappers. Each test starts an engine seeded with three placements,
 * attaches a recorder listener through the wrapper's config, then drives load, show, clicks and
 * close, and compares the recorded calls and reports. Listener calls are logged as "method:adKey",
 * so expected lists are built with calls(). A listener whose ad reference was cleared is checked
 * to drop late callbacks.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSdk.recorder;
import static testing.TestSdk.values;

import ads.AdError;
import ads.NativeAd;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import app.ads.util.AdUtils;

import bridge.AdSdk;
import bridge.MessageHandlerTask;

import callback.NativeAdCallback;
import callback.RewardVideoAdCallback;

import com.leyun.ads.AdType;
import com.leyun.core.R;
import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import java.util.ArrayList;
import java.util.List;

import listener.SplashAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reward.XiaomiRewardVideoAd;

import splash.XiaomiSplashAd;

import testing.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private final List<String> log = new ArrayList<>();
    private Activity activity;
    private AdEngine engine;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.reset();
        engine = TestSdk.start(activity);
        // Inventory entries are the engine's fill: native and reward carry the ecpm read back as
        // price, and splash sets needs_container, and its test finds the ad inside
        // splash_container.
        engine.inventory.put("native", values("ecpm", 12.5));
        engine.inventory.put("reward", values("ecpm", 30.0, "video", "/sdcard/r.mp4"));
        engine.inventory.put("splash", values("needs_container", true));
    }

    private MapWrapper options(String placementId, AdType type) {
        return new MapWrapper(values("ad_placement_id", placementId, "adType", type));
    }

    private View find(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Clicks the engine's rendered ad, then its close control. */
    private void clickThenClose() {
        // The close control's parent is the rendered ad, so clicking it gives onAdClicked before
        // the close gives onDismissed.
        View close = find(AdEngine.CLOSE);
        ((View) close.getParent()).performClick();
        close.performClick();
    }

    /**
     * E.g. calls("k", "onAdLoaded", "onDisplayed") gives ["onAdLoaded:k", "onDisplayed:k"].
     */
    private static List<String> calls(String adKey, String... methods) {
        List<String> calls = new ArrayList<>();
        for (String method : methods) {
            calls.add(method + ":" + adKey);
        }
        return calls;
    }

    private XiaomiAdWrapper nativeAd(String placementId) {
        XiaomiAdWrapper ad = new XiaomiAdWrapper(activity, options(placementId, AdType.NATIVE), null);
        // The listener is attached after construction through the config's holder, and the
        // recorder appends each call to log.
        ad.getConfig().listenerHolder.value = recorder(NativeAdCallback.class, log);
        return ad;
    }

    @Test
    public void nativeAdLoadsShowsAndReportsEachStep() {
        XiaomiAdWrapper ad = nativeAd("native");
        assertEquals(AdType.NATIVE, ad.getAdType());
        ad.load();
        assertTrue(ad.isReady());
        // Price comes from the inventory ecpm of 12.5.
        assertEquals(12.5, ad.price, 0);
        ad.show();
        assertTrue(ad.isDisplayed());
        clickThenClose();
        assertEquals(calls(ad.adKey, "onAdLoaded", "onDisplayed", "onAdClicked", "onDismissed"), log);
        assertFalse(ad.isDisplayed());
        List<String> reports = AdUtils.getReportManager().reports;
        // Reports are the report manager's arguments joined by spaces; false is the non-bidding
        // flag.
        assertTrue(reports.contains("loaded native false"));
        assertTrue(reports.contains("shown native 12.5"));
        assertTrue(reports.contains("destroyed native 12.5"));
        assertTrue(reports.contains("event 4 native " + ad.eventKey));

        // A listener built for this ad but with adRef cleared must drop both callbacks, which
        // leaves only the four earlier entries.
        XiaomiAdListener collected = new XiaomiAdListener(ad);
        collected.adRef.clear();
        collected.onError(new AdError(AdEngine.ERROR_NO_AD, "gone", null, null));
        collected.onLoaded((NativeAd) null);
        assertEquals(4, log.size());
    }

    @Test
    public void nativeAdIgnoresALoadWhileLoadingOrDisplayed() {
        XiaomiAdWrapper ad = nativeAd("native");
        // State 0 marks the SDK as not ready, so the load is queued instead of sent, and the
        // second load is ignored while the first is still loading.
        AdSdk.state = 0;
        ad.load();
        ad.load();
        assertEquals(1, AdSdk.pending.size());
        // Delivering true through the engine's handler finishes init and runs the queued load
        // once.
        new MessageHandlerTask(engine, 0).handle(new Object[] {true});
        assertEquals(calls(ad.adKey, "onAdLoaded"), log);
        ad.show();
        // A load while the ad is displayed is ignored, so no second onAdLoaded is logged.
        ad.load();
        assertEquals(calls(ad.adKey, "onAdLoaded", "onDisplayed"), log);
    }

    @Test
    public void loadErrorClearsLoadingAndReachesOnErrorWithTheEngineCode() {
        List<Object> errors = new ArrayList<>();
        XiaomiAdWrapper ad = new XiaomiAdWrapper(activity, options("nowhere", AdType.NATIVE), null);
        // The proxy records each call's last argument, which for the error callback is the
        // AdapterError.
        ad.getConfig().listenerHolder.value = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NativeAdCallback.class}, (proxy, method, args) -> errors.add(args[args.length - 1]));
        ad.load();
        // Clearing isLoading on error is what lets the retry below go through once the placement
        // exists.
        assertFalse(ad.isLoading);
        assertEquals(AdEngine.ERROR_NO_AD, ((adapter.AdapterError) errors.get(0)).code);
        engine.inventory.put("nowhere", values());
        ad.load();
        assertTrue(ad.isReady());
    }

    @Test
    public void rewardedVideoRewardsWhenItsVideoEnds() {
        XiaomiRewardVideoAd ad = new XiaomiRewardVideoAd(activity, options("reward", AdType.REWARD_VIDEO), null);
        ad.getConfig().listenerHolder.value = recorder(RewardVideoAdCallback.class, log);
        ad.load();
        assertTrue(ad.isReady());
        ad.show();
        assertTrue(ad.isDisplayed());
        // Firing the video's completion listener grants the reward, before the close.
        shadowOf((VideoView) find(AdEngine.VIDEO)).getOnCompletionListener().onCompletion(null);
        find(AdEngine.CLOSE).performClick();
        assertEquals(calls(ad.adKey, "onAdLoaded", "onAdDisplayed", "onRewarded", "onAdClosed"), log);

        XiaomiRewardVideoAd missing = new XiaomiRewardVideoAd(activity, options("nowhere", AdType.REWARD_VIDEO), null);
        missing.getConfig().listenerHolder.value = recorder(RewardVideoAdCallback.class, log);
        missing.load();
        assertFalse(missing.isLoading);
        // Index 4 is the first entry after the four from the rewarded ad above.
        assertEquals("onError:" + missing.adKey, log.get(4));
    }

    @Test
    public void splashShowsInItsContainerAndRemovesItOnClose() {
        XiaomiSplashAd ad = new XiaomiSplashAd(activity, options("splash", AdType.SPLASH), null);
        ad.getConfig().value = recorder(SplashAdListener.class, log);
        // Splash shows as soon as it loads, with no show call, inside the splash container.
        ad.load();
        View container = activity.findViewById(R.id.splash_container);
        assertNotNull(container.findViewWithTag(AdEngine.CLOSE));
        assertTrue(ad.isDisplayed());
        clickThenClose();
        assertEquals(calls(ad.adKey, "onDisplayed", "onAdClicked", "onDismissed"), log);
        // Closing removes the whole container from the activity.
        assertNull(activity.findViewById(R.id.splash_container));

        XiaomiSplashAd missing = new XiaomiSplashAd(activity, options("nowhere", AdType.SPLASH), null);
        missing.getConfig().value = recorder(SplashAdListener.class, log);
        missing.load();
        // Index 3 follows the three entries logged by the shown splash.
        assertEquals("onError:" + missing.adKey, log.get(3));

        // Splash listeners also take the config, and with adRef cleared the error is dropped.
        XiaomiAdListener collected = new XiaomiAdListener(missing, missing.getConfig());
        collected.adRef.clear();
        collected.onError(new AdError(AdEngine.ERROR_NO_AD, "gone", null, null));
        assertEquals(4, log.size());
    }
}
