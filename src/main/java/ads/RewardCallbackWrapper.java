/*
 * Keeps either a placement id String or a RewardListener in one field, chosen by the constructor.
 * toMap builds the integer-keyed option map that AdLoadCallback sends with a load request.
 * onFailed and onReward cast the field to RewardListener, so they expect an instance built with
 * the listener constructor.
 */
package ads;

import reward.RewardListener;

import java.util.HashMap;

public final class RewardCallbackWrapper implements RewardListener {

    public final Object listener;
    public boolean rewarded = false;

    /**
     * This constructor leaves rewarded false, so toMap reports false for the flag.
     */
    public RewardCallbackWrapper(String placementId) {
        this.listener = placementId;
    }

    public HashMap toMap() {
        HashMap map = new HashMap();
        // Only a String listener is stored under this key; an instance holding a RewardListener
        // puts null here.
        map.put(-1230088557, listener instanceof String ? (String) listener : null);
        map.put(-720347144, null);
        map.put(1552702022, 2);
        map.put(1502365150, -1);
        // The rewarded flag is autoboxed and stored in the map as a Boolean.
        map.put(786494262, rewarded);
        map.put(1889552915, 0);
        return map;
    }

    @Override
    public void onFailed() {
        RewardListener cb = (RewardListener) listener;
        if (cb != null) {
            cb.onFailed();
        }
    }

    @Override
    public void onReward(boolean success) {
        // When the flag is set, the reward is always reported as granted.
        if (this.rewarded) {
            RewardListener cb = (RewardListener) listener;
            if (cb != null) {
                cb.onReward(true);
            }
        } else {
            RewardListener cb2 = (RewardListener) listener;
            if (cb2 != null) {
                cb2.onReward(success);
            }
        }
    }

    public RewardCallbackWrapper(RewardListener listener, boolean rewarded) {
        this.listener = listener;
        this.rewarded = rewarded;
    }
}
