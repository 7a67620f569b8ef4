/*
 * Single instance made lazily. mapPlacementId returns an id unchanged when no mapping is listed;
 * with an empty map, "reward-1" maps to "reward-1".
 */
package manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Maps the host's placement ids to the ad SDK's.
 */
public final class AdManager {

    public static final Lazy<AdManager> lazyInstance = LazyKt.lazy(AdManager::new);

    /** Host placement id -> SDK placement id; an id not listed is the SDK's own. */
    public final Map<String, String> placementIds = new ConcurrentHashMap<>();

    public String mapPlacementId(String placementId) {
        return placementIds.getOrDefault(placementId, placementId);
    }
}
