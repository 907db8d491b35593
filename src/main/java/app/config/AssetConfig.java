package app.config;

import android.content.Context;
import android.text.TextUtils;

/** Server addresses kept in assets, AES-encrypted under the app key. */
public final class AssetConfig {
    /** The address kept in the asset {@code name}, decrypted with {@code appKey}, followed by {@code path}. */
    public static String encrypt(Context context, String appKey, String name, String path) {
        String content = FileUtils.readAssetText(name, context);
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return AesCipher.decryptAesFromBase64(content, appKey) + path;
    }
}
