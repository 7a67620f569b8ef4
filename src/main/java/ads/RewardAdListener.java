/*
 * View-lifecycle callbacks for a rewarded ad, plus an onReward callback that takes no arguments.
 */
package ads;

import android.view.View;

public interface RewardAdListener {

    void onError(AdError error);

    void onViewReady(View dynamicView);

    void onClicked();

    void onClosed();

    void onDestroy();

    void onReward();
}
