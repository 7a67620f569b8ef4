/*
 * Two callbacks for a reward outcome: onFailed with no details, and onReward with a success flag.
 */
package reward;

public interface RewardListener {

    void onFailed();

    void onReward(boolean success);
}
