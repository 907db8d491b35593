/*
 * Declares integral operations: init, data fetch, reporting by profile path, a loaded hook,
 * opening an activity, a DataCallback card listener and cancel.
 */
package app.sdk.callback;

import app.net.callback.DataCallback;

public interface IntegralCallback {
    /**
     * init
     */
    void init();
    /**
     * 获取积分数据
     * */
    void getIntegralData();
    /**
     * 上报积分
     * */
    void reportIntegral(String profilePath);
    /**
     * 获取完成
     * */
    void onIntegralLoaded();
    void openIntegralActivity();
    /**
     * 设置卡cb
     *
     * @param dataCallback 数据回调
     */
    void setCardListener(DataCallback dataCallback);

    void cancel();
}
