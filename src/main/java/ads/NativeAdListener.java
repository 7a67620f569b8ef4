package ads;

/**
 * Receives the first native ad from a load, or an error.
 */
public interface NativeAdListener {

    void onError(AdError error);

    void onLoaded(NativeAd ad);
}
