package app.sdk.callback;

import app.net.callback.StateCallback;

/**
 * 丢失订单 cb
 *
 */
public interface LostOrderCallback {
    /**
     * 初始化东西
     */
    void init();

    /**
     * 加载订单
     *
     * @param url 网址
     */
    void loadLostOrder(String url);

    /**
     * 设置监听器
     *
     * @param sc SC
     */
    void setLostOrderListener(StateCallback sc);

    /**
     * From here down, these match OrderCallback methods with identical signatures.
     */
    void cancel();

    void getLostOrderData();

    void getProdouctData();

    void updateOrderState(String orderId);

    void getOrderData(String orderId);
}
