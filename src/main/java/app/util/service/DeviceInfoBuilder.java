/*
 * Collects device hardware, system, network and identifier values, plus package details, into
 * separate JSON objects for the caller to send or merge. Each builder starts with an empty object
 * and fills it field by field from the device-info, settings and network helpers. A switch read
 * through SettingsHelper.isFeatureOneOn() decides which extra fields, and which set of
 * identifiers, go in. Any exception stops filling and is logged, so callers can get a partly
 * filled object but not an exception from the device and system builders.
 */
package app.util.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import app.util.AppContext;
import app.config.Logger;
import app.util.SettingsHelper;
import app.util.UuidGenerator;
import app.device.info.DeviceInfo;
import app.ad.util.NetworkUtils;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfoBuilder {

    /**
     * 构建设备硬件相关信息
     *
     * @param context 上下文
     * @return 设备信息 JSON
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // Built before the try so it can be returned even after a failure; keys written before the
        // failing line stay in it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 12), DeviceInfo.getMinScreenSide(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 108), DeviceInfo.getMaxScreenSide(context));
            // If the density is fractional, the cast drops the fraction toward zero, so a density
            // of 2.75 is stored as 2.
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 162), (int) DeviceInfo.getScreenDensity(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 203), Build.MODEL);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 198), Build.DEVICE);
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 105), DeviceInfo.getOsVersion(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 226), DeviceInfo.getOsIncremental());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 158), DeviceInfo.getDeviceModel());
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 136), SettingsHelper.getMode());
            // Lower-casing with Locale.US keeps the result the same whatever the device locale is,
            // so locale-specific case rules such as the Turkish dotless i do not change it.
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 224), Build.MANUFACTURER.toLowerCase(Locale.US));

            jsonObject.put(StringDecoder.decode(new byte[]{}, 161), SettingsHelper.isFeatureOneOn());
            // Both the key and the value here come from the decoder, so this entry does not depend
            // on the device.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 251));

            // 仅在开关打开时附加以下字段
            if (SettingsHelper.isFeatureOneOn()) {
                // This key is the same as the one written with the manufacturer above, and
                // JSONObject.put replaces the earlier value, so when the switch is on the
                // manufacturer is not in the result.
                jsonObject.put(AltStringDecoder.decode(new byte[]{}, 224), DeviceInfo.getConfigString());
                jsonObject.put(AltStringDecoder.decode(new byte[]{}, 26), DeviceInfo.getSystemProperty());
            }

        } catch (Exception e) {
            Logger.errorThrowable(AltStringDecoder.decode(new byte[]{}, 153),
                    AltStringDecoder.decode(new byte[]{}, 193), e);
        }
        return jsonObject;
    }

    /**
     * 构建系统基础信息
     *
     * @param context 上下文
     * @return 系统信息 JSON
     */
    public static JSONObject buildSystemInfo(Context context) {
        // Like the device builder, a failure part way through leaves earlier keys in place.
        // JSONObject.put drops the key when given a null value.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 183), DeviceInfo.getLocaleString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 145), DeviceInfo.getLanguage());
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 246), DeviceInfo.getCountryCode());
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 3), DeviceInfo.getChannel());
            // The else branch below writes to this same key, so when the switch is off the network
            // type here is replaced by the device ID.
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 212), NetworkUtils.getNetworkType(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 243), NetworkUtils.getNetStateName(context));
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 8), NetworkUtils.getOperatorCode(context));
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 137), UuidGenerator.generateUuid());
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 115), AppContext.isEnabled());

            // 根据开关选择要写入的标识符字段
            if (SettingsHelper.isFeatureOneOn()) {
                jsonObject.put(AltStringDecoder.decode(new byte[]{}, 111), AdvertisingIdHelper.d().c());
                jsonObject.put(AltStringDecoder.decode(new byte[]{}, 142), SettingsHelper.readSettingBoolean(context));
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 210), DeviceInfo.getHashedImei(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 252), DeviceInfo.getMacAddress(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 102), SettingsHelper.readSettingString(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 94), DeviceInfo.getAndroidId(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 14), NetworkUtils.getBase64LocalIp());
                jsonObject.put(StringDecoder.decode(new byte[]{}, 15), SettingsHelper.getAndroidId(context));
                jsonObject.put(AltStringDecoder.decode(new byte[]{}, 212), SettingsHelper.getDeviceId(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 178), SettingsHelper.getDeviceIdentifier(context));
            }

            // Written after the branch, so the user agent is present in both cases unless an
            // earlier line threw.
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 100), DeviceInfo.getUserAgent());
        } catch (Exception e) {
            Logger.errorThrowable(AltStringDecoder.decode(new byte[]{}, 116),
                    AltStringDecoder.decode(new byte[]{}, 224), e);
        }
        return jsonObject;
    }

    /**
     * 构建特定包名的 App 信息
     *
     * @param context 上下文
     * @param pkgName 应用包名
     * @return 应用信息 JSON，若参数错误返回 null
     */
    public static JSONObject buildAppInfo(Context context, String pkgName) {
        // 防御性编程：校验必传参数
        if (context == null || TextUtils.isEmpty(pkgName)) {
            // Returns null rather than an empty object, so callers must check for null before
            // using the result.
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 51), DeviceInfo.getRomType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 201), pkgName);
            // If the version lookup throws, the object still holds the ROM type and package name
            // written before it.
            jsonObject.put(AltStringDecoder.decode(new byte[]{}, 185), DeviceInfo.getAppVersionCode(context, pkgName));
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 15),
                    AltStringDecoder.decode(new byte[]{}, 175), e);
        }
        return jsonObject;
    }

    /**
     * 构建宿主自身包名的 App 信息
     *
     * @param context 上下文
     * @return 应用信息 JSON
     */
    public static JSONObject getAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the calling app's own package name. With a non-null context, the null result
        // depends only on whether that name is empty.
        return buildAppInfo(context, context.getPackageName());
    }
}
