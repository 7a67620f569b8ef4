/*
 * Keeps what each ad needs: the host's activity, options and config, plus the tracker, price and
 * loaded flag. Placement id and ad type are read from the options under fixed keys. request makes
 * a fresh AdTracker for the placement, maps the host's id to the SDK's through AdManager, and
 * hands the kind and the load-listener bridge to AdUtils.scheduleRequest.
 */
package base;

import ads.RewardCallbackWrapper;

import android.app.Activity;

import app.ads.util.AdUtils;

import com.google.gson.internal.TaggedHolder;
import com.leyun.ads.AdType;
import com.leyun.ads.adTools.conf.PlacementInfo;
import com.leyun.core.tool.MapWrapper;

import core.AdHost;
import core.TrackedAd;

import java.util.UUID;

import stats.AdTracker;

/**
 * Base of the adapter's ads: what the host gave, and the state their listener updates.
 */
public abstract class XiaomiBaseAd extends TrackedAd {

    public final Activity activity;
    public final MapWrapper options;
    public final AdHost host;
    public final Object config;
    /**
     * A random key made per instance, separate from the adKey in TrackedAd; AdEvents sends it with
     * each event.
     */
    public final String eventKey = UUID.randomUUID().toString();
    public AdTracker tracker;
    public double price;
    public boolean loaded = false;

    protected XiaomiBaseAd(Activity activity, MapWrapper options, AdHost host, Object config) {
        this.activity = activity;
        this.options = options;
        this.host = host;
        this.config = config;
    }

    public AdType getAdType() {
        // Returns null when the host gave no adType.
        return options.opt("adType", null);
    }

    public String getPlacementId() {
        return options.opt("ad_placement_id", "");
    }

    /**
     * Starts tracking a new load of this placement and requests an ad of the given kind for the
     * load listener in the bridge.
     */
    protected final void request(int kind, TaggedHolder bridge) {
        // getPlacementInfo creates and caches info for an unknown id, so info is never null here.
        PlacementInfo info = AdUtils.getConfigManager().getPlacementInfo(getPlacementId());
        // Each request replaces the tracker, so a new load starts its tracking fresh.
        tracker = new AdTracker(false, info);
        String placementId = AdUtils.getAdManager().mapPlacementId(getPlacementId());
        AdUtils.scheduleRequest(kind, bridge, new RewardCallbackWrapper(placementId));
    }
}
