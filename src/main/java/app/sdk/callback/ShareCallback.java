/*
 * Extends BaseCallback, adding only a setter that takes a StatusReporter as the player state
 * listener.
 */
package app.sdk.callback;

import app.net.callback.status.StatusReporter;
import app.sdk.callback.base.BaseCallback;

public interface ShareCallback extends BaseCallback {

    /**
     * 设置播放器状态监听
     *
     * @param statusReporter 状态回调
     */
    void setPlayerStateListener(StatusReporter statusReporter);

}
