/*
 * Feed ad wrapper that adds nothing to the operations it inherits from AdBase.
 */
package ads;

public final class FeedAd extends AdBase {}
