/*
 * Each instance gets a random UUID adKey at construction, and the key is final.
 */
package core;

import java.util.UUID;

/**
 * An ad with the key the host's callbacks name it by.
 */
public abstract class TrackedAd implements AdUnit {

    public final String adKey = UUID.randomUUID().toString();
}
