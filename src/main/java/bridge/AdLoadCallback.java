/*
 * Runs once SDK initialization finishes. On failure it reports error 3006 through the listener
 * holder. On success it issues the load command with the ad type, the literal 1, the reward option
 * map and an AdListBuilder that will receive the reply.
 */
package bridge;

import ads.AdError;
import ads.RewardCallbackWrapper;

import com.google.gson.internal.TaggedHolder;

public final class AdLoadCallback implements InitListener {

    public final TaggedHolder bridge;
    public final int adType;
    public final RewardCallbackWrapper callback;

    public AdLoadCallback(int adType, TaggedHolder bridge, RewardCallbackWrapper callback) {
        this.bridge = bridge;
        this.adType = adType;
        this.callback = callback;
    }

    @Override
    public final void onInitResult(boolean success) {
        if (!success) {
            bridge.e(new AdError(3006, null, null, null));
            return;
        }
        Object[] args = new Object[4];
        // The builder shares this holder, so load results and load errors reach the same listener.
        AdListBuilder listBuilder = new AdListBuilder(this.adType, bridge);
        args[0] = this.adType;
        args[1] = 1;
        args[2] = this.callback.toMap();
        args[3] = listBuilder;
        // AdSdk.call requires a ready SDK, and it is only reached here after a successful init
        // result.
        AdSdk.call(462338603, args);
    }
}
