/*
 * Native ad wrapper that adds nothing to the operations it inherits from AdBase.
 */
package ads;

public final class NativeAd extends AdBase {}
