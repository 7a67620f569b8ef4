/*
 * Implemented by XiaomiRewardVideoAd and XiaomiSplashAd. The host loads an ad, checks isReady,
 * then calls show.
 */
package api;

import com.leyun.ads.AdType;

/**
 * What the host calls on each of the adapter's ads.
 */
public interface AdApi {

    Object getConfig();

    boolean isDisplayed();

    void show();

    AdType getAdType();

    String getPlacementId();

    boolean isReady();

    void load();
}
