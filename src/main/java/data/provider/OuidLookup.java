package data.provider;

import android.content.Context;

/**
 * OuidLookup 是标识 SDK 的对外入口，用于查询设备标识与支持状态
 */
public class OuidLookup {
    /**
     * getOuid() 读取设备标识。
     * @param context 入口上下文，不得为空
     * @return 标识；若不支持或查询失败则返回 null
     */
    public static String getOuid(Context context) {
        return OuidClient.getInstance(context).getOuid();
    }

    /**
     * isSupported() 判断当前设备是否支持标识 SDK
     * @param context 入口上下文，不得为空
     * @return 设备是否支持
     */
    public static boolean isSupported(Context context) {
        return OuidClient.getInstance(context).isSupported();
    }

}
