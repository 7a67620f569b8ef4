package reward;

import ad.adapter.XiaomiAdListener;

import ads.AdBase;
import ads.RewardCallbackWrapper;
import ads.RewardedVideoAd;

import android.app.Activity;

import api.AdApi;

import app.ads.util.AdUtils;

import base.XiaomiBaseAd;

import com.google.gson.internal.e;
import com.leyun.ads.AdType;
import com.leyun.ads.adTools.conf.PlacementInfo;
import com.leyun.core.tool.MapWrapper;

import config.RewardVideoAdConfig;

import core.AdHost;

import stats.AdTracker;

import util.Holder;

public final class XiaomiRewardVideoAd extends XiaomiBaseAd implements AdApi {
    public boolean isLoading = false;
    public final Holder adHolder = Holder.empty();

    public XiaomiRewardVideoAd(Activity activity, MapWrapper mapWrapper, AdHost host) {
        super(activity, mapWrapper, host, new RewardVideoAdConfig());
    }

    @Override
    public final RewardVideoAdConfig getConfig() {
        return (RewardVideoAdConfig) config;
    }

    /**
     * The loaded ad was shown: showing takes it, and only the next load brings another.
     */
    @Override
    public final boolean isDisplayed() {
        return adHolder.isPresent() && !loaded;
    }

    @Override
    public final void show() {
        Object ad = adHolder.value;
        if (ad != null) {
            AdBase showableAd = (RewardedVideoAd) ad;
            AdUtils.getConfigManager().configure(showableAd, options.opt("", Boolean.FALSE).booleanValue());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            showableAd.activity = activity;
            showableAd.initWith(new e(listener, 11));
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
        return adHolder.isPresent() && loaded;
    }

    @Override
    public final void load() {
        if (!isLoading) {
            isLoading = true;
            PlacementInfo info = AdUtils.getConfigManager().getPlacementInfo(getPlacementId());
            tracker = new AdTracker(false, info);
            String placementId = AdUtils.getAdManager().mapPlacementId(getPlacementId());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            AdUtils.scheduleRequest(1654979410, new e(listener, 5), new RewardCallbackWrapper(placementId));
        }
    }
}
