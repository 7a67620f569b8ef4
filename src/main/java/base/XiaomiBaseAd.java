package base;

import android.app.Activity;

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
}
