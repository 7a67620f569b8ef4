/*
 * Callbacks for a banner ad's view lifecycle: error, view ready, click, close and destroy.
 */
package ads;

import android.view.View;

public interface BannerAdListener {

    void onError(AdError error);

    void onViewReady(View dynamicView);

    void onClicked();

    void onClosed();

    void onDestroy();
}
