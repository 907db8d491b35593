package app.sdk.callback;

import app.net.callback.ActionCallback;

/**
 * 问题回调
 */
public interface QuestionCallback {
    /**
     * 初始化
     */
    void init();
    /**
     * 加载问题
     * */
    void loadQuestion(String path);
    /**
     * 返回问题状态
     *
     * @return int
     */

    int getQuestionResState();
    /**
     * 获取问题胜利配置
     * */

    void getQuestionWinConfig();


    /**
     * Matches QuestionStateCallback.getVerForNet; both take no arguments and return nothing.
     */
    void getVerForNet();

    /**
     * 注册cb
     *
     * @param callback 回调
     */
    void setIntegralListener(ActionCallback callback);
}
