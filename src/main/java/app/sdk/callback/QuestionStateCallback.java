/*
 * Mirrors QuestionCallback's methods, but getState replaces getQuestionResState and loadQuestion's
 * parameter is msg; neither interface extends the other.
 */
package app.sdk.callback;

import app.net.callback.ActionCallback;

/**
 * 回答问题状态回调
 */
public interface QuestionStateCallback {
    /**
     * 初始化
     */
    void init();
    void loadQuestion(String msg);
    /**
     * 获取状态
     *
     * @return int
     */
    int getState();
    void getQuestionWinConfig();
    void getVerForNet();
    void setIntegralListener(ActionCallback integralCallback);
}
