/*
 * Config of a rewarded video ad; the host sets its callback in listenerHolder before load.
 */
package config;

import util.Holder;

public final class RewardVideoAdConfig {

    /** Holds the host's RewardVideoAdCallback. */
    public final Holder listenerHolder = Holder.empty();
}
