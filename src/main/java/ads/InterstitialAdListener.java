/*
 * Receives either a failed load as an AdError or the loaded InterstitialAd.
 */
package ads;

public interface InterstitialAdListener {

    void onLoadError(AdError error);

    void onLoaded(InterstitialAd ad);
}
