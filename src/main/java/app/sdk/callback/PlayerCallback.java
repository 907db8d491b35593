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

    /**
     * 红包聊天：请求聊天列表、群消息、微信信息、用户系统信息
     */
    void requestChatList();

    void setHbGroupMsg(int type, String key);

    void setWeChatInfo(int type);

    void setUserSysInfo(String oaid);
}
