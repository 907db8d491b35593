/*
 * Collects app package details, screen metrics, locale and region values, system properties read
 * through ReflectiveCaller, and device identifiers, each exposed as a static helper. The IMEI and
 * MAC lookups share one lazily created PrefsStore and volatile static fields. Each lookup checks
 * memory first, then the store, then the platform, and writes back what the platform returns so
 * later calls skip the system query. Screen side lengths and the user agent are also cached in
 * static fields after the first successful read. The package helpers all go through
 * getPackageInfo, which turns lookup failures into null.
 */
package app.device.info;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.util.AppContext;
import app.util.HashUtil;
import app.config.Logger;
import app.util.PrefsStore;
import app.util.StringUtils;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Lint warnings for permissions, hardware identifiers and the WifiManager context are suppressed
 * for the whole class; canReadDeviceId does the permission check at run time before the IMEI is
 * read.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceInfo {
    // Holds the hashed MAC address, not the raw one. It is volatile so a value written by one
    // thread is visible to others, though two concurrent first calls may both compute it.
    public static volatile String macAddress = null;
    // Raw IMEI, filled by getImei from the store or from TelephonyManager.
    public static volatile String imei = null;
    // The empty string means the agent has not been loaded yet; getUserAgent only returns early
    // once this is non-empty.
    public static String userAgent = "";

    // Wraps PackageManager.getPackageInfo so that a missing package, or any other failure, gives
    // null instead of an exception; every package helper below checks for that null.
    public static PackageInfo getPackageInfo(final Context context, final String packageName,
                                              final int flags) {
        try {
            final PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    // Returns null when the package cannot be found.
    public static String getVersionName(final Context context, final String packageName) {
        final PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    // Version code of the calling app, with the same -1 and -2 sentinels as getAppVersionCode.
    public static int getVersionCode(final Context context) {
        return getAppVersionCode(context, context.getPackageName());
    }

    public static String getCurrentVersionName(final Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Returns -1 when the package info cannot be read and -2 when the package exists but its
    // application is disabled; only an enabled package reports its real version code.
    public static int getAppVersionCode(final Context context, final String packageName) {
        final PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo == null) {
            return -1;
        } else if (!packageInfo.applicationInfo.enabled) {
            return -2;
        }
        return packageInfo.versionCode;
    }

    public static String getOsVersion(final Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    // True only when package info was found and it carries application info.
    public static boolean isAppInstalled(final Context context, final String packageName) {
        final PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        return packageInfo != null && packageInfo.applicationInfo != null;
    }

    // Starts the package's launcher activity. Returns false when the package has no launch intent,
    // or when startActivity throws, in which case the error is logged.
    public static boolean launchApp(final Context context, final String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 81),
                    TextDecoder.decode(new byte[]{}, 230), e);
        }
        return false;
    }

    // Shared store for the cached identifiers; use getStoreInstance rather than reading this field
    // directly, since it starts out null.
    public static volatile PrefsStore storeInstance;
    // Uses double-checked locking. The first check keeps the common path lock-free. The second
    // check inside the lock stops two threads that both saw null from each creating a store. The
    // volatile field makes the fully built instance visible to other threads.
    public static PrefsStore getStoreInstance() {
        if (storeInstance == null) {
            synchronized (DeviceInfo.class) {
                if (storeInstance == null) {
                    storeInstance = new PrefsStore(StringDecoder.decode(new byte[]{}, 236));
                }
            }
        }
        return storeInstance;
    }

    // Prefers the application context so that a long-lived holder does not keep an activity alive.
    // It falls back to the given context, which may itself be null.
    public static Context getAppContext(final Context context) {
        Context contextResult = context;
        if (context != null && context.getApplicationContext() != null) {
            contextResult = context.getApplicationContext();
        }
        return contextResult;
    }

    // Scans the running processes for one named like this package whose importance equals
    // IMPORTANCE_BACKGROUND. Returns false when the activity manager or the process list is
    // unavailable, and also when the process is listed with any other importance, such as
    // foreground or visible.
    public static boolean isInBackground(final Application application) {
        final ActivityManager am = (ActivityManager) application
                .getSystemService(StringDecoder.decode(new byte[]{}, 214));
        if (am == null) {
            return false;
        }
        final List<ActivityManager.RunningAppProcessInfo> processes
                = am.getRunningAppProcesses();
        if (processes == null || processes.size() <= 0) {
            return false;
        }
        for (final ActivityManager.RunningAppProcessInfo process : processes) {
            if (process == null) {
                continue;
            }
            final String processName = process.processName;
            if (TextUtils.isEmpty(processName)) {
                continue;
            }
            if (TextUtils.equals(processName, application.getPackageName())
                    && process.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                return true;
            }
        }
        return false;
    }

    // Returns -1 as a sentinel when the resources cannot be read, so callers must check the result
    // before using it as a scale factor.
    public static float getScreenDensity(final Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 175),
                    TextDecoder.decode(new byte[]{}, 183), e);
        }
        return -1;
    }

    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28.0, so 28, where plain truncation would give 27.
    public static int dpToPx(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // Width and height here follow the current orientation, unlike getMaxScreenSide and
    // getMinScreenSide.
    public static int screenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Builds a view intent for the file. From Android N on it uses a FileProvider content URI with
    // a read grant, because sharing file URIs with other apps throws there; older releases pass
    // the file URI directly. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
    // All failures are logged and swallowed.
    public static void openFile(final Context context, final String filePath) {
        try {
            Logger.debug(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 90));

            final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 156));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces any existing flags, so both flags must be combined in this one
                // call.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // The authority is the package name plus a fixed suffix. It must match a
                    // provider declared in the manifest, or getUriForFile throws and the method
                    // returns without starting anything.
                    final Uri contentUri = FileProvider.
                            getUriForFile(context, context.getPackageName() + TextDecoder.decode(new byte[]{}, 46),
                                    new File(filePath));

                    intent.setDataAndType(contentUri, TextDecoder.decode(new byte[]{}, 23));
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder.decode(new byte[]{102, 82, 78, 51, 66, 87, 111, 68, 90,
                                    122, 74, 71, 76, 48, 77, 119, 10}, 60),
                            TextDecoder.decode(new byte[]{}, 214), e);
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)),
                        StringDecoder.decode(new byte[]{}, 39));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 57),
                    TextDecoder.decode(new byte[]{}, 104), e);
        }
    }

    // Reads a property through ReflectiveCaller, with an empty string as the default.
    public static String getConfigString() {
        return ReflectiveCaller.invokeStaticPair(TextDecoder.decode(new byte[]{}, 241), "");
    }

    // Zero means not yet measured; the first call measures and caches the value, which is then
    // reused even if the display changes.
    public static volatile int maxScreenSide;
    public static int getMaxScreenSide(final Context context) {
        if (maxScreenSide == 0) {
            int maxSide;
            // On KitKat and later, getRealMetrics reports the full physical display size. Taking
            // the larger side makes the result independent of orientation: a 1080x2340 screen
            // gives 2340 in both portrait and landscape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final DisplayMetrics outDisplayMetrics = new DisplayMetrics();
                final WindowManager windowManager = (WindowManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, 98));
                windowManager.getDefaultDisplay().getRealMetrics(outDisplayMetrics);
                maxSide = Math.max(outDisplayMetrics.heightPixels, outDisplayMetrics.widthPixels);
            } else {
                final int widthPixels = context.getResources().getDisplayMetrics()
                        .widthPixels;
                final int heightPixels = context.getResources().getDisplayMetrics()
                        .heightPixels;
                maxSide = Math.max(widthPixels, heightPixels);
            }
            maxScreenSide = maxSide;
        }
        return maxScreenSide;
    }

    // Cached like maxScreenSide but keeps the smaller side, so the same 1080x2340 screen gives
    // 1080.
    public static volatile int minScreenSide;
    public static int getMinScreenSide(final Context context) {
        if (minScreenSide == 0) {
            int minSide;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final DisplayMetrics outDisplayMetrics = new DisplayMetrics();
                final WindowManager windowManager = (WindowManager) context
                        .getSystemService(TextDecoder.decode(new byte[]{}, 229));
                windowManager.getDefaultDisplay().getRealMetrics(outDisplayMetrics);
                minSide = Math.min(outDisplayMetrics.heightPixels, outDisplayMetrics.widthPixels);
            } else {
                final int widthPixels = context.getResources().getDisplayMetrics()
                        .widthPixels;
                final int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                minSide = Math.min(widthPixels, heightPixels);
            }
            minScreenSide = minSide;
        }
        return minScreenSide;
    }

    // Returns false on any release after P without checking anything. On P, a system property read
    // through ReflectiveCaller is compared with a fixed value; on a match a different permission
    // is checked and its result returned. Otherwise the final permission check decides. Both
    // checks use this process's pid and uid.
    public static boolean canReadDeviceId(final Context context) {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            final String value = ReflectiveCaller.invokeStaticSingle(TextDecoder.decode(new byte[]{}, 173));
            // On this release the permission to check depends on a system property
            if (StringDecoder.decode(new byte[]{}, 47).equals(value)) {
                return context.checkPermission(TextDecoder.decode(new byte[]{}, 159),
                        android.os.Process.myPid(), android.os.Process.myUid())
                        == PackageManager.PERMISSION_GRANTED;
            }
        }
        return context.checkPermission(StringDecoder.decode(new byte[]{}, 141),
                android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    // Looks up the IMEI in memory first, then in the store, then through TelephonyManager. A value
    // obtained from the platform is written to the store so it survives restarts. Returns null
    // when the context is null or the permission check fails. Exceptions are ignored and leave
    // imei unset, so the next call tries again.
    public static String getImei(final Context context) {
        if (TextUtils.isEmpty(imei)) {
            final PrefsStore configStore = getStoreInstance();
            imei = configStore.getString(TextDecoder.decode(new byte[]{}, 136), null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    if (context == null || !canReadDeviceId(context)) {
                        return null;
                    }
                    final TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(StringDecoder.decode(new byte[]{}, 4));
                    if (telephonyManager != null) {
                        imei = telephonyManager.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        configStore.putString(StringDecoder.decode(new byte[]{}, 192), imei);
                    }
                } catch (Exception e) {
                }
            }
        }
        return imei;
    }

    // Hashes with HashUtil only when an IMEI was found, so an empty value is never hashed;
    // otherwise returns null.
    public static String getHashedImei(final Context context) {
        final String imei = getImei(context);
        return !TextUtils.isEmpty(imei) ? HashUtil.digestString(imei) : null;
    }

    // Only the hashed form is kept, both in memory and in the store; the raw address from
    // getWifiMacAddress is not stored. The result is logged on every call, even when it is null.
    public static String getMacAddress(final Context context) {
        if (TextUtils.isEmpty(macAddress)) {
            final PrefsStore configStore = getStoreInstance();
            macAddress = configStore.getString(TextDecoder.decode(new byte[]{}, 173), null);
            if (TextUtils.isEmpty(macAddress)) {
                final String macAddrOrigin = getWifiMacAddress(context);
                if (!TextUtils.isEmpty(macAddrOrigin)) {
                    macAddress = HashUtil.digestString(macAddrOrigin);
                    getStoreInstance().putString(StringDecoder.decode(new byte[]{}, 23), macAddress);
                }
            }
        }
        Logger.info(StringDecoder.decode(new byte[]{}, 241), TextDecoder.decode(new byte[]{}, 255) + macAddress);
        return macAddress;
    }

    // Before M the address comes from the WifiManager connection info; from M on it is read from
    // the network interfaces. Any exception gives null.
    public static String getWifiMacAddress(final Context context) {
        String mac = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final WifiManager wifiMan = (WifiManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, 34));
                final WifiInfo wifiInf = wifiMan.getConnectionInfo();
                mac = wifiInf.getMacAddress();
            } else {
                mac = readMacFromInterfaces();
            }
        } catch (Exception e) {
        }
        return mac;
    }

    // Walks the network interfaces looking for one whose name equals a fixed name, then formats
    // its hardware address one byte at a time with the same pattern and deletes the last
    // character. Returns null when no interface matches or the match has no hardware address.
    public static String readMacFromInterfaces() {
        String mac = null;
        try {
            final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return mac;
            }
            final String interfaceName = StringDecoder.decode(new byte[]{}, 135);
            while (en.hasMoreElements()) {
                final NetworkInterface nif = en.nextElement();
                if (nif != null) {
                    final String name = nif
                            .getName();
                    if (TextUtils.equals(interfaceName, name)) {
                        final byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            final StringBuilder macText = new StringBuilder();
                            for (final byte b : macBytes) {
                                macText.append(String.format(TextDecoder.decode(new byte[]{}, 161), b));
                            }
                            final int cutIndex = macText.length();
                            if (cutIndex > 0) {
                                macText.deleteCharAt(cutIndex - 1);
                            }
                            return macText.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return mac;
    }

    // Returns one of two fixed strings: the first when both properties read reflectively are null,
    // the second when either of them exists.
    public static String getSystemVariant() {
        Logger.debugFormat(TextDecoder.decode(new byte[]{}, 134), new Object[]{});
        Logger.debugFormat(StringDecoder.decode(new byte[]{}, 233), new Object[]{});
        return ReflectiveCaller.invokeStaticSingle(TextDecoder.decode(new byte[]{}, 177)) == null
                && ReflectiveCaller.invokeStaticSingle(StringDecoder.decode(new byte[]{}, 122)) == null
                ? TextDecoder.decode(new byte[]{}, 33) : TextDecoder.decode(new byte[]{}, 104);
    }

    // Falls back to a fixed string when Build.VERSION.INCREMENTAL is empty.
    public static String getOsIncremental() {
        return TextUtils.isEmpty(android.os.Build.VERSION.INCREMENTAL)
                ? StringDecoder.decode(new byte[]{}, 188) : Build.VERSION.INCREMENTAL;
    }

    public static String getExtraProperty() {
        return ReflectiveCaller.invokeStaticPair(TextDecoder.decode(new byte[]{}, 32), "");
    }

    // Same as getConfigString, but with a non-empty default.
    public static String getPropertyOrDefault() {
        return ReflectiveCaller.invokeStaticPair(StringDecoder.decode(new byte[]{}, 199),
                TextDecoder.decode(new byte[]{}, 225));
    }

    // Uses the property value when it is present, otherwise the default locale's language.
    public static String getLanguage() {
        final String locale = ReflectiveCaller.invokeStaticPair(StringDecoder.decode(new byte[]{}, 167), "");
        return TextUtils.isEmpty(locale) ? Locale.getDefault().getLanguage() : locale;
    }

    public static String getLocaleString() {
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    // Tries three sources in order. First a property; then, on N and later, a reflective call
    // chain that takes the first item of an indexed collection and reads a string from it; then
    // the default locale's country. Any exception stops the chain and returns whatever country
    // holds at that point, possibly the empty default.
    public static String getCountryCode() {
        String country = ReflectiveCaller.invokeStaticPair(StringDecoder.decode(new byte[]{}, 139), "");
        try {
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Queries the value reflectively; any failure returns what was found so far
                final Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 165));
                final Object instance = targetClass.getMethod(StringDecoder.decode(new byte[]{}, 81)).invoke(null);
                final Object count = instance.getClass().getMethod(
                        TextDecoder.decode(new byte[]{}, 180)).invoke(instance);
                if (count instanceof Integer && (Integer) count > 0) {
                    final Object item = instance.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, 19), int.class).invoke(instance, 0);
                    final Object resCode = item.getClass().
                            getMethod(TextDecoder.decode(new byte[]{}, 77)).invoke(item);
                    if (resCode instanceof String) {
                        country = ((String) resCode);
                    }
                }
            }
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
        }
        return country;
    }

    public static String getSystemProperty() {
        return ReflectiveCaller.invokeStaticPair(TextDecoder.decode(new byte[]{}, 85), "");
    }

    // True only when called on the thread that owns the main looper.
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Returns the cached agent once it is non-empty. On a thread without a Looper, one is prepared
    // first, because the WebView path needs one. From JELLY_BEAN_MR1 on, getDefaultUserAgent
    // avoids building a WebView. A failure leaves the empty string, so the next call tries again.
    public static String getUserAgent() {
        if (StringUtils.isNotEmpty(userAgent)) {
            return userAgent;
        }
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
            } else {
                userAgent = new WebView(AppContext.getContext()).getSettings().getUserAgentString();
            }
        } catch (Exception ignore) {
        }
        return userAgent;
    }

    // Reads a Settings.Secure entry and hashes it with HashUtil; any exception returns an empty
    // string.
    public static String getHashedSecureSetting(Context context) {
        try {
            return HashUtil.digestString(Settings.Secure.getString(context.getContentResolver(),
                    TextDecoder.decode(new byte[]{}, 175)));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMainProcess(Context context) {
        return app.config.ProcessUtils.isMainProcess(context);
    }

    // Returns the same hashed value as getHashedSecureSetting.
    public static String getAndroidId(Context context) {
        return getHashedSecureSetting(context);
    }

    // Alias for getSystemVariant.
    public static String getRomType() {
        return getSystemVariant();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    // Delegates to a class of the same name in another package.
    public static String getChannel() {
        return com.valvavex.device.DeviceInfo.getChannelId();
    }
}
