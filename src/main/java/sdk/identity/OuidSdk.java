package sdk.identity;

import android.content.Context;

import security.signature.SignatureFlags;
import security.signature.SignatureHelper;

/**
 * OuidSdk 是标识 SDK 入口。
 * 其内部转调 SignatureHelper 完成值的读取。
 */
public class OuidSdk {

    /**
     * init() 执行状态初始化。
     * @param context 入口上下文，不得为空
     */
    public static void init(Context context) {
        SignatureFlags.installed = SignatureHelper.Holder.INSTANCE.isInstalled(context.getApplicationContext());
        SignatureFlags.initialized = true;
    }

    /**
     * isInitialized() 返回初始化时记录的 isInstalled 结果；未初始化时抛出异常。
     * @return 初始化时记录的检查结果
     */
    public static boolean isInitialized() {
        if (SignatureFlags.initialized != true) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SignatureFlags.installed;
    }

    /**
     * getOuid() 读取 OUID 值；未初始化时抛出异常。
     * @param context 调用方上下文，不得为空
     * @return 标识值
     */
    public static String getOuid(Context context) {
        if (SignatureFlags.initialized != true) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return SignatureHelper.Holder.INSTANCE.fetchSignedValue(context.getApplicationContext(), "OUID");
    }
}
