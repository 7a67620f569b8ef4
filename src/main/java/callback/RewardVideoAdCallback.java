/*
 * Events are named by the ad's adKey. onRewarded and onAdClosed are separate calls, so a host that
 * needs both must handle each one.
 */
package callback;

import adapter.AdapterError;

import listener.ErrorListener;

/**
 * The host's rewarded video callback; load errors come to onError, show errors to onAdError.
 */
public interface RewardVideoAdCallback extends ErrorListener {

    void onAdLoaded(String adKey);

    void onAdDisplayed(String adKey);

    void onAdClicked(String adKey);

    void onRewarded(String adKey);

    void onAdClosed(String adKey);

    void onAdError(String adKey, AdapterError error);
}
