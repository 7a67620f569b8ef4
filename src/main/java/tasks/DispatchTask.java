/*
 * A Consumer that forwards one event of a tracked ad to a listener, choosing the callback by the
 * kind code.
 */
package tasks;

import callback.RewardVideoAdCallback;

import core.TrackedAd;

import java.util.function.Consumer;

/**
 * Hands an ad's event to the host's callback; kind 14 tells a RewardVideoAdCallback that the ad
 * was displayed.
 */
public final class DispatchTask implements Consumer<Object> {

    public final TrackedAd ad;
    public final int kind;

    public DispatchTask(TrackedAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        // When kind is 14 the listener must be a RewardVideoAdCallback, or the cast throws.
        if (kind == 14) {
            ((RewardVideoAdCallback) listener).onAdDisplayed(ad.adKey);
        }
    }
}
