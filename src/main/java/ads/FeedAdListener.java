/*
 * Receives either a failed load as an AdError or the loaded FeedAd.
 */
package ads;

public interface FeedAdListener {

    void onLoadError(AdError error);

    void onLoaded(FeedAd ad);
}
