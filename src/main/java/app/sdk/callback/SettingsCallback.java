/*
 * Declares settings operations: an enabled check, permission and flag checks, event recording, tag
 * assignment, refresh and reset. These declarations fix no call order between them.
 */
package app.sdk.callback;

import java.util.List;

public interface SettingsCallback {
    /**
     * 是否启用
     *
     * @return 启用状态
     */
    boolean isEnabled();
    /**
     * 判断权限
     * */
    boolean hasPermission(String isShow);
    /**
     * 记录事件哦
     */
    void recordEvent(int code, String showMsg, String isShow);
    /**
     * 检查标志
     */
    boolean checkFlag(boolean statusShow, String forbiddenMode, String statusMode);
    /**
     * 刷新
     */
    void refresh();


    /**
     * 设置标签
     */

    void setTags(List<String> cfgTags);

    void reset();
}
