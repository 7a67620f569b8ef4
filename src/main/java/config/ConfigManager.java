/*
 * Holds the ad configuration in one instance, made by Kotlin's lazy, which synchronizes creation
 * by default.
 */
package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdBase;

import com.leyun.ads.adTools.conf.PlacementInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Ad configuration: the placements' info, and the settings handed to each ad before it shows.
 */
public final class ConfigManager {

    public static final Lazy<ConfigManager> lazyInstance = LazyKt.lazy(ConfigManager::new);

    public final Map<String, PlacementInfo> placements = new ConcurrentHashMap<>();

    public PlacementInfo getPlacementInfo(String placementId) {
        // computeIfAbsent creates a PlacementInfo named by the id on first lookup and returns the
        // same object afterward.
        return placements.computeIfAbsent(placementId, PlacementInfo::new);
    }

    public void configure(AdBase ad, boolean flag) {
        // XiaomiRewardVideoAd calls this just before starting its show, passing the flag read from
        // its options.
        ad.dispatch(2019471392, flag);
    }
}
