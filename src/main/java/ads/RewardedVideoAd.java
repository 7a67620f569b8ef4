/*
 * Rewarded video ad wrapper that adds nothing to the operations it inherits from AdBase.
 */
package ads;

public final class RewardedVideoAd extends AdBase {}
