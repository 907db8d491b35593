package app.launch;

import android.content.Context;

/**
 * 启动器接口，负责处理深链与包名启动逻辑
 */
public interface Launcher {

    /**
     * 尝试启动目标应用
     * @param context 上下文
     * @param deepLink 跳转链接
     * @param fallbackPkg 备用包名
     * @return true 启动成功，false 启动失败
     */
    boolean launch(Context context, String deepLink, String fallbackPkg);
}
