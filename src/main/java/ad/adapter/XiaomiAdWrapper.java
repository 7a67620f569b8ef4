/*
 * Wraps one SDK native ad. load() sends a request with a fresh tracker and a new XiaomiAdListener,
 * and that listener stores the ad in loadHolder and sets loaded. show() then configures the stored
 * ad and starts it with another new listener, which tracks the display and the close. The
 * isLoading and isDisplayed flags are written here and by the listener, and load() refuses to run
 * while either is true.
 */
package ad.adapter;

import ads.AdBase;
import ads.NativeAd;
import ads.RewardCallbackWrapper;

import android.app.Activity;

import api.AdApi;

import app.ads.util.AdUtils;

import base.XiaomiBaseAd;

import com.google.gson.internal.TaggedHolder;
import com.leyun.ads.AdType;
import com.leyun.ads.adTools.conf.PlacementInfo;
import com.leyun.core.tool.MapWrapper;

import config.ConfigManager;
import config.NativeAdConfig;

import core.AdHost;

import stats.AdTracker;

import util.Holder;

public final class XiaomiAdWrapper extends XiaomiBaseAd implements AdApi {
    public boolean isDisplayed = false;
    public boolean isLoading = false;
    /**
     * Holds the SDK NativeAd after a successful load. It is written by XiaomiAdListener.onLoaded
     * and read by show(), and nothing shown here clears it.
     */
    public final Holder loadHolder = Holder.empty();

    public XiaomiAdWrapper(Activity activity, MapWrapper mapWrapper, AdHost host) {
        super(activity, mapWrapper, host, new NativeAdConfig());
    }

    @Override
    public final NativeAdConfig getConfig() {
        return (NativeAdConfig) config;
    }

    @Override
    public final boolean isDisplayed() {
        return isDisplayed;
    }

    @Override
    public final void show() {
        // show() does nothing when no ad has been stored. It does not check loaded, so an ad that
        // was already shown can be started again.
        Object ad = loadHolder.value;
        if (ad != null) {
            AdBase showableAd = (NativeAd) ad;
            ConfigManager manager = AdUtils.getConfigManager();
            manager.configure(showableAd, options.opt("", Boolean.FALSE).booleanValue());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            showableAd.activity = activity;
            showableAd.initWith(new TaggedHolder(listener, 12));
        }
    }

    @Override
    public final AdType getAdType() {
        return options.opt("adType", null);
    }

    @Override
    public final String getPlacementId() {
        return options.opt("ad_placement_id", "");
    }

    @Override
    public final boolean isReady() {
        // Both checks are needed, because loaded turns false once the ad is shown while loadHolder
        // still holds that ad.
        return loadHolder.isPresent() && loaded;
    }

    @Override
    public final void load() {
        // isLoading is set before the request goes out, so a second call made before any callback
        // arrives is ignored.
        if (!isLoading && !isDisplayed) {
            isLoading = true;
            PlacementInfo info = AdUtils.getConfigManager().getPlacementInfo(getPlacementId());
            // Each load replaces the tracker with a new one built from the placement's info, so
            // later events are recorded against this request.
            tracker = new AdTracker(false, info);
            String placementId = AdUtils.getAdManager().mapPlacementId(getPlacementId());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            RewardCallbackWrapper request = new RewardCallbackWrapper(placementId);
            AdUtils.scheduleRequest(1779290127, new TaggedHolder(listener, 4), request);
        }
    }
}
