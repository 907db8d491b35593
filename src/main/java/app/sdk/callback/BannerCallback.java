/*
 * Extends BaseCallback with one setter that registers a ProgressCallback as the banner listener.
 */
package app.sdk.callback;

import app.net.callback.status.ProgressCallback;
import app.sdk.callback.base.BaseCallback;

public interface BannerCallback extends BaseCallback {

    /**
     * 设置横幅监听器
     *
     * @param bannerCb 横幅cb
     */
    void setBannerListener(ProgressCallback bannerCb);

}
