/*
 * Config of a native ad; the host sets its callback in listenerHolder before load.
 */
package config;

import util.Holder;

public final class NativeAdConfig {

    /** Holds the host's NativeAdCallback. */
    public final Holder listenerHolder = Holder.empty();
}
