package app.sdk.callback;

/**
 * 玩家回调
 */
public interface PlayerCallback {

    /**
     * init
     */
    void init();
    /**
     * 设置URL
     *
     * @param url 网址
     */
    void setUrl(String url);

    /**
     * 在错误
     *
     * @param code 代码
     * @param e    错误信息
     */
    void onError(int code, String e);

    /**
     * 跳转
     *
     * @param seekTo 位置
     */
    void seekTo(int seekTo);

    /**
     * 开始播放
     */
    void onPlay();
}
