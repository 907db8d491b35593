package com.valvavex.device;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bytedance.hume.readapk.HumeSDK;

import app.channel.ApkChannelReader;
import app.config.AesCipher;
import app.config.AssetConfig;
import app.config.Base64Util;
import app.config.DeviceUtils;
import app.config.Digests;
import app.config.FileUtils;
import app.config.KvStore;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.PathFinder;
import app.config.PrefsHelper;
import app.inject.ServiceRegistry;
import app.config.StringTable;
import app.config.delegate.ConfigDelegate;
import app.config.remote.AppConfig;
import app.core.base.util.DensityHelper.ToastUtil;
import app.env.EnvironmentInfo;
import app.loader.reflect.DeviceIdManager;
import app.loader.reflect.ModuleLoader;
import app.policy.PolicyManager;
import app.sdk.init.SdkBridge;
import app.settings.store.SettingsManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.tracking.EventTracker;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    private static boolean activityInitialized;
    private static String lastChannel = "";
    private static Context appContext;
    private static boolean storedPrefixPending = true;
    private static boolean wifiSsidPending = true;
    private static String cachedSsid = "";
    private static String cachedChannelName = "";
    private static boolean serialPending = true;
    private static int cachedInstallState = -1;
    private static boolean channelListPending = true;
    private static boolean deviceIdPending = true;
    private static boolean channelCheckStarted;
    private static boolean timedCheckScheduled;
    private static JSONObject extraJson;
    private static final HashMap<String, String> operatorNameMap = new HashMap<>();
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    private static String cachedValueLKey;
    private static String cachedValueNKey;
    private static String cachedValueMKey;
    private static String cachedValueAKey;
    private static String cachedValueBKey;
    private static String cachedValueKKey;
    public static final String EXPORT_KEY;
    public static final String EXPORT_VALUE;
    public static final String EXPORT_LABEL;
    public static final String EXPORT_TAG;

    static {
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 43),
                StringDecoder2.decode(new byte[] {}, 122));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 240),
                StringDecoder2.decode(new byte[] {}, 67));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 199),
                StringDecoder2.decode(new byte[] {}, 255));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 222),
                StringDecoder.decode(new byte[] {}, 38));
        operatorNameMap.put(StringDecoder2.decode(new byte[] {}, 122),
                StringDecoder2.decode(new byte[] {}, 176));
        operatorNameMap.put(StringDecoder2.decode(new byte[] {}, 195),
                StringDecoder2.decode(new byte[] {}, 202));
        operatorNameMap.put(StringDecoder2.decode(new byte[] {}, 172),
                StringDecoder.decode(new byte[] {}, 146));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 57),
                StringDecoder2.decode(new byte[] {}, 134));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 105),
                StringDecoder.decode(new byte[] {}, 26));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 0),
                StringDecoder.decode(new byte[] {}, 163));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 216),
                StringDecoder.decode(new byte[] {}, 136));
        operatorNameMap.put(StringDecoder.decode(new byte[] {}, 40),
                StringDecoder2.decode(new byte[] {}, 71));
        cachedValueLKey = StringDecoder.decode(new byte[] {}, 168);
        cachedValueNKey = StringDecoder.decode(new byte[] {}, 113);
        cachedValueMKey = StringDecoder.decode(new byte[] {}, 116);
        cachedValueAKey = StringDecoder.decode(new byte[] {}, 207);
        cachedValueBKey = StringDecoder.decode(new byte[] {}, 35);
        cachedValueKKey = StringDecoder.decode(new byte[] {}, 112);
        EXPORT_KEY = StringDecoder.decode(new byte[] {}, 28);
        EXPORT_VALUE = StringDecoder.decode(new byte[] {}, 88);
        EXPORT_LABEL = StringDecoder.decode(new byte[] {}, 254);
        EXPORT_TAG = StringDecoder.decode(new byte[] {}, 118);
    }

    private DeviceInfo() {
    }

    public static String getAndroidId() {
        return DeviceUtils.getSecureSetting(appContext);
    }

    public static void init(Context context) {
        KvStore.init(context);
        PrefsHelper.init(context);
        appContext = context;
        SettingsManager.init(context);
        fetchRemoteId();
        String stored = KvStore.getMMKV().getString(StringDecoder2.decode(new byte[] {}, 240), "");

        try {
            extraJson = stored.length() > 0 ? new JSONObject(stored) : new JSONObject();
        } catch (Throwable ignored) {
        }
    }

    public static String getDeviceIdentifier() {
        return PathFinder.getInternalPath(appContext);
    }

    public static String getCellLocationJson() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(
                        StringDecoder.decode(new byte[] {}, 249));
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation == null) {
                    return "";
                } else {
                    JSONObject json = new JSONObject();
                    int lac;
                    int cid;
                    String mcc;
                    String mnc;
                    if (cellLocation instanceof GsmCellLocation) {
                        GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                        lac = gsmLocation.getLac();
                        cid = gsmLocation.getCid();
                        String networkOperator = telephonyManager.getNetworkOperator();
                        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 3) {
                            mcc = networkOperator.substring(0, 3);
                            mnc = networkOperator.substring(3);
                        } else {
                            mnc = "";
                            mcc = "";
                        }
                    } else if (cellLocation instanceof CdmaCellLocation) {
                        CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
                        lac = cdmaLocation.getNetworkId();
                        String networkOperator = telephonyManager.getNetworkOperator();
                        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 3) {
                            mcc = networkOperator.substring(0, 3);
                            mnc = networkOperator.substring(3);
                        } else {
                            mnc = "";
                            mcc = "";
                        }

                        cid = cdmaLocation.getBaseStationId();
                    } else {
                        mnc = "";
                        mcc = "";
                        cid = 0;
                        lac = 0;
                    }

                    try {
                        json.put(StringDecoder2.decode(new byte[] {}, 197), "" + cid);
                        json.put(StringDecoder.decode(new byte[] {}, 244), mcc);
                        json.put(StringDecoder2.decode(new byte[] {}, 141), mnc);
                        json.put(StringDecoder.decode(new byte[] {}, 194), "" + lac);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return json.toString();
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getFilesDirPath() {
        return appContext.getFilesDir()
                .getAbsolutePath();
    }

    public static String getChannelId() {
        if (!TextUtils.isEmpty(cachedChannelName)) {
            return cachedChannelName;
        } else {
            String channel;
            if (appContext != null) {
                channel = getChannelFromHume();
                String message = StringDecoder2.decode(new byte[] {}, 72) + channel;
                Logger.debugTrace(StringDecoder2.decode(new byte[] {}, 133), message);
                if (TextUtils.isEmpty(channel)) {
                    channel = getChannelFromApk();
                }

                message = StringDecoder2.decode(new byte[] {}, 185) + channel;
                Logger.debugTrace(StringDecoder2.decode(new byte[] {}, 158), message);
                if (TextUtils.isEmpty(channel)) {
                    channel = getChannelFallback();
                }

                message = StringDecoder.decode(new byte[] {}, 212) + channel;
                Logger.debugTrace(StringDecoder2.decode(new byte[] {}, 163), message);
                if (TextUtils.isEmpty(channel)) {
                    channel = StringDecoder.decode(new byte[] {}, 58);
                }

                if (channel.length() > 30) {
                    channel = StringDecoder2.decode(new byte[] {}, 32);
                }
            } else {
                channel = "";
            }

            String message = StringDecoder2.decode(new byte[] {}, 200) + channel;
            Logger.debugTrace(StringDecoder2.decode(new byte[] {}, 40), message);
            cachedChannelName = channel;
            return channel;
        }
    }

    public static String getExtraValue(String key) {
        if (extraJson != null && extraJson.has(key)) {
            try {
                return extraJson.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static int getRootStatus() {
        if (getCachedIntC() == 0 && getCachedIntA() == 1 && !AppConfig.getInstance().isRestricted()) {
            if (getAdbEnabled() <= 0 && !isCharging()) {
                String ssid = getWifiSsid()
                        .toLowerCase();
                return !ssid.contains(StringTable.SSID_KEYWORD) && !ssid.contains(StringTable.SSID_KEYWORD_ALT)
                        ? 1 : 0;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    public static String getWifiSsid() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            if (wifiSsidPending) {
                wifiSsidPending = false;
                String ssid = "";
                String extraInfo = "";
                boolean readFailed = false;
                int sdkInt = Build.VERSION.SDK_INT;
                WifiManager wifiManager = null;
                WifiInfo connectionInfo = null;
                try {
                    if (sdkInt > Build.VERSION_CODES.O && sdkInt < Build.VERSION_CODES.P) {
                        if (sdkInt == Build.VERSION_CODES.O_MR1) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getApplicationContext()
                                    .getSystemService(StringDecoder2.decode(new byte[] {}, 219));
                            if (connectivityManager != null) {
                                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                                        && activeNetworkInfo.getExtraInfo() != null) {
                                    extraInfo = activeNetworkInfo.getExtraInfo();
                                }
                            }
                        }
                    } else {
                        wifiManager = (WifiManager) appContext.getApplicationContext()
                                .getSystemService(StringDecoder2.decode(new byte[] {}, 5));
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            connectionInfo = wifiManager.getConnectionInfo();
                            if (connectionInfo != null) {
                                extraInfo = connectionInfo.getSSID();
                            }
                        }
                    }
                } catch (Exception e) {
                    readFailed = true;
                }

                if (!readFailed) {
                    boolean lookupFailed = false;
                    // A hidden or unknown SSID is looked up among the configured networks.
                    if (connectionInfo != null && sdkInt >= Build.VERSION_CODES.KITKAT) {
                        try {
                            if (TextUtils.isEmpty(extraInfo) || extraInfo.contains(StringDecoder2.decode(new byte[] {}, 197))) {
                                int networkId = connectionInfo.getNetworkId();
                                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                                if (configuredNetworks != null) {
                                    for (WifiConfiguration configuration : configuredNetworks) {
                                        if (configuration.networkId == networkId) {
                                            extraInfo = configuration.SSID;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            lookupFailed = true;
                        }
                    }

                    ssid = extraInfo;
                    if (!lookupFailed) {
                        try {
                            if (!TextUtils.isEmpty(extraInfo)) {
                                if (extraInfo.contains(StringDecoder.decode(new byte[] {}, 11))) {
                                    ssid = "";
                                } else if (extraInfo.contains(StringDecoder.decode(new byte[] {}, 44))) {
                                    ssid = extraInfo.replace(StringDecoder2.decode(new byte[] {}, 250), "");
                                }
                            }
                        } catch (Exception e) {
                            ssid = extraInfo;
                        }
                    }
                }

                cachedSsid = ssid;
            }

            return cachedSsid;
        }
    }

    public static String getCachedValueA() {
        return KvStore.getString(cachedValueAKey, "" + EnvironmentInfo.getPrimaryState(SdkBridge.getDefault()
                .getContext()));
    }

    public static String getCachedValueB() {
        return KvStore.getString(cachedValueBKey, "" + isPackageInstalledDefault());
    }

    public static int getBatteryLevel() {
        Intent batteryIntent = appContext.registerReceiver(null, new IntentFilter(
                StringDecoder.decode(new byte[] {}, 214)));
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(StringDecoder2.decode(new byte[] {}, 184), -1);
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            if (charging) {
                return batteryIntent.getIntExtra(StringDecoder.decode(new byte[] {}, 81), -1);
            }
        }

        return -1;
    }

    public static String getStorageDirPath() {
        if (!isExternalStorageMounted(appContext)) {
            return getFilesDirPath();
        } else {
            File externalFilesDir = appContext.getExternalFilesDir(null);
            return externalFilesDir == null ? getFilesDirPath() : externalFilesDir.getAbsolutePath();
        }
    }

    private static void fetchRemoteId() {
        if (TextUtils.isEmpty(KvStore.getMMKV()
                .getString(StringDecoder.decode(new byte[] {}, 160), ""))) {
            (new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Class<?> providerClass = Class.forName(StringDecoder2.decode(new byte[] {}, 245));
                        Method getterMethod = providerClass.getDeclaredMethod(
                                StringDecoder.decode(new byte[] {}, 16), Context.class);
                        Object provider = getterMethod.invoke(providerClass, DeviceInfo.getAppContext());
                        if (provider != null) {
                            Class<?> resultClass = Class.forName(StringDecoder.decode(new byte[] {}, 213));
                            Method idMethod = resultClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, 29));
                            String remoteId = (String) idMethod.invoke(provider);
                            KvStore.getMMKV()
                                    .putString(StringDecoder2.decode(new byte[] {}, 64), remoteId);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static String getOrCreateRandomId() {
        byte[] stored = SettingsManager.readBytes(20);
        if (stored != null && stored.length > 0) {
            return new String(stored);
        } else {
            String randomId = UUID.randomUUID()
                    .toString();
            SettingsManager.writeBytes(20, randomId.getBytes());
            return randomId;
        }
    }

    public static String getAppIdentifier() {
        return PathFinder.getCachePath(appContext);
    }

    public static boolean isPackageInstalled(String packageName) {
        boolean installed = false;

        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installed;
    }

    public static String getSystemProperty(String value) {
        try {
            Method getStringMethod = Build.class.getDeclaredMethod(
                    StringDecoder.decode(new byte[] {}, 209), String.class);
            getStringMethod.setAccessible(true);
            value = getStringMethod.invoke(null,
                    StringDecoder.decode(new byte[] {}, 54)).toString();
            return value;
        } catch (Exception e) {
            return value;
        }
    }

    public static String getCachedValueC() {
        return KvStore.getString(StringTable.CACHED_VALUE_C_KEY, "");
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static void setCachedIntA(int value) {
        KvStore.putInt(StringDecoder.decode(new byte[] {}, 154), value);
    }

    public static String getAccountToken() {
        return DeviceIdManager.getInstance().getToken();
    }

    public static String getCachedAppIdentifier() {
        String identifier = KvStore.getString(StringDecoder.decode(new byte[] {}, 109), "");
        if (TextUtils.isEmpty(identifier)) {
            identifier = getAppIdentifier();
            KvStore.putString(StringDecoder.decode(new byte[] {}, 89), identifier);
        }

        return identifier;
    }

    public static String getSerialOrId() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            byte[] stored = SettingsManager.readBytes(21);
            if (stored != null && stored.length > 0) {
                return new String(stored);
            } else {
                if (serialPending) {
                    serialPending = false;
                    String serial = DeviceUtils.getSubscriberId(appContext);
                    if (serial == null) {
                        serial = "";
                    }

                    SettingsManager.writeBytes(21, serial.getBytes());
                    return serial;
                } else {
                    return "";
                }
            }
        }
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static int getBatteryTemperature() {
        Intent batteryIntent = appContext.registerReceiver(null, new IntentFilter(
                StringDecoder2.decode(new byte[] {}, 235)));
        return batteryIntent != null ? batteryIntent.getIntExtra(
                StringDecoder2.decode(new byte[] {}, 247), -1) : 0;
    }

    public static String getCachedValueD() {
        return KvStore.getString(StringDecoder.decode(new byte[] {}, 140), "");
    }

    public static boolean openAppWithUrl(final Activity activity, String url) {
        try {
            String[] channels = new String[]{getChannelId()};
            List<String> packages = matchOperators(channels, Build.BRAND);
            String uriString = StringDecoder.decode(new byte[] {}, 232) + url;
            Intent intent = new Intent(StringDecoder.decode(new byte[] {}, 139));
            intent.setData(Uri.parse(uriString));
            PackageManager packageManager = appContext.getPackageManager();

            for (String packageName : packages) {
                try {
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }

                    intent.setPackage(packageName);
                    if (packageManager.queryIntentActivities(intent, 32)
                            .size() <= 0) {
                        intent.setPackage(null);
                        continue;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                break;
            }

            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openFirstMatchingApp(final Activity activity, String url) {
        String[] channels = new String[]{getChannelId()};
        String brand = Build.BRAND;
        List<String> packages = matchOperators(channels, brand);

        for (String packageName : packages) {
            try {
                if (!TextUtils.isEmpty(packageName) && isPackageAvailable(appContext, packageName)) {
                    String uriString = StringDecoder.decode(new byte[] {}, 120) + url;
                    Intent intent = new Intent(StringDecoder2.decode(new byte[] {}, 77));
                    intent.setPackage(packageName);
                    intent.setData(Uri.parse(uriString));
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static String getVersionName() {
        String versionName;

        try {
            versionName = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        return versionName;
    }

    public static void putExtraValue(String key, String value) {
        try {
            extraJson.put(key, value);
            KvStore.getMMKV()
                    .putString(StringDecoder.decode(new byte[] {}, 140), extraJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getHashedId() {
        int hashed = SettingsManager.readInt(23);
        if (hashed == 0) {
            String id = getCachedIdA();
            if (id.length() == 0) {
                id = getCachedAndroidIdOrFallback();
                if (id.length() == 0) {
                    return "";
                }
            }

            hashed = (int) hashBytes((getStoredPrefix() + id).getBytes());
            SettingsManager.writeInt(23, hashed);
        }

        return "" + hashed;
    }

    public static String getCachedValueE() {
        return KvStore.getString(StringDecoder.decode(new byte[] {}, 203), "");
    }

    public static void setCachedValueF(String value) {
        if (!TextUtils.isEmpty(value)) {
            KvStore.putString(StringDecoder.decode(new byte[] {}, 24), value);
        }
    }

    public static String decryptPayload(String name, String key) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            String fileName = Digests.digestHex(getAppIdentifier() + name);
            String content = FileUtils.readAssetText(StringTable.PAYLOAD_PATH_PREFIX + fileName, appContext);
            if (!TextUtils.isEmpty(content)) {
                content = AesCipher.decryptAesFromBase64(content, key);
            }

            return content;
        } else {
            return "";
        }
    }

    public static int getCachedIntA() {
        return KvStore.getInt(StringDecoder.decode(new byte[] {}, 48), 1);
    }

    public static int hasEthernetInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface;
                do {
                    networkInterface = interfaces.nextElement();
                    if (networkInterface == null) {
                        return 0;
                    }

                    if (!interfaces.hasMoreElements()) {
                        return 0;
                    }
                } while (!networkInterface.isUp() || networkInterface.getInterfaceAddresses()
                        .size() == 0 || !networkInterface.getName()
                        .equals(StringDecoder2.decode(new byte[] {}, 55)) && !networkInterface.getName()
                        .equals(StringDecoder.decode(new byte[] {}, 194)));

                return 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String getEmptyString() {
        return "";
    }

    public static long getBootTimeOffset() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static void setCachedValueG(String value) {
        KvStore.putString(StringDecoder.decode(new byte[] {}, 178), value);
    }

    public static int getZero() {
        return 0;
    }

    public static String getCachedValueH(Context context) {
        return KvStore.getMMKV()
                .getString(StringDecoder2.decode(new byte[] {}, 62), "");
    }

    public static int getNetworkCode() {
        return ServiceRegistry.getNetworkCode(appContext);
    }

    public static String getCachedAndroidIdOrFallback() {
        String stored = KvStore.getString(StringDecoder.decode(new byte[] {}, 40), "");
        if (TextUtils.isEmpty(stored) && SdkBridge.getDefault()
                .getActivity() != null) {
            requestDeviceId(SdkBridge.getDefault()
                    .getActivity());
        }

        return !isBlankString(stored) ? stored : "";
    }

    public static String getCompositeId() {
        if (!SdkBridge.getDefault()
                .canCollectDeviceInfo()) {
            return "";
        } else {
            byte[] stored = SettingsManager.readBytes(22);
            if (stored != null && stored.length > 0) {
                return new String(stored);
            } else {
                String id = getCachedIdA();
                String prefix = getStoredPrefix();
                if (id.length() == 0) {
                    id = getCachedAndroidIdOrFallback();
                    if (id == null || id.length() == 0) {
                        id = getCachedIdB();
                        if (id == null || id.length() == 0) {
                            id = getOrCreateRandomId();
                        }
                    }
                }

                String composite = Digests.digestHex(id + prefix);
                SettingsManager.writeBytes(22, composite.getBytes());
                return composite;
            }
        }
    }

    public static String getCachedValueI() {
        String value = "";
        try {
            value = KvStore.getString(StringDecoder2.decode(new byte[] {}, 31), "");
        } catch (Exception ignored) {
        }
        return value;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean openAnyMatchingApp(String url) {
        try {
            String[] channels = new String[]{getChannelId()};
            List<String> packages = matchOperators(channels, Build.BRAND);
            Iterator<String> iterator = packages.iterator();

            while (iterator.hasNext()) {
                String packageName = iterator.next();
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }

                try {
                    String uriString = StringDecoder2.decode(new byte[] {}, 162) + url;
                    Intent intent = new Intent(StringDecoder2.decode(new byte[] {}, 80));
                    intent.setPackage(packageName);
                    intent.setData(Uri.parse(uriString));
                    if (appContext.getPackageManager().queryIntentActivities(intent, 32)
                            .size() > 0) {
                        Context context = appContext;
                        if (context instanceof Activity) {
                            context.startActivity(intent);
                            return true;
                        }

                        Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 97),
                                StringDecoder.decode(new byte[] {}, 157));
                        return false;
                    }
                } catch (Throwable e) {
                    Logger.debugMessage(StringDecoder.decode(new byte[] {}, 167),
                            StringDecoder2.decode(new byte[] {}, 9) + e.toString());
                }
            }

            return false;
        } catch (Throwable e) {
            Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 220),
                    StringDecoder.decode(new byte[] {}, 14) + e.toString());
            return false;
        }
    }

    public static String getCountry2() {
        return Locale.getDefault()
                .getCountry();
    }

    public static void scheduleChannelCheck() {
        if (!channelCheckStarted) {
            channelCheckStarted = true;
            (new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000L);
                        String stored = KvStore.getString(StringDecoder2.decode(new byte[] {}, 53), "");
                        if (TextUtils.isEmpty(stored)) {
                            SdkBridge.getDefault()
                                    .updateStatus(1);
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static String formatTime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    public static String getAppVersionInfo() {
        return PathFinder.getExternalPath(appContext);
    }

    public static boolean isSuspiciousChannel() {
        String channel = getChannelOrCached();
        String channelId = getChannelId();
        return !TextUtils.equals(channel, channelId) && channel.contains(
                StringDecoder.decode(new byte[] {}, 166));
    }

    public static boolean isPackageAvailable(Context context, String packageName) {
        return isPackageInstalled(packageName);
    }

    public static String getCachedValueJ() {
        return KvStore.getString(StringDecoder.decode(new byte[] {}, 237), "");
    }

    public static String getAppLabel() {
        if (appContext != null) {
            try {
                PackageManager packageManager = appContext.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                CharSequence label = applicationInfo.loadLabel(appContext.getPackageManager());
                return label.toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getStoredPrefix() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            String prefix = KvStore.getString(StringDecoder.decode(new byte[] {}, 137),
                    StringDecoder.decode(new byte[] {}, 228));
            if (TextUtils.equals(prefix, StringDecoder.decode(new byte[] {}, 67)) && storedPrefixPending) {
                storedPrefixPending = false;
                prefix = DeviceUtils.createPrefix();
                KvStore.putString(StringDecoder2.decode(new byte[] {}, 73), prefix);
            }

            return prefix;
        }
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getCachedValueK() {
        return KvStore.getString(cachedValueKKey, "" + getInstallerSource());
    }

    private static String getChannelFallback() {
        if (appContext != null) {
            String channel = ServiceRegistry.getValue(appContext, StringDecoder2.decode(new byte[] {}, 92));
            if (TextUtils.isEmpty(channel)) {
                channel = ServiceRegistry.getValue(appContext,
                        ConfigDelegate.getSharedInstance().convertOne(StringDecoder2.decode(new byte[] {}, 123)));
            }

            lastChannel = ServiceRegistry.getValue(appContext, StringDecoder2.decode(new byte[] {}, 182));
            if (!TextUtils.isEmpty(channel) && channel.length() > 30) {
                return StringDecoder2.decode(new byte[] {}, 36);
            }

            return channel;
        } else {
            return "";
        }
    }

    public static boolean tryOpenMarket(Activity activity) {
        if (activity == null) {
            return false;
        }

        boolean opened = false;
        try {
            String packageName = activity.getPackageName();
            Logger.debugMessage(StringDecoder.decode(new byte[] {}, 203),
                    StringDecoder.decode(new byte[] {}, 211) + packageName);
            List<String> packages = matchOperators(new String[]{getChannelId()}, Build.BRAND);

            for (String marketPackage : packages) {
                Logger.debugMessage(StringDecoder.decode(new byte[] {}, 41),
                        StringDecoder.decode(new byte[] {}, 173) + marketPackage);
                if (TextUtils.isEmpty(marketPackage)) {
                    continue;
                }

                try {
                    String uriString = StringDecoder2.decode(new byte[] {}, 218) + packageName;
                    Intent intent = new Intent(StringDecoder.decode(new byte[] {}, 35));
                    intent.setPackage(marketPackage);
                    intent.setData(Uri.parse(uriString));
                    PackageManager packageManager = activity.getPackageManager();
                    Logger.debugMessage(StringDecoder.decode(new byte[] {}, 94),
                            StringDecoder2.decode(new byte[] {}, 15) + activity);
                    if (packageManager.queryIntentActivities(intent, 32).size() > 0
                            && !(activity instanceof Activity)) {
                        Logger.debugMessage(StringDecoder.decode(new byte[] {}, 21),
                                StringDecoder2.decode(new byte[] {}, 197));
                        ToastUtil.showToast(activity, StringDecoder2.decode(new byte[] {}, 91));
                    } else {
                        activity.startActivity(intent);
                        opened = true;
                        break;
                    }

                    Logger.debugMessage(StringDecoder.decode(new byte[] {}, 25),
                            StringDecoder.decode(new byte[] {}, 105));
                } catch (Exception e) {
                    Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 234),
                            StringDecoder2.decode(new byte[] {}, 180) + e.toString());
                    ToastUtil.showToast(activity, StringDecoder2.decode(new byte[] {}, 4));
                    opened = false;
                }
            }

            return opened;
        } catch (Exception e) {
            try {
                ToastUtil.showToast(activity, StringDecoder.decode(new byte[] {}, 39));
                Logger.debugMessage(StringDecoder.decode(new byte[] {}, 164),
                        StringDecoder2.decode(new byte[] {}, 116) + e.toString());
            } catch (Throwable ignored) {
            }

            return false;
        } catch (Throwable e) {
            return opened;
        }
    }

    public static void setCachedValueA(String value) {
        KvStore.putString(cachedValueBKey, value);
    }

    public static void setCachedValueB(String value) {
        KvStore.putString(cachedValueKKey, value);
    }

    public static void setCachedValueC(String value) {
        KvStore.putString(StringDecoder.decode(new byte[] {}, 115), value);
    }

    public static String getAppIdentifierB() {
        return PathFinder.getCachePath(appContext);
    }

    public static boolean openUri(String uriString) {
        String action = StringDecoder2.decode(new byte[] {}, 100);
        try {
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(action, uri);
            appContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[] {}, 222) + e.toString();
            Logger.debugMessage(StringDecoder.decode(new byte[] {}, 139), message);
            return false;
        }
    }

    public static String getCachedValueL() {
        return KvStore.getString(cachedValueLKey, "" + EnvironmentInfo.getProcessState());
    }

    public static String getVersionCode() {
        String versionCode = "";

        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            versionCode = "" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    // Rolling hash over the bytes; bits above the low 28 are folded back in.
    public static long hashBytes(byte[] data) {
        int length = data.length;
        long hash = 0L;

        for (int i = 0; i < length; i++) {
            hash = (hash << 4) + (data[i] & 0xff);
            long high = ~0xfffffffL & hash;
            if (high != 0L) {
                hash = hash ^ high >> 24 ^ high;
            }
        }

        return hash;
    }

    public static String getInstallerSource() {
        String source = KvStore.getString(StringDecoder.decode(new byte[] {}, 246),
                StringDecoder2.decode(new byte[] {}, 44));
        if (!TextUtils.equals(source, StringDecoder.decode(new byte[] {}, 107))) {
            return source;
        } else {
            source = StringDecoder.decode(new byte[] {}, 42);

            try {
                source = appContext.getPackageManager()
                        .getInstallerPackageName(appContext.getPackageName());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (source == null) {
                source = StringDecoder.decode(new byte[] {}, 128);
            }

            KvStore.putString(StringDecoder2.decode(new byte[] {}, 81), source);

            try {
                HashMap<String, String> params = new HashMap<>();
                String eventName = StringDecoder.decode(new byte[] {}, 119);
                params.put(StringDecoder.decode(new byte[] {}, 194), source);
                EventTracker.getInstance().recordEvent(eventName, params);
            } catch (Throwable ignored) {
            }

            return source;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCachedValueM() {
        return KvStore.getString(cachedValueMKey, "" + EnvironmentInfo.getSystemState());
    }

    public static void setCachedValueD(String value) {
        KvStore.putString(cachedValueMKey, value);
    }

    public static void setCachedValueE(String value) {
        KvStore.putString(cachedValueNKey, value);
    }

    public static String[] getCachedChannelList() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return null;
        } else {
            byte[] stored = SettingsManager.readBytes(25);
            if (stored != null && stored.length > 0) {
                return (new String(stored)).split(StringDecoder2.decode(new byte[] {}, 140));
            } else {
                if (channelListPending) {
                    channelListPending = false;
                    ArrayList<String> channels = DeviceUtils.getImeiList(appContext);
                    String joined = "";
                    if (channels.size() > 0) {
                        for (String channel : channels) {
                            joined = joined + channel + StringDecoder2.decode(new byte[] {}, 148);
                        }
                    }

                    if (joined.length() > 1) {
                        joined = joined.substring(0, joined.length() - 1);
                        SettingsManager.writeBytes(25, joined.getBytes());
                        return joined.split(StringDecoder.decode(new byte[] {}, 64));
                    }
                }

                return null;
            }
        }
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder(data.length * 2);

            for (byte b : data) {
                builder.append(StringDecoder2.decode(new byte[] {}, 83)
                        .charAt((b & 240) >> 4));
                builder.append(StringDecoder2.decode(new byte[] {}, 183)
                        .charAt(b & 15));
            }

            return builder.toString();
        }
    }

    public static void requestDeviceId(Context context) {
        if (SdkBridge.getDefault().isIdFetchEnabled()) {
            String message = StringDecoder2.decode(new byte[] {}, 31) + KvStore.getMMKV()
                    .getString(StringDecoder.decode(new byte[] {}, 216), "");
            Logger.debugLog(StringDecoder.decode(new byte[] {}, 143), message);
            if (!activityInitialized && TextUtils.isEmpty(KvStore.getMMKV()
                    .getString(StringDecoder2.decode(new byte[] {}, 19), ""))) {
                (new ModuleLoader()).loadModules(context, new ModuleLoader.ResultCallback() {
                    @Override
                    public void onResult(String id) {
                        if (!TextUtils.isEmpty(id)) {
                            String resultMessage = StringDecoder2.decode(new byte[] {}, 184) + id;
                            Logger.debugLog(StringDecoder.decode(new byte[] {}, 134), resultMessage);
                            KvStore.getMMKV()
                                    .putString(StringDecoder2.decode(new byte[] {}, 241), id);
                        }

                        DeviceIdManager.getInstance()
                                .refreshId(id);
                    }
                });
            }

            if (context instanceof Activity) {
                activityInitialized = true;
            }
        }
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        int position = 0;

        for (int i = 0; i < bytes.length; ++i) {
            char high = hex.charAt(position++);
            char low = hex.charAt(position++);
            bytes[i] = (byte) (hexDigitValue(high) << 4 | hexDigitValue(low));
        }

        return bytes;
    }

    private static List<String> fetchOperatorList(Context context) {
        String path = ConfigDelegate.getSharedInstance()
                .convertOne(StringDecoder.decode(new byte[] {}, 78));
        String name = ConfigDelegate.getSharedInstance()
                .convertOne(StringDecoder.decode(new byte[] {}, 114));
        String message = StringDecoder.decode(new byte[] {}, 131) + path;
        Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 223), message);
        String content = FileUtils.readAssetText(path + StringDecoder.decode(new byte[] {}, 211) + name, context);
        if (!TextUtils.isEmpty(path) && !path.equals(StringDecoder.decode(new byte[] {}, 138))) {
            message = StringDecoder2.decode(new byte[] {}, 54) + content;
            Logger.debugMessage(StringDecoder.decode(new byte[] {}, 140), message);
            content = new String(Base64Util.decode(new String(Base64Util.decode(content))));
            message = StringDecoder2.decode(new byte[] {}, 161) + content;
            Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 46), message);
        }

        message = StringDecoder.decode(new byte[] {}, 48) + content;
        Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 232), message);
        List<String> operators;
        if (!TextUtils.isEmpty(content)) {
            operators = new ArrayList<>();
            String resultMessage;
            String resultTag;

            try {
                JSONArray array = new JSONArray(content);

                for (int i = 0; i < array.length(); ++i) {
                    String operator = array.getString(i);
                    Logger.debugMessage(StringDecoder2.decode(new byte[] {}, 246),
                            StringDecoder2.decode(new byte[] {}, 98) + operator);
                    operators.add(operator);
                }

                resultMessage = StringDecoder2.decode(new byte[] {}, 174) + operators.size();
                resultTag = StringDecoder2.decode(new byte[] {}, 115);
            } catch (JSONException e) {
                Logger.debugMessage(StringDecoder.decode(new byte[] {}, 184),
                        StringDecoder.decode(new byte[] {}, 103) + e.toString());
                resultMessage = StringDecoder.decode(new byte[] {}, 93) + operators.size();
                resultTag = StringDecoder.decode(new byte[] {}, 224);
            } catch (Throwable e) {
                message = StringDecoder2.decode(new byte[] {}, 72) + operators.size();
                Logger.debugMessage(StringDecoder.decode(new byte[] {}, 116), message);
                throw e;
            }

            Logger.debugMessage(resultTag, resultMessage);
        } else {
            operators = null;
        }

        return operators;
    }

    public static void setCachedValueH(String value) {
        KvStore.putString(StringDecoder2.decode(new byte[] {}, 51), value);
    }

    private static ArrayList<String> matchOperators(String[] channels, String brand) {
        ArrayList<String> packages = new ArrayList<>();
        if (channels != null && channels.length > 0) {
            for (String channel : channels) {
                String packageName = "";
                String lowerChannel = channel.toLowerCase();
                if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 127))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 195));
                    packages.add(operatorNameMap.get(StringDecoder.decode(new byte[] {}, 109)));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 228))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 5));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 154))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 135));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 114))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 83));
                } else if (lowerChannel.contains(StringDecoder2.decode(new byte[] {}, 89))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 20));
                } else if (lowerChannel.contains(StringDecoder2.decode(new byte[] {}, 96))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 109));
                } else if (lowerChannel.contains(StringDecoder2.decode(new byte[] {}, 254))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 144));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 166))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 169));
                } else if (lowerChannel.contains(StringDecoder2.decode(new byte[] {}, 11))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 57));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 40))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 185));
                } else if (lowerChannel.contains(StringDecoder.decode(new byte[] {}, 181))) {
                    packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 185));
                }

                packages.add(packageName);
            }
        }

        if (packages.size() <= 0 && !TextUtils.isEmpty(brand)) {
            String lowerBrand = brand.toLowerCase();
            String packageName = "";
            if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 67))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 166));
                packages.add(operatorNameMap.get(StringDecoder.decode(new byte[] {}, 131)));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 96))) {
                packageName = operatorNameMap.get(StringDecoder.decode(new byte[] {}, 60));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 249))) {
                packageName = operatorNameMap.get(StringDecoder.decode(new byte[] {}, 92));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 230))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 215));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 67))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 85));
            } else if (lowerBrand.contains(StringDecoder2.decode(new byte[] {}, 187))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 246));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 206))) {
                packageName = operatorNameMap.get(StringDecoder.decode(new byte[] {}, 73));
            } else if (lowerBrand.contains(StringDecoder2.decode(new byte[] {}, 228))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 161));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 168))) {
                packageName = operatorNameMap.get(StringDecoder2.decode(new byte[] {}, 122));
            } else if (lowerBrand.contains(StringDecoder2.decode(new byte[] {}, 50))) {
                packageName = operatorNameMap.get(StringDecoder.decode(new byte[] {}, 131));
            } else if (lowerBrand.contains(StringDecoder.decode(new byte[] {}, 127))) {
                packageName = operatorNameMap.get(StringDecoder.decode(new byte[] {}, 105));
            }

            packages.add(packageName);
        }

        return packages;
    }

    public static void setCachedValueI(String value) {
        KvStore.putString(cachedValueAKey, value);
    }

    private static boolean isBlankString(String value) {
        return TextUtils.isEmpty(value.replaceAll(StringDecoder.decode(new byte[] {}, 193), "")
                .replaceAll(StringDecoder.decode(new byte[] {}, 189), "")
                .replaceAll(StringDecoder2.decode(new byte[] {}, 42), ""));
    }

    private static int hexDigitValue(char digit) {
        if (digit < 'a') {
            return digit < 'A' ? digit - 48 & 15 : digit - 65 + 10 & 15;
        } else {
            return digit - 97 + 10 & 15;
        }
    }

    public static boolean isWifiDataReady() {
        String channel = getChannelId();
        if (!TextUtils.isEmpty(channel) && (channel.contains(StringDecoder.decode(new byte[] {}, 142))
                || channel.contains(StringDecoder.decode(new byte[] {}, 181))
                || channel.contains(StringDecoder.decode(new byte[] {}, 51))
                || channel.contains(StringDecoder.decode(new byte[] {}, 83)))) {
            int mode = PolicyManager.getInstance()
                    .getMode();
            String installer = getInstallerSource();
            String message = StringDecoder.decode(new byte[] {}, 176) + installer;
            Logger.debugTrace(StringDecoder.decode(new byte[] {}, 217), message);
            if (mode == 1) {
                return true;
            } else if (TextUtils.isEmpty(installer)) {
                return false;
            } else {
                List<String> operators = fetchOperatorList(appContext);
                if (operators != null && operators.size() > 0) {
                    boolean matched = false;

                    for (String operator : operators) {
                        if (installer.contains(operator)) {
                            matched = true;
                        }
                    }

                    return matched;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    public static void setCachedValueJ(String value) {
        KvStore.putString(cachedValueLKey, value);
    }

    public static String getCachedValueN() {
        return KvStore.getString(cachedValueNKey, "" + EnvironmentInfo.getSecondaryState(SdkBridge.getDefault()
                .getContext()));
    }

    private static boolean isPackageInstalledDefault() {
        return isPackageInstalled(StringDecoder2.decode(new byte[] {}, 17));
    }

    public static String encryptPayload(String first, String second) {
        try {
            return AssetConfig.encrypt(SdkBridge.getDefault()
                    .getContext(), SdkBridge.getDefault()
                    .getAppKey(), first, second);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCachedValueO() {
        return KvStore.getString(StringTable.CACHED_VALUE_O_KEY, "");
    }

    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(
                StringDecoder.decode(new byte[] {}, 195));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return 0;
        } else {
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 2;
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                return 3;
            } else if (type == ConnectivityManager.TYPE_BLUETOOTH) {
                return 4;
            } else {
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo == null) {
                    return 0;
                } else {
                    return NetworkInfo.State.CONNECTED == mobileInfo.getState() ? 1 : 0;
                }
            }
        }
    }

    public static String getChannelFromApk() {
        String channel = "";
        if (appContext == null) {
            return channel;
        } else {
            try {
                channel = ApkChannelReader.getChannel(appContext);
                if (channel.length() <= 0) {
                    return channel;
                } else if (channel.length() > 30) {
                    return StringDecoder.decode(new byte[] {}, 74);
                } else {
                    lastChannel = channel;
                    if (channel.contains(StringDecoder.decode(new byte[] {}, 178))) {
                        String[] parts = channel.split(StringDecoder.decode(new byte[] {}, 95));
                        if (parts.length == 2) {
                            try {
                                Integer.parseInt(parts[1]);
                                channel = channel.split(StringDecoder2.decode(new byte[] {}, 46))[0];
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    return channel;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return channel;
            }
        }
    }

    public static int isEmulatorProp() {
        try {
            if (Class.forName(StringDecoder2.decode(new byte[] {}, 255)) != null) {
                return 1;
            }
        } catch (Throwable ignored) {
        }

        try {
            Class<?> propertiesClass = Class.forName(StringDecoder2.decode(new byte[] {}, 249));
            Method method = propertiesClass.getMethod(StringDecoder2.decode(new byte[] {}, 8));
            if (StringDecoder.decode(new byte[] {}, 143).equals(method.invoke(propertiesClass))) {
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    public static int getAdbEnabled() {
        return appContext != null ? Settings.Secure.getInt(appContext.getContentResolver(),
                StringDecoder.decode(new byte[] {}, 27), 0) : 0;
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    public static String getCachedValueP() {
        return KvStore.getString(StringDecoder2.decode(new byte[] {}, 2), "");
    }

    public static int getCachedIntB() {
        if (appContext != null) {
            // The stored value is read but not returned; the result is always -1.
            KvStore.getInt(StringDecoder2.decode(new byte[] {}, 133), -1);
        }
        return -1;
    }

    public static void copyToClipboard(final String text) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) DeviceInfo.getAppContext()
                        .getSystemService(StringDecoder.decode(new byte[] {}, 172));
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(
                            StringDecoder2.decode(new byte[] {}, 146), text));
                }
            }
        });
    }

    public static String buildInfoJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(new byte[] {}, 147), getCachedValueL());
            json.put(StringDecoder.decode(new byte[] {}, 27), getCachedValueN());
            json.put(StringDecoder2.decode(new byte[] {}, 10), getCachedValueM());
            json.put(StringDecoder2.decode(new byte[] {}, 135), getCachedValueA());
            json.put(StringDecoder.decode(new byte[] {}, 49), getCachedValueB());
            json.put(StringDecoder2.decode(new byte[] {}, 172), getCachedValueK());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String getCachedValueQ() {
        return KvStore.getString(StringDecoder2.decode(new byte[] {}, 141), "");
    }

    public static String getMapValue(Map<String, String> map, String key) {
        String result = "";
        if (map != null && map.containsKey(key)) {
            String value = map.get(key);
            result = value != null ? value : "";
        }

        return result;
    }

    public static String getCachedValueR() {
        return KvStore.getString(StringDecoder.decode(new byte[] {}, 120), "");
    }

    public static int getOperatorType() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return 0;
        } else if (appContext == null) {
            return 0;
        } else if (!isSimReady()) {
            return -1;
        } else {
            String networkOperator = ((TelephonyManager) appContext.getSystemService(
                    StringDecoder2.decode(new byte[] {}, 225))).getNetworkOperator();
            int operatorType;
            if (!TextUtils.isEmpty(networkOperator)) {
                if (StringDecoder.decode(new byte[] {}, 115).equals(networkOperator)
                        || StringDecoder2.decode(new byte[] {}, 111).equals(networkOperator)
                        || StringDecoder.decode(new byte[] {}, 170).equals(networkOperator)) {
                    operatorType = 2;
                } else if (StringDecoder.decode(new byte[] {}, 26).equals(networkOperator)
                        || StringDecoder2.decode(new byte[] {}, 144).equals(networkOperator)
                        || StringDecoder2.decode(new byte[] {}, 189).equals(networkOperator)
                        || StringDecoder2.decode(new byte[] {}, 39).equals(networkOperator)) {
                    operatorType = 1;
                } else if (StringDecoder2.decode(new byte[] {}, 34).equals(networkOperator)
                        || StringDecoder.decode(new byte[] {}, 77).equals(networkOperator)
                        || StringDecoder2.decode(new byte[] {}, 140).equals(networkOperator)) {
                    operatorType = 3;
                } else {
                    operatorType = 0;
                }
            } else {
                operatorType = -1;
            }

            return operatorType;
        }
    }

    public static void setCachedValueK(String value) {
        KvStore.putString(StringDecoder.decode(new byte[] {}, 173), value);
    }

    public static boolean isSimReady() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return false;
        } else {
            return ((TelephonyManager) appContext.getSystemService(
                    StringDecoder2.decode(new byte[] {}, 196))).getSimState() == TelephonyManager.SIM_STATE_READY;
        }
    }

    public static String getCachedValueS() {
        String stored = KvStore.getString(StringDecoder2.decode(new byte[] {}, 104), "");
        if (SdkBridge.getDefault().isRemoteCheckEnabled()) {
            if (TextUtils.isEmpty(stored)) {
                String value = ServiceRegistry.getValue(SdkBridge.getDefault()
                        .getContext(), StringDecoder2.decode(new byte[] {}, 103));
                if (TextUtils.isEmpty(value)) {
                    SdkBridge.getDefault().updateStatus(0);
                }

                if (!AppConfig.getInstance()
                        .isEnabled()) {
                    stored = StringDecoder2.decode(new byte[] {}, 233);
                }
            }
        }
        return stored;
    }

    public static String getLocationString() {
        ArrayList<String> missingPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(appContext, StringDecoder.decode(new byte[] {}, 27)) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(StringDecoder2.decode(new byte[] {}, 205));
        }

        if (ContextCompat.checkSelfPermission(appContext, StringDecoder2.decode(new byte[] {}, 146)) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(StringDecoder2.decode(new byte[] {}, 179));
        }

        if (missingPermissions.size() == 0) {
            LocationManager locationManager = (LocationManager) appContext.getSystemService(
                    StringDecoder2.decode(new byte[] {}, 81));
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;

            for (String provider : providers) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                if (lastKnownLocation != null && (bestLocation == null
                        || lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = lastKnownLocation;
                }
            }

            if (bestLocation != null) {
                String coordinates = bestLocation.getLongitude() + StringDecoder.decode(new byte[] {}, 150)
                        + bestLocation.getLatitude();
                String message = StringDecoder2.decode(new byte[] {}, 64) + coordinates;
                Logger.debugLog(StringDecoder.decode(new byte[] {}, 2), message);
                return coordinates;
            }
        }

        return "";
    }

    public static String getCachedIdB() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            byte[] stored = SettingsManager.readBytes(24);
            if (stored != null && stored.length > 0) {
                String id = new String(stored);
                if (isBlankString(id)) {
                    id = "";
                }

                return id;
            } else {
                String id = DeviceUtils.getSecureSetting(appContext);
                if (TextUtils.isEmpty(id) || isBlankString(id)) {
                    id = getOrCreateRandomId();
                }

                SettingsManager.writeBytes(24, id.getBytes());
                return id;
            }
        }
    }

    public static int getCachedIntC() {
        return KvStore.getInt(StringDecoder2.decode(new byte[] {}, 98), 0);
    }

    public static String getCachedValueT() {
        return isSuspiciousChannel() ? "" : KvStore.getString(StringDecoder.decode(new byte[] {}, 244), "");
    }

    public static String getCachedValueU() {
        return isSuspiciousChannel() ? "" : KvStore.getString(StringDecoder2.decode(new byte[] {}, 0), "");
    }

    public static void scheduleTimedCheck() {
        if (!timedCheckScheduled) {
            timedCheckScheduled = true;
            String value = ServiceRegistry.getValue(SdkBridge.getDefault()
                    .getContext(), StringDecoder.decode(new byte[] {}, 42));
            if (!TextUtils.isEmpty(value) && value.length() > 3) {
                (new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(12000L);
                            String stored = KvStore.getString(StringDecoder.decode(new byte[] {}, 248), "");
                            if (TextUtils.isEmpty(stored)) {
                                SdkBridge.getDefault()
                                        .updateStatus(1);
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                SdkBridge.getDefault()
                        .updateStatus(5);
            }
        }
    }

    public static String getCachedChannelOrId() {
        String channel = KvStore.getString(StringDecoder2.decode(new byte[] {}, 227), "");
        if (TextUtils.isEmpty(channel)) {
            channel = getChannelId();
            KvStore.putString(StringDecoder.decode(new byte[] {}, 90), channel);
        }

        return channel;
    }

    public static String getCachedIdA() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            byte[] stored = SettingsManager.readBytes(19);
            if (stored != null && stored.length > 0) {
                return new String(stored);
            } else {
                if (deviceIdPending) {
                    deviceIdPending = false;
                    String id = DeviceUtils.getDeviceId(appContext);
                    if (id == null) {
                        id = "";
                    }

                    SettingsManager.writeBytes(19, id.getBytes());
                    return id;
                } else {
                    return "";
                }
            }
        }
    }

    public static String getHashedRandomId() {
        return "" + hashBytes(getOrCreateRandomId().getBytes());
    }

    public static int getCachedInstallState() {
        if (cachedInstallState != -1) {
            return cachedInstallState;
        } else {
            String value = AppConfig.getInstance().getMappedValue(StringDecoder.decode(new byte[] {}, 80));
            if (!TextUtils.equals(StringDecoder.decode(new byte[] {}, 198), value)) {
                if (!TextUtils.equals(StringDecoder2.decode(new byte[] {}, 44), value)) {
                    Application application = SdkBridge.getDefault()
                            .getApplication();
                    if (FileUtils.assetExists(StringDecoder2.decode(new byte[] {}, 73), application)) {
                        cachedInstallState = 1;
                    } else {
                        cachedInstallState = 0;
                    }
                } else {
                    cachedInstallState = 0;
                }
            } else {
                cachedInstallState = 1;
            }

            return cachedInstallState;
        }
    }

    public static String getChannelFromHume() {
        String channel = "";
        if (appContext == null) {
            return channel;
        } else {
            try {
                channel = HumeSDK.getChannel(appContext);
                if (channel.length() <= 0) {
                    return channel;
                } else if (channel.length() > 30) {
                    return StringDecoder2.decode(new byte[] {}, 36);
                } else {
                    lastChannel = channel;
                    if (channel.contains(StringDecoder.decode(new byte[] {}, 249))) {
                        String[] parts = channel.split(StringDecoder2.decode(new byte[] {}, 185));
                        if (parts.length == 2) {
                            try {
                                Integer.parseInt(parts[1]);
                                channel = channel.split(StringDecoder.decode(new byte[] {}, 159))[0];
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    return channel;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return channel;
            }
        }
    }

    public static String getCachedValueV() {
        return KvStore.getString(StringTable.CACHED_VALUE_V_KEY, "");
    }

    public static void setCachedIntB(int value) {
        KvStore.putInt(StringDecoder.decode(new byte[] {}, 147), value);
    }

    public static String getCachedValueW() {
        return KvStore.getString(StringDecoder.decode(new byte[] {}, 190), "");
    }

    public static int getVolumeLevel() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(
                StringDecoder.decode(new byte[] {}, 178));
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public static String getConstantValue() {
        return StringDecoder2.decode(new byte[] {}, 27);
    }

    public static String getSensorsInfo() {
        SensorManager sensorManager = (SensorManager) appContext.getSystemService(
                StringDecoder.decode(new byte[] {}, 129));
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        StringBuilder builder = new StringBuilder();
        int index = 1;

        for (Sensor sensor : sensors) {
            builder.append(index + StringDecoder2.decode(new byte[] {}, 219));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.append(StringDecoder.decode(new byte[] {}, 30) + sensor.getId()
                        + StringDecoder.decode(new byte[] {}, 42));
            }

            builder.append(StringDecoder.decode(new byte[] {}, 115) + sensor.getType()
                    + StringDecoder.decode(new byte[] {}, 161));
            builder.append(StringDecoder2.decode(new byte[] {}, 233) + sensor.getName()
                    + StringDecoder2.decode(new byte[] {}, 33));
            builder.append(StringDecoder2.decode(new byte[] {}, 92) + sensor.getVersion()
                    + StringDecoder2.decode(new byte[] {}, 184));
            builder.append(StringDecoder.decode(new byte[] {}, 44) + sensor.getVendor()
                    + StringDecoder.decode(new byte[] {}, 198));
            builder.append(StringDecoder2.decode(new byte[] {}, 40) + sensor.getMaximumRange()
                    + StringDecoder2.decode(new byte[] {}, 242));
            builder.append(StringDecoder2.decode(new byte[] {}, 156) + sensor.getMinDelay()
                    + StringDecoder.decode(new byte[] {}, 108));
            builder.append(StringDecoder2.decode(new byte[] {}, 90) + sensor.getPower()
                    + StringDecoder.decode(new byte[] {}, 201));
            builder.append(StringDecoder2.decode(new byte[] {}, 79) + sensor.getResolution()
                    + StringDecoder2.decode(new byte[] {}, 17));
            ++index;
        }

        return builder.toString();
    }

    public static boolean isCharging() {
        Intent batteryIntent = appContext.registerReceiver(null, new IntentFilter(
                StringDecoder2.decode(new byte[] {}, 28)));
        boolean usbCharging = false;
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(StringDecoder2.decode(new byte[] {}, 250), -1);
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            if (charging) {
                int plugged = batteryIntent.getIntExtra(StringDecoder.decode(new byte[] {}, 156), -1);
                usbCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            }
        }

        return usbCharging;
    }

    public static String getHashedIdB() {
        int hashed = SettingsManager.readInt(12);
        if (hashed == 0) {
            String id = getCachedIdA();
            if (id.length() == 0) {
                id = getCachedAndroidIdOrFallback();
                if (id.length() == 0) {
                    id = getOrCreateRandomId();
                }
            }

            hashed = (int) hashBytes((getStoredPrefix() + id).getBytes());
            SettingsManager.writeInt(12, hashed);
        }

        return "" + hashed;
    }

    public static String getCompositeIdB() {
        if (!SdkBridge.getDefault().canCollectDeviceInfo()) {
            return "";
        } else {
            String id = getCachedIdA();
            if (TextUtils.isEmpty(id)) {
                id = getCachedAndroidIdOrFallback();
                if (TextUtils.isEmpty(id)) {
                    id = getOrCreateRandomId();
                }
            }

            return id;
        }
    }

    public static String getChannelOrCached() {
        String channel = getChannelId();
        return TextUtils.isEmpty(lastChannel) ? channel : lastChannel;
    }

    public static boolean isExternalStorageMounted(Context context) {
        return Environment.getExternalStorageState()
                .equals(StringDecoder.decode(new byte[] {}, 74));
    }

    public static String getSerialNumber() {
        String[] propertyNames = {};
        String serial = "";

        for (int i = 0; i < propertyNames.length; ++i) {
            String propertyName = propertyNames[i];
            if (TextUtils.isEmpty(serial)) {
                try {
                    Class<?> propertiesClass = Class.forName(StringDecoder2.decode(new byte[] {}, 89));
                    serial = (String) propertiesClass
                            .getMethod(StringDecoder2.decode(new byte[] {}, 65), String.class)
                            .invoke(null, propertyName);
                } catch (Exception ignored) {
                }
            }
        }

        return TextUtils.isEmpty(serial) ? Build.SERIAL : serial;
    }

    public static boolean openFromMap(Activity activity, Map<String, String> targets) {
        for (Map.Entry<String, String> entry : targets.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())
                    && isPackageAvailable(appContext, entry.getKey())) {
                String uriString = StringDecoder2.decode(new byte[] {}, 98) + entry.getValue();
                Intent intent = new Intent(StringDecoder2.decode(new byte[] {}, 36));
                intent.setPackage(entry.getKey());
                intent.setData(Uri.parse(uriString));
                activity.startActivity(intent);
                return true;
            }
        }

        return false;
    }
}
