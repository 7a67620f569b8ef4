/*
 * Rewarded video ad. load sends one request with a tag-5 listener bridge, and show configures the
 * held ad and hands it a tag-11 bridge. isReady and isDisplayed are both read from adHolder and
 * the loaded flag.
 */
package reward;

import ad.adapter.XiaomiAdListener;

import ads.AdBase;
import ads.RewardedVideoAd;

import android.app.Activity;

import api.AdApi;

import app.ads.util.AdUtils;

import base.XiaomiBaseAd;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.tool.MapWrapper;

import config.RewardVideoAdConfig;

import core.AdHost;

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
        // show does nothing when no ad is held.
        if (ad != null) {
            AdBase showableAd = (RewardedVideoAd) ad;
            // The option defaults to false when absent.
            AdUtils.getConfigManager().configure(showableAd, options.opt("", Boolean.FALSE).booleanValue());
            XiaomiAdListener listener = new XiaomiAdListener(this);
            // The ad gets the host activity before initWith hands it the listener bridge.
            showableAd.activity = activity;
            showableAd.initWith(new TaggedHolder(listener, 11));
        }
    }

    @Override
    public final boolean isReady() {
        return adHolder.isPresent() && loaded;
    }

    @Override
    public final void load() {
        // A load while isLoading is true does nothing, so repeated calls send no duplicate
        // request.
        if (!isLoading) {
            isLoading = true;
            request(1654979410, new TaggedHolder(new XiaomiAdListener(this), 5));
        }
    }
}
