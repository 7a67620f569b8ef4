/*
 * XiaomiSplashAd keeps this listener in the Holder that its getConfig returns.
 */
package listener;

/**
 * The host's splash ad callback.
 */
public interface SplashAdListener extends ErrorListener {

    void onDisplayed(String adKey);

    void onAdClicked(String adKey);

    void onDismissed(String adKey);
}
