/*
 * Contract for a native ad container: show the ad through a tracker, close it, handle clicks and
 * notify a close listener.
 */
package ad.nativead.view;

import ad.slot.ViewTracker;

public interface NativeAdContainer {
    /**
     * 展示广告
     */
    void showAd(ViewTracker viewTracker);

    /**
     * 关闭广告
     */
    void closeAd();

    /**
     * 点击广告
     */
    void onClick();

    /**
     * 关闭监听
     */
    void setOnCloseListener(CloseListener onCloseListener);
}
