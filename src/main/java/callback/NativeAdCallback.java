/*
 * Native ad events named by adKey. Errors arrive through the inherited ErrorListener.onError with
 * an AdapterError.
 */
package callback;

import listener.ErrorListener;

/**
 * The host's native ad callback.
 */
public interface NativeAdCallback extends ErrorListener {

    void onAdLoaded(String adKey);

    void onDisplayed(String adKey);

    void onAdClicked(String adKey);

    void onDismissed(String adKey);
}
