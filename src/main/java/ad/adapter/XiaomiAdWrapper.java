package ad.adapter;

import ads.AdRequest;
import ads.NativeAd;
import ads.ShowableAd;

import android.app.Activity;

import api.AdApi;

import base.XiaomiBaseAd;

import com.google.gson.internal.e;
import com.leyun.ads.AdType;
import com.leyun.ads.adTools.conf.PlacementInfo;
import com.leyun.core.tool.MapWrapper;

import config.NativeAdConfig;

import core.AdHost;

import loader.AdRequestClient;

import manager.AdConfigManager;

import registry.Services;

import startup.SdkBootstrap;

import stats.AdTracker;

import util.Holder;

public final class XiaomiAdWrapper extends XiaomiBaseAd implements AdApi {
    public boolean isDisplayed = false;
    public boolean isLoading = false;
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
        Object ad = loadHolder.value;
        if (ad != null) {
            ShowableAd showableAd = (NativeAd) ad;
            Object shared = AdConfigManager.shared;
            AdConfigManager manager = Services.configManager();
            Boolean defaultValue = Boolean.FALSE;
            manager.configure(showableAd, options.opt("", defaultValue).booleanValue());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            showableAd.activity = activity;
            showableAd.show(new e(listener, 12));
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
        return loadHolder.isPresent() && loaded;
    }

    @Override
    public final void load() {
        if (!isLoading && !isDisplayed) {
            isLoading = true;
            Object shared = AdConfigManager.shared;
            PlacementInfo info = Services.configManager().getPlacementInfo(getPlacementId());
            tracker = new AdTracker(false, info);
            Object bootstrap = SdkBootstrap.instance;
            String placementId = AdRequestClient.getInstance().mapPlacementId(getPlacementId());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            AdRequest request = new AdRequest(placementId);
            AdRequestClient.load(1779290127, new e(listener, 4), request);
        }
    }
}
