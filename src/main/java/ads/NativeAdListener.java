/*
 * Receives either a failed load as an AdError or the loaded NativeAd.
 */
package ads;

public interface NativeAdListener {

    void onLoadError(AdError error);

    void onLoaded(NativeAd ad);
}
