/*
 * Turns a deep link and an optional fallback package into an activity launch. launch parses and
 * restricts the link, then pins it to the fallback package when that app is installed, or uses the
 * package's launch intent when there is no usable link, and passes the result to startIntent.
 * startIntent first tries a copy whose package is picked by IntentUtils.resolvePackage, then the
 * intent as given; tryStart turns any launch exception into false.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config.Logger;
import app.device.info.DeviceInfo;

import app.strings.TextDecoder;

import java.net.URISyntaxException;

/**
 * 基于 Intent 的启动器实现
 */
public class IntentLauncher implements Launcher {

    /**
     * 尝试使用 context 启动 Intent
     *
     * @param context 上下文
     * @param intent  待启动的 Intent
     * @return true 启动成功，false 启动失败
     */
    public final boolean tryStart(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 启动 Intent
     *
     * @param context 上下文
     * @param intent  待启动的 Intent
     * @return true 启动成功, false 启动失败
     */
    public boolean startIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.error(TextDecoder.decode(new byte[]{}, 70), TextDecoder.decode(new byte[]{}, 137));
            return false;
        }
        boolean started = false;
        // Resolution runs on a copy only when no package is set, so the caller's intent stays
        // unchanged for the second attempt; when a package is already set, for example the
        // installed fallback package, only the direct attempt runs.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent resolvedIntent = new Intent(intent);
            IntentUtils.resolvePackage(resolvedIntent, context);
            started = tryStart(resolvedIntent, context);
        }
        if (started) {
            return true;
        } else {
            return tryStart(intent, context);
        }
    }

    @Override
    public boolean launch(Context context, String deepLink, String fallbackPkg) {
        Intent intent = null;

        // 1. 解析 deepLink 为 Intent
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                intent = Intent.parseUri(deepLink, 0);
                // Adding BROWSABLE limits matches to activities that accept links, clearing
                // component and selector stops the link from naming an explicit target, and
                // stripping the grant flags keeps it from passing URI read or write permissions.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                Logger.errorThrowable(TextDecoder.decode(new byte[]{}, 232), TextDecoder.decode(new byte[]{}, 247), e);
            }
        }

        // 2. 集成后续逻辑，判断 fallbackPkg 是否已安装
        if (!TextUtils.isEmpty(fallbackPkg) && DeviceInfo.isAppInstalled(context, fallbackPkg)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(fallbackPkg);
            } else {
                intent.setPackage(fallbackPkg);
            }
        }

        // 3. 启动 Intent
        if (intent != null) {
            // NEW_TASK is needed because the context passed in may be the application rather than
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }

        return false;
    }
}
