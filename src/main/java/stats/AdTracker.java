/*
 * Each method sends one report for a step of a placement's load to the shared report manager,
 * keyed by the placement id plus that step's own extras.
 */
package stats;

import ads.AdError;

import app.ads.util.AdUtils;

import com.leyun.ads.adTools.conf.PlacementInfo;

/**
 * Tracks each step of one load of a placement, into the report manager.
 */
public final class AdTracker {

    /**
     * Sent only with the loaded report, e.g. "loaded native false" for a non-bidding load.
     */
    public final boolean bidding;
    public final PlacementInfo placement;

    public AdTracker(boolean bidding, PlacementInfo placement) {
        this.bidding = bidding;
        this.placement = placement;
    }

    public void trackLoaded() {
        AdUtils.getReportManager().report("loaded", placement.placementId, bidding);
    }

    /**
     * This method and trackError both read code and message, so a null error throws
     * NullPointerException.
     */
    public void trackLoadFailed(AdError error) {
        AdUtils.getReportManager().report("load_failed", placement.placementId, error.code, error.message);
    }

    public void trackError(AdError error) {
        AdUtils.getReportManager().report("error", placement.placementId, error.code, error.message);
    }

    public void trackShown(double price) {
        AdUtils.getReportManager().report("shown", placement.placementId, price);
    }

    public void trackClicked() {
        AdUtils.getReportManager().report("clicked", placement.placementId);
    }

    public void trackDestroyed(double price) {
        AdUtils.getReportManager().report("destroyed", placement.placementId, price);
    }
}
