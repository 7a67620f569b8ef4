/*
 * Holds the ad weakly, so a listener left with the SDK does not keep the ad alive. adRef.get()
 * returns null once the ad is collected, so subclasses must check it.
 */
package listener;

import core.AdUnit;

import java.lang.ref.WeakReference;

import util.Holder;

/**
 * Listens for one ad without keeping it alive, and reaches the host's callback in the holder.
 */
public abstract class WeakAdListener {

    public final WeakReference<AdUnit> adRef;
    public final Holder listenerHolder;

    protected WeakAdListener(AdUnit ad, Holder listenerHolder) {
        this.adRef = new WeakReference<>(ad);
        this.listenerHolder = listenerHolder;
    }
}
