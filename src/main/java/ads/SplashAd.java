/*
 * Splash ad wrapper that inherits loadIn from ActivityAd, so it can be bound to an Activity.
 */
package ads;

public final class SplashAd extends ActivityAd {}
