/*
 * Receives either a failed load as an AdError or the loaded RewardedVideoAd.
 */
package ads;

public interface RewardedVideoAdListener {

    void onLoadError(AdError error);

    void onLoaded(RewardedVideoAd ad);
}
