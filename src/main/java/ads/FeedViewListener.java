/*
 * Callbacks for a feed ad's rendered view: error, view ready, click, close and destroy.
 */
package ads;

import android.view.View;

public interface FeedViewListener {

    void onError(AdError error);

    void onViewReady(View dynamicView);

    void onClicked();

    void onClosed();

    void onDestroy();
}
