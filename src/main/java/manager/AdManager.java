package manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lang.LazyValue;

/**
 * Maps the host's placement ids to the ad SDK's.
 */
public final class AdManager {

    public static final LazyValue<AdManager> lazyInstance = new LazyValue<>(AdManager::new);

    /** Host placement id -> SDK placement id; an id not listed is the SDK's own. */
    public final Map<String, String> placementIds = new ConcurrentHashMap<>();

    public String mapPlacementId(String placementId) {
        return placementIds.getOrDefault(placementId, placementId);
    }
}
