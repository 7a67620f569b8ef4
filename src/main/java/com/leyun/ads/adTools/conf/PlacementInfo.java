/*
 * Per-placement info that ConfigManager creates and caches on the first lookup of each id.
 */
package com.leyun.ads.adTools.conf;

public final class PlacementInfo {

    public final String placementId;

    public PlacementInfo(String placementId) {
        this.placementId = placementId;
    }
}
