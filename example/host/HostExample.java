/*
 * Drives the adapter end to end in one Robolectric test. run creates an activity, starts the SDK,
 * fills the engine's inventory with four placements, then runs each ad scenario and the user
 * center in a fixed order. Every scenario sets its listener before load, reads results from the
 * activity's decor view, and acts through the engine's CLOSE and VIDEO tags or through resource
 * ids. All scenarios share the activity field that run sets first, so none may be called before
 * it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import ad.adapter.XiaomiAdWrapper;

import adapter.AdapterError;

import ads.ActivityAd;
import ads.ActivityAdListener;
import ads.AdError;
import ads.NativeViewListener;
import ads.RewardCallbackWrapper;
import ads.ViewAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import app.ads.util.AdUtils;

import bridge.AdSdk;

import callback.ExitCallback;
import callback.NativeAdCallback;
import callback.RewardVideoAdCallback;

import com.google.gson.internal.TaggedHolder;
import com.leyun.ads.AdType;
import com.leyun.ads.R;
import com.leyun.core.tool.MapWrapper;
import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.ad.AdEngine;
import com.xiaomi.gamecenter.sdk.GameCenterService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.SplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reward.XiaomiRewardVideoAd;

import splash.XiaomiSplashAd;

import startup.SdkBootstrap;

/**
 * The host app's part, run under Robolectric: starts the SDK, loads and shows each kind of ad,
 * then logs in, pays and exits through the user center. It prints what each callback receives.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Set once by run before any scenario; every helper reads views and resources through it.
     */
    private Activity activity;

    private static void print(String line) {
        System.out.println("[host] " + line);
    }

    /**
     * Builds a map from alternating keys and values: values("a", 1, "b", 2) gives {a=1, b=2}. An
     * odd count throws ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException,
     * and a repeated key keeps its last value.
     */
    private static Map<String, Object> values(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Writes the two keys that XiaomiBaseAd.getPlacementId and getAdType read back.
     */
    private MapWrapper options(String placementId, AdType type) {
        return new MapWrapper(values("ad_placement_id", placementId, "adType", type));
    }

    /**
     * Lookups start from the window's root, so any view added in the window is reachable,
     * including the splash container placed over android.R.id.content.
     */
    private View decorView() {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the engine's rendered ad, then its close control. */
    private void clickThenClose() {
        // Needs an ad on screen: without a view tagged CLOSE, findViewWithTag returns null and the
        // next line throws NullPointerException. The close control's parent is clicked as the ad
        // itself.
        View close = decorView().findViewWithTag(AdEngine.CLOSE);
        ((View) close.getParent()).performClick();
        close.performClick();
    }

    @Test
    public void run() {
        // setup drives the activity through create, start and resume, so its window and decor view
        // exist for the lookups below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values("app_id", "example-app")),
                success -> print("InitCallback.onInitFinished(" + success + ")"));
        // The cast holds only when the started SDK's engine is an AdEngine. The inventory is
        // filled here, before any scenario requests an ad.
        AdEngine engine = (AdEngine) AdSdk.engine;
        // custom-1 carries the title, description, icon, media items, call to action and app
        // details that nativeCustomAd then finds in the bound view.
        engine.inventory.put("custom-1", values("subtype", "view", "title", "Space Race", "desc", "Race to the moon",
                "icon", "https://example.com/icon.png", "media_type", 1, "items", List.of("https://example.com/1.png",
                "https://example.com/2.png"), "cta", "Install", "close_button", true, "app_info", true,
                "permission", true, "permission_url", "https://example.com/permissions", "app_version", "2.1",
                "developer", "Example Studio"));
        engine.inventory.put("native-1", values("ecpm", 12.5, "title", "Native banner"));
        engine.inventory.put("reward-1", values("ecpm", 30.0, "video", "/sdcard/reward.mp4"));
        engine.inventory.put("splash-1", values("ecpm", 8.0, "needs_container", true));

        nativeCustomAd();
        nativeAd("native-1");
        rewardedVideo();
        splash();
        // missing-1 is never added to the inventory; nativeAd shows an ad only when isReady is
        // true.
        nativeAd("missing-1");
        // userCenter runs last because a confirmed exit finishes the activity in
        // MiUserCenter.handleExit.
        userCenter();
    }

    private void nativeCustomAd() {
        NativeViewListener viewListener = new NativeViewListener() {
            public void onError(AdError error) { print("NativeViewListener.onError(" + error.code + ")"); }
            public void onViewReady(View view) { print("NativeViewListener.onViewReady(" + view.getClass().getSimpleName() + ")"); }
            public void onClicked() { print("NativeViewListener.onClicked()"); }
            public void onClosed() { print("NativeViewListener.onClosed()"); }
            public void onDestroy() { print("NativeViewListener.onDestroy()"); }
        };
        ActivityAdListener loadListener = new ActivityAdListener() {
            public void onLoadError(AdError error) { print("ActivityAdListener.onLoadError(" + error.code + ")"); }
            public void onLoaded(ActivityAd ad) {
                print("ActivityAdListener.onLoaded(" + ad.getClass().getSimpleName() + ")");
                ViewAd viewAd = (ViewAd) ad;
                AdUtils.bindNativeAdView(activity, viewAd);
                viewAd.loadIn(activity, viewListener);
            }
        };
        // Tag 6 makes TaggedHolder.e send a load error to this ActivityAdListener. The lookups
        // below rely on onLoaded having bound the view before scheduleRequest returns.
        AdUtils.scheduleRequest(-354721222, new TaggedHolder(loadListener, 6), new RewardCallbackWrapper("custom-1"));
        View adView = decorView().findViewById(R.id.app_native_ad_click);
        int[] ids = {R.id.app_native_ad_title, R.id.app_native_ad_desc, R.id.app_native_ad_icon,
                R.id.app_native_ad_call_to_action_text, R.id.app_native_ad_close, R.id.app_native_ad_app,
                R.id.app_native_ad_app_permission, R.id.app_native_ad_app_version, R.id.app_native_ad_app_developer};
        for (int id : ids) {
            View view = adView.findViewById(id);
            // Only entries the bind made visible are printed. TextViews add their text, and
            // getResourceEntryName turns each id into its resource name.
            if (view.getVisibility() == View.VISIBLE) {
                String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
                print("filled " + activity.getResources().getResourceEntryName(id) + text);
            }
        }
        ViewGroup media = adView.findViewById(R.id.app_native_ad_media);
        // Assumes the media container holds at least one child; otherwise getChildAt(0) returns
        // null and getClass throws.
        print("filled app_native_ad_media with " + media.getChildAt(0).getClass().getSimpleName());
        adView.findViewById(R.id.app_native_ad_app_permission).performClick();
        // Robolectric records started activities instead of launching them. getNextStartedActivity
        // takes the next recorded intent, and getData gives the page URI the click opened.
        print("permission entry opened " + shadowOf(activity).getNextStartedActivity().getData());
        // The ad view is clicked first and then its close entry, so the click path runs before the
        // close path.
        adView.performClick();
        adView.findViewById(R.id.app_native_ad_close).performClick();
    }

    private void nativeAd(String placementId) {
        XiaomiAdWrapper ad = new XiaomiAdWrapper(activity, options(placementId, AdType.NATIVE), null);
        // The callback goes into the config's holder before load, so events raised during load
        // reach it.
        ad.getConfig().listenerHolder.value = new NativeAdCallback() {
            public void onAdLoaded(String adKey) { print("NativeAdCallback.onAdLoaded, price " + ad.price); }
            public void onDisplayed(String adKey) { print("NativeAdCallback.onDisplayed"); }
            public void onAdClicked(String adKey) { print("NativeAdCallback.onAdClicked"); }
            public void onDismissed(String adKey) { print("NativeAdCallback.onDismissed"); }
            public void onError(String adKey, AdapterError error) {
                print("NativeAdCallback.onError(" + error.code + ", " + error.message + ")");
            }
        };
        ad.load();
        // When isReady is false, show and clickThenClose are skipped, so the close lookup never
        // runs without an ad on screen.
        print("native isReady " + ad.isReady());
        if (ad.isReady()) {
            ad.show();
            clickThenClose();
        }
    }

    private void rewardedVideo() {
        XiaomiRewardVideoAd ad = new XiaomiRewardVideoAd(activity, options("reward-1", AdType.REWARD_VIDEO), null);
        ad.getConfig().listenerHolder.value = new RewardVideoAdCallback() {
            public void onAdLoaded(String adKey) { print("RewardVideoAdCallback.onAdLoaded, price " + ad.price); }
            public void onAdDisplayed(String adKey) { print("RewardVideoAdCallback.onAdDisplayed"); }
            public void onAdClicked(String adKey) { print("RewardVideoAdCallback.onAdClicked"); }
            public void onRewarded(String adKey) { print("RewardVideoAdCallback.onRewarded"); }
            public void onAdClosed(String adKey) { print("RewardVideoAdCallback.onAdClosed"); }
            public void onAdError(String adKey, AdapterError error) { print("RewardVideoAdCallback.onAdError(" + error.code + ")"); }
            public void onError(String adKey, AdapterError error) { print("RewardVideoAdCallback.onError(" + error.code + ")"); }
        };
        ad.load();
        // show follows load at once, which relies on the load having completed synchronously under
        // Robolectric's main looper.
        ad.show();
        VideoView video = decorView().findViewWithTag(AdEngine.VIDEO);
        // Robolectric's shadow exposes the completion listener set on the video. Calling it with a
        // null player acts as the end of playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // The close control is clicked only after completion, so the end of playback comes before
        // the close.
        decorView().findViewWithTag(AdEngine.CLOSE).performClick();
    }

    private void splash() {
        XiaomiSplashAd ad = new XiaomiSplashAd(activity, options("splash-1", AdType.SPLASH), null);
        // Unlike the other ads, the splash config is the Holder itself, so the listener is set
        // directly on getConfig().value.
        ad.getConfig().value = new SplashAdListener() {
            public void onDisplayed(String adKey) { print("SplashAdListener.onDisplayed"); }
            public void onAdClicked(String adKey) { print("SplashAdListener.onAdClicked"); }
            public void onDismissed(String adKey) { print("SplashAdListener.onDismissed"); }
            public void onError(String adKey, AdapterError error) { print("SplashAdListener.onError(" + error.code + ")"); }
        };
        ad.load();
        // load adds the container at once, so this first print shows true. The second print tells
        // whether clicking the ad and its close detached the container.
        print("splash container shown " + ad.isDisplayed());
        clickThenClose();
        print("splash container shown " + ad.isDisplayed());
    }

    private void userCenter() {
        MiUserCenter.login(activity, logged -> print("LoginAdListener.result(" + logged + ")"));
        // Changes the code the service gives to the next login, so the second login reports a
        // cancelled sign-in, which MiUserCenter.handleLoginFinished treats apart from other codes.
        GameCenterService.getInstance().setLoginCode(GameCenterService.LOGIN_CANCELLED);
        MiUserCenter.login(activity, logged -> print("LoginAdListener.result(" + logged + ") after a skipped sign-in"));
        // The success flag, code and message are printed exactly as PayListener receives them.
        MiUserCenter.pay(activity, "order-1", 600, (success, code, message) ->
                print("PayListener.result(" + success + ", " + code + ", \"" + message + "\")"));
        MiUserCenter.exit(activity, new ExitCallback() {
            public void onExit() { print("ExitCallback.onExit()"); }
            public void onCancel() { print("ExitCallback.onCancel()"); }
        });
    }
}
