/*
 * Callbacks for a native ad's view: error, view ready, click, close and destroy.
 */
package ads;

import android.view.View;

public interface NativeViewListener {

    void onError(AdError error);

    void onViewReady(View dynamicView);

    void onClicked();

    void onClosed();

    void onDestroy();
}
