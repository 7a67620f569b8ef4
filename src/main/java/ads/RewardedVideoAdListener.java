package ads;

/**
 * Receives the first rewarded video ad from a load, or an error.
 */
public interface RewardedVideoAdListener {

    void onError(AdError error);

    void onLoaded(RewardedVideoAd ad);
}
