/*
 * Callback contract that reports either a load error or the loaded activity-bound ad.
 */
package ads;

public interface ActivityAdListener {

    void onLoadError(AdError error);

    void onLoaded(ActivityAd ad);
}
