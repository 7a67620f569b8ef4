package host;

import static org.robolectric.Shadows.shadowOf;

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

import app.ads.util.AdUtils;

import bridge.AdSdk;

import com.google.gson.internal.e;
import com.leyun.ads.R;
import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import startup.SdkBootstrap;

/**
 * The host app's part, run under Robolectric: starts the SDK, then loads, binds, clicks and
 * closes a custom native ad. It prints what each callback receives.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private Activity activity;

    private static void print(String line) {
        System.out.println("[host] " + line);
    }

    private static Map<String, Object> values(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private View decorView() {
        return activity.getWindow().getDecorView();
    }


    @Test
    public void run() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values("app_id", "example-app")),
                success -> print("InitCallback.onInitFinished(" + success + ")"));
        AdEngine engine = (AdEngine) AdSdk.engine;
        engine.inventory.put("custom-1", values("subtype", "view", "title", "Space Race", "desc", "Race to the moon",
                "icon", "https://example.com/icon.png", "media_type", 1, "items", List.of("https://example.com/1.png",
                "https://example.com/2.png"), "cta", "Install", "close_button", true, "app_info", true,
                "permission", true, "permission_url", "https://example.com/permissions", "app_version", "2.1",
                "developer", "Example Studio"));

        nativeCustomAd();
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
        AdUtils.scheduleRequest(-354721222, new e(loadListener, 6), new RewardCallbackWrapper("custom-1"));
        View adView = decorView().findViewById(R.id.app_native_ad_click);
        int[] ids = {R.id.app_native_ad_title, R.id.app_native_ad_desc, R.id.app_native_ad_icon,
                R.id.app_native_ad_call_to_action_text, R.id.app_native_ad_close, R.id.app_native_ad_app,
                R.id.app_native_ad_app_permission, R.id.app_native_ad_app_version, R.id.app_native_ad_app_developer};
        for (int id : ids) {
            View view = adView.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
                print("filled " + activity.getResources().getResourceEntryName(id) + text);
            }
        }
        ViewGroup media = adView.findViewById(R.id.app_native_ad_media);
        print("filled app_native_ad_media with " + media.getChildAt(0).getClass().getSimpleName());
        adView.findViewById(R.id.app_native_ad_app_permission).performClick();
        print("permission entry opened " + shadowOf(activity).getNextStartedActivity().getData());
        adView.performClick();
        adView.findViewById(R.id.app_native_ad_close).performClick();
    }

}
