/*
 * Robolectric tests for AdSdk, the bridge between host calls and the engine. Post runs work at
 * once when the SDK is ready; otherwise it queues the work in pending until init ends or the delay
 * passes, and a failed init (state 3) reports errors to everything queued. The other tests load
 * each ad kind through AdLoadCallback into a proxy listener, then check the wrapper type, ecpm,
 * errors, event routing by tag and the reward wrapper.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSdk.recorder;
import static testing.TestSdk.values;

import ads.ActivityAdListener;
import ads.AdBase;
import ads.BannerAdListener;
import ads.FeedAdListener;
import ads.FeedViewListener;
import ads.InterstitialAdListener;
import ads.ItemWrapper;
import ads.NativeAdListener;
import ads.NativeViewListener;
import ads.RewardAdListener;
import ads.RewardCallbackWrapper;
import ads.RewardedVideoAdListener;
import ads.SplashAdListener;
import ads.ViewAd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reward.RewardListener;

import startup.SdkBootstrap;

import testing.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final List<String> log = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.reset();
    }

    private InitListener initRecorder() {
        return recorder(InitListener.class, log);
    }

    /** Loads through AdLoadCallback into a listener of the given interface, and returns what it was told. */
    private Object load(int kind, int tag, Class<?> listenerType, String placementId) {
        Object[] loaded = new Object[1];
        Object listener = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {listenerType},
                (proxy, method, args) -> loaded[0] = args[0]);
        AdSdk.post(new AdLoadCallback(kind, new TaggedHolder(listener, tag), new RewardCallbackWrapper(placementId)), 0);
        return loaded[0];
    }

    @Test
    public void postRunsReadyListenersAndQueuesTheOthersUntilInit() throws Exception {
        // Before init the listener is queued and not called.
        AdSdk.post(initRecorder(), 0);
        assertEquals(1, AdSdk.pending.size());
        assertTrue(log.isEmpty());
        // Starting the engine sets state 2 and drains the queue, which gives the waiting listener
        // true.
        AdEngine engine = TestSdk.start(activity);
        assertSame(engine, AdSdk.engine);
        assertEquals(2, AdSdk.state);
        assertEquals(List.of("onInitResult:true"), log);
        assertTrue(AdSdk.pending.isEmpty());

        // Once the SDK is ready, a post from the main thread runs at once.
        AdSdk.post(initRecorder(), 0);
        assertEquals(2, log.size());
        // A post from another thread is handed to the main looper, so it runs only after the
        // looper is idled.
        Thread other = new Thread(() -> AdSdk.post(initRecorder(), 0));
        other.start();
        other.join();
        assertEquals(2, log.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onInitResult:true", "onInitResult:true", "onInitResult:true"), log);
    }

    @Test
    public void timerEndsAWaitThatLastedTooLong() {
        // A 500 ms delay bounds the wait: at 499 ms nothing happens, and at 500 ms the listener
        // gets false and leaves the queue.
        AdSdk.post(initRecorder(), 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("onInitResult:false"), log);
        assertTrue(AdSdk.pending.isEmpty());
    }

    @Test
    public void callThrowsUntilTheSdkIsReady() {
        // Before any engine has started, call throws with this message.
        RuntimeException error = assertThrows(RuntimeException.class, () -> AdSdk.call(-98736507, "x"));
        assertEquals("sdk is not inited", error.getMessage());
    }

    @Test
    public void failedInitSetsState3AndTellsQueuedLoadsError3006() {
        // Queued before start: a command, a native load with tag 4, and an init listener.
        AdSdk.post(new SdkCallback("channel=test", 0), 0);
        AdSdk.post(new AdLoadCallback(1779290127, new TaggedHolder(recorder(NativeAdListener.class, log), 4), new RewardCallbackWrapper("p")), 0);
        AdSdk.post(initRecorder(), 0);
        // With no app_id init fails, and the queued entries are told in the order they were
        // posted. The host callback comes last because start posts its request after them.
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values()), success -> log.add("host"));
        assertEquals(3, AdSdk.state);
        // A failed init leaves no engine.
        assertNull(AdSdk.engine);
        assertEquals(List.of("onLoadError:3006", "onInitResult:false", "host"), log);
    }

    @Test
    public void loadsEachKindIntoItsWrapperAndReportsErrors() {
        AdEngine engine = TestSdk.start(activity);
        // The subtype picks the wrapper when two placements load with the same kind code.
        engine.inventory.put("plain", values("ecpm", 3.5));
        engine.inventory.put("view", values("subtype", "view"));
        engine.inventory.put("splash", values("subtype", "splash"));
        engine.inventory.put("other", values("subtype", "video"));
        // Each kind code with its tag yields its own wrapper class.
        assertEquals("NativeAd", load(1779290127, 4, NativeAdListener.class, "plain").getClass().getSimpleName());
        assertEquals("RewardedVideoAd", load(1654979410, 5, RewardedVideoAdListener.class, "plain").getClass().getSimpleName());
        assertEquals("ViewAd", load(-354721222, 6, ActivityAdListener.class, "view").getClass().getSimpleName());
        assertEquals("SplashAd", load(-354721222, 6, ActivityAdListener.class, "splash").getClass().getSimpleName());
        assertEquals("FeedAd", load(-39458678, 7, FeedAdListener.class, "plain").getClass().getSimpleName());
        AdBase interstitial = (AdBase) load(38739983, 1, InterstitialAdListener.class, "plain");
        assertEquals("InterstitialAd", interstitial.getClass().getSimpleName());
        // The wrapper's ecpm comes from the inventory value 3.5, and a loaded ad is ready.
        assertEquals(3.5, interstitial.getEcpm(), 0);
        assertTrue(interstitial.isReady());

        // A video subtype on the view kind gives error 3015.
        ads.AdError unusable = (ads.AdError) load(-354721222, 6, ActivityAdListener.class, "other");
        assertEquals(3015, unusable.code);
        // An unknown placement gives ERROR_NO_AD with a message naming it.
        ads.AdError unknown = (ads.AdError) load(1779290127, 4, NativeAdListener.class, "nowhere");
        assertEquals(AdEngine.ERROR_NO_AD, unknown.code);
        assertEquals("no ad for placement nowhere", unknown.message);
    }

    @Test
    public void boundAdEventsReachTheListenerItsTagNames() {
        AdEngine engine = TestSdk.start(activity);
        engine.inventory.put("video", values("video", "/sdcard/v.mp4"));
        // Each listener interface is paired with the tag that routes events to it.
        Class<?>[] types = {FeedViewListener.class, SplashAdListener.class, BannerAdListener.class, NativeViewListener.class, RewardAdListener.class};
        int[] tags = {8, 10, 12, 13, 11};
        for (int i = 0; i < tags.length; i++) {
            log.clear();
            AdBase ad = (AdBase) load(1654979410, 5, RewardedVideoAdListener.class, "video");
            // The activity is set before initWith so the ad renders into this activity's window,
            // where the close control is then found.
            ad.activity = activity;
            ad.initWith(new TaggedHolder(recorder(types[i], log), tags[i]));
            View root = activity.getWindow().getDecorView().findViewWithTag(AdEngine.CLOSE);
            VideoView video = ((View) root.getParent()).findViewWithTag(AdEngine.VIDEO);
            ((View) root.getParent()).performClick();
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            root.performClick();
            // Tag 10 reports onLoaded where the others report onViewReady with the root view's
            // class.
            String ready = tags[i] == 10 ? "onLoaded" : "onViewReady:LinearLayout";
            List<String> expected = new ArrayList<>(List.of(ready, "onClicked", "onClosed", "onDestroy"));
            // Only tag 11 gets onReward, placed after onClicked.
            if (tags[i] == 11) {
                expected.add(2, "onReward");
            }
            assertEquals(types[i].getSimpleName(), expected, log);
            log.clear();
            // After the ad has been closed, loading and binding again reports
            // ERROR_NOT_RENDERABLE.
            ad.load();
            ad.initWith(new TaggedHolder(recorder(types[i], log), tags[i]));
            assertEquals(List.of("onError:" + AdEngine.ERROR_NOT_RENDERABLE), log);
        }
    }

    @Test
    public void viewAdReportsAndHandsOutItsViewsAndItems() {
        AdEngine engine = TestSdk.start(activity);
        TextView icon = new TextView(activity);
        TextView item = new TextView(activity);
        engine.inventory.put("view", values("subtype", "view", "icon_view", icon, "items", List.of(item)));
        engine.inventory.put("empty", values("subtype", "view", "items", List.of()));
        ViewAd ad = (ViewAd) load(-354721222, 6, ActivityAdListener.class, "view");
        // Views come straight from the values, and absent keys give null.
        assertSame(icon, ad.getIconView());
        assertNull(ad.getLogoView());
        assertNull(ad.getMediaView());
        List items = ad.getItems();
        assertSame(item, ((ItemWrapper) items.get(0)).getView());
        AdEngine.Ad raw = (AdEngine.Ad) ad.bridge.b;
        raw.values.put("items", List.of(item, item));
        // Items are wrapped once and cached, so changing the raw values afterwards still returns
        // the same list.
        assertSame(items, ad.getItems());
        // An empty items list gives null rather than an empty list.
        assertNull(((ViewAd) load(-354721222, 6, ActivityAdListener.class, "empty")).getItems());

        ad.loadIn(activity, recorder(NativeViewListener.class, log));
        ad.reportShow(null);
        ad.reportClick(null);
        ad.reportClose(null);
        // loadIn and the three report calls count one impression and pass each event on to the
        // listener.
        assertEquals(1, raw.impressions);
        assertEquals(List.of("onViewReady:LinearLayout", "onClicked", "onClosed", "onDestroy"), log);
    }

    @Test
    public void rewardWrapperForwardsAndTheFlagForcesAGrant() {
        RewardListener listener = recorder(RewardListener.class, log);
        new RewardCallbackWrapper(listener, false).onReward(false);
        // With the flag true, a false reward is forwarded as true.
        new RewardCallbackWrapper(listener, true).onReward(false);
        new RewardCallbackWrapper(listener, true).onFailed();
        assertEquals(List.of("onReward:false", "onReward:true", "onFailed"), log);
        // toMap carries the placement id and the flag under their own keys.
        assertEquals("p1", new RewardCallbackWrapper("p1").toMap().get(-1230088557));
        assertEquals(true, new RewardCallbackWrapper(listener, true).toMap().get(786494262));
    }

    @Test
    public void stringCommandIsSentOnceTheSdkIsReady() {
        AdSdk.post(new SdkCallback("channel=test", 0), 0);
        AdEngine engine = TestSdk.start(activity);
        // A command queued before start reaches the engine once it is ready.
        assertEquals(List.of("channel=test"), engine.commands);
    }
}
