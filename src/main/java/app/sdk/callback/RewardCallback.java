/*
 * Extends BaseCallback, adding only a setter that takes a RetryCallback as the reward listener.
 */
package app.sdk.callback;

import app.net.callback.status.RetryCallback;
import app.sdk.callback.base.BaseCallback;

public interface RewardCallback extends BaseCallback {
    /**
     * 设置激励监听
     *
     * @param rewardCallback 回调
     */
    void setRewardListener(RetryCallback rewardCallback);
}
