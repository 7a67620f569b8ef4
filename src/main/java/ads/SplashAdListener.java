/*
 * Splash callbacks: error, loaded, click, close and destroy. There is no view callback.
 */
package ads;

public interface SplashAdListener {

    void onError(AdError error);

    void onLoaded();

    void onClicked();

    void onClosed();

    void onDestroy();
}
