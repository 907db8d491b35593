/*
 * Declares UI-side queries and actions: a status code for a given online flag, permission,
 * validity and online checks, view display with a code and two strings, a loaded hook, a
 * five-argument condition check and a close hook.
 */
package app.sdk.callback;

import android.view.View;

public interface UiCallback {
    /**
     * 获取状态码
     *
     * @param isOnline 在线状态
     * @return int
     */
    int getStatusCode(boolean isOnline);
    /**
     * 检查权限是否准许
     * */
    boolean isPermissionGranted(String permission);
    /**
     * 检查是否有效
     * */
    boolean isValid(String profilePath);
    /**
     * 检查网络是否在线
     * */
    boolean isOnline();
    /**
     * 显示视图
     */
    void showView(View view, int code, String statusCode, String rsp);
    /**
     * 加载完成
     * */
    void onLoaded();
    /**
     * 检查是否可用
     * */
    boolean checkCondition(String disabledMode, String forbiddenMode, boolean isShowToast, boolean isShowDialog, boolean isFinish);
    /**
     * 当关闭
     */
    void onClose();
}
