package app.sdk.callback;

import app.net.callback.StatusCallback;

/**
 * 订单回调
 *
 */
public interface OrderCallback {
    /**
     * 初始化东西
     */
    void init();
    /**
     * 加载订单
     *
     * @param data 数据
     */
    void loadOrder(String data);


    /**
     * updateOrderState and getOrderData each take one String and return nothing.
     */
    void updateOrderState(String data);

    void getOrderData(String data);

    /**
     * 设置监听器
     *
     * @param playCb 回调
     */
    void setPlayerListener(StatusCallback playCb);
    /**
     * 获取丢失订单数据
     * */
    void getLostOrderData();
    /**
     * 获取产品数据
     * */
    void getProdouctData();
    /**
     * Shares cancel, getLostOrderData and getProdouctData with LostOrderCallback.
     */
    void cancel();
}
