/*
 * Static helpers that read device and environment facts: SDK and OS version, telephony
 * identifiers, network hardware and IP addresses, screen size and orientation, a secure setting,
 * and whether given classes, files or metadata are present. The telephony readers share one gate:
 * they read only on API 28 (P) or lower and only when a runtime permission is granted, and
 * otherwise return an empty list or empty string. Several methods catch exceptions and return a
 * fallback value instead of throwing. getLocalMacAddress relies on getLocalInetAddress to pick the
 * interface, and isAnyMarkerPresent chains isClassPresent and AppUtils.getMetaData.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public final class DeviceUtils {
    public static String getSdkVersionText() {
        // Concatenating with the empty literal turns the int into its decimal text, so SDK 28
        // gives "28".
        return "" + getSdkInt();
    }

    @SuppressLint("HardwareIds")
    public static ArrayList<String> getImeiList(Context c) {

        // Stays empty when the API level is above P, when the permission is not granted, or when a
        // telephony call throws.
        ArrayList<String> imeiList = new ArrayList<>();
        int mSdkInt = Build.VERSION.SDK_INT;
        if (mSdkInt <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(c, StringDecoder.decode(new byte[]{}, 231)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) (c.getSystemService(
                            StringDecoder.decode(new byte[]{100, 120, 57, 119, 72, 110, 115, 61, 10}, 7)));
                    // Below API 26 (O) a single id comes from getDeviceId; from O through P each
                    // of slots 0 and 1 is queried.
                    if (mSdkInt < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            imeiList.add(tm.getDeviceId());
                        }
                    } else {
                        for (int i = 0; i < 2; i++) {
                            // For each slot the IMEI is preferred, and the MEID is used when the
                            // IMEI is null.
                            String imei = tm.getImei(i) != null ? tm.getImei(i) : tm.getMeid(i);
                            imeiList.add(imei);
                        }
                    }

                } catch (Exception ignored) {
                }
            }
        }
        return imeiList;
    }

    public static boolean isLandscape(Context context) {
        try {
            // Any failure while reading the configuration falls through to false.
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static IntPair getScreenSize(Context context) {
        // Stays (0, 0) when the context is not an Activity and no window manager service is
        // returned.
        IntPair size = new IntPair(0, 0);
        if (context instanceof Activity) {
            // For an Activity the decor view's visible display frame is measured, so areas covered
            // by system windows are left out.
            Rect viewRect = new Rect();
            ((Activity) context).getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(viewRect);

            size = new IntPair(viewRect.width(),
                    viewRect.height());
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 115));
            if (wm != null) {
                // Without an Activity the default display's metrics give the full width and height
                // in pixels.
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                size = new IntPair(outMetrics.widthPixels, outMetrics.heightPixels << 0);
            }
        }
        return size;
    }

    public static String getMacAddress(Context context) {
        try {
            // Interfaces are scanned in enumeration order, and only the first whose name matches
            // (ignoring case) is used.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 5))) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    if (mac == null) {
                        // A matching interface with no hardware address yields an empty string,
                        // while no match or an exception yields the decoded fallback at the end.
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) buf.append(String.format(StringDecoder.decode(new byte[]{}, 77), aMac));
                    // If the built text ends with ':', that last character is cut, so "aa:bb:"
                    // becomes "aa:bb".
                    if (buf.charAt(buf.length() - 1) == ':') {
                        return buf.substring(0, buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, 67);
    }

    public static boolean isAnyPathPresent() {
        String suffix = TextDecoder.decode(new byte[]{}, 190);
        String[] paths = {};
        // Each candidate is the path joined with the decoded suffix, and the first one that exists
        // ends the search with true.
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            if (new File(path + suffix).exists()) return true;
        }
        return false;
    }

    public static boolean isClassPresent(String className) {
        try {
            // Class.forName loads and initializes the class, and any Throwable, including
            // ClassNotFoundException or a linkage error, reports false.
            Class.forName(className);
            return true;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public static String getLocalMacAddress() {

        // This decoded default is returned unchanged when no address is found or any step below
        // throws.
        String macVal = TextDecoder.decode(new byte[]{}, 196);
        try {

            // A null address, a null interface or a null hardware address throws here or below and
            // ends in the catch, leaving the default.
            NetworkInterface ni = NetworkInterface.getByInetAddress(getLocalInetAddress());

            byte[] macArr = ni.getHardwareAddress();
            StringBuilder buf = new StringBuilder();

            for (int idx = 0; idx < macArr.length; idx++) {
                if (idx != 0) {
                    buf.append(':');
                }

                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 gives
                // "ff" rather than "ffffffff"; a single digit gets a leading zero, so 0x0A gives
                // "0a".
                String hexStr = Integer.toHexString(macArr[idx] & 0xFF);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }

                buf.append(hexStr);
            }

            // Upper-casing the joined text turns bytes {0x0A, 0xFF} into "0A:FF".
            macVal = buf.toString().toUpperCase();
        } catch (Exception ignored) {
        }

        return macVal;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context c) {
        // Stays empty under the same API-level and permission gate as getImeiList, or when a
        // telephony call throws.
        String imeiString = "";
        int mSdkInt = Build.VERSION.SDK_INT;
        if (mSdkInt <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(c, TextDecoder.decode(new byte[]{}, 38)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) (c.getSystemService(StringDecoder.decode(new byte[]{}, 155)));
                    if (tm.getDeviceId() != null) {
                        imeiString = tm.getDeviceId();
                    }
                    // Below O the getDeviceId value stands; from O through P it is replaced by the
                    // IMEI or, when that is null, the MEID.
                    if (mSdkInt < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            imeiString = tm.getDeviceId();
                        }
                    } else {
                        imeiString = tm.getImei() != null ? tm.getImei() : tm.getMeid();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return imeiString;
    }

    @SuppressLint("HardwareIds")
    public static String getSecureSetting(Context context) {
        // Settings.Secure.getString returns null when the key has no value, so callers may get
        // null.
        return Settings.Secure.getString(context.getContentResolver(), TextDecoder.decode(new byte[]{}, 61));
    }

    public static InetAddress getLocalInetAddress() {

        InetAddress inetAddress = null;
        try {
            // Interfaces are searched in order for the first address that is not loopback and
            // whose host text lacks the decoded marker; null is returned when none qualifies or a
            // SocketException occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddressTmp = enumIpAddr.nextElement();

                    if (!inetAddressTmp.isLoopbackAddress() && !inetAddressTmp.getHostAddress().contains(TextDecoder.decode(new byte[]{}, 160))) {
                        inetAddress = inetAddressTmp;
                        break;
                    }
                }

                // Ends the outer loop as soon as the inner loop has found an address.
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return inetAddress;
    }

    public static boolean isAnyMarkerPresent(Context context) {
        // Each check runs only while nothing has matched, so the first hit skips all later checks.
        boolean res = false;
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 41));
        if (!res) res = isClassPresent(StringDecoder.decode(new byte[]{}, 17));
        // A non-empty value from AppUtils.getMetaData under the decoded key also counts as a
        // marker.
        if (!res) res = !TextUtils.isEmpty(AppUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 178)));
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 20));
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 20));
        if (!res) res = isClassPresent(StringDecoder.decode(new byte[]{}, 190));
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 38));
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 88));
        if (!res) res = isClassPresent(TextDecoder.decode(new byte[]{}, 48));
        return res;
    }

    public static String getScreenSizeLabel(Context context) {
        // The label depends only on AppUtils.isLargeScreen.
        if (AppUtils.isLargeScreen(context)) {
            return StringDecoder.decode(new byte[]{}, 225);
        }
        return TextDecoder.decode(new byte[]{}, 205);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(Context c) {
        int mSdkInt = Build.VERSION.SDK_INT;
        // The same API-level and permission gate as the other telephony readers applies.
        if (mSdkInt <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(c, TextDecoder.decode(new byte[]{}, 28)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) (c.getSystemService(StringDecoder.decode(new byte[]{}, 181)));
                    if (tm.getSubscriberId() != null) {
                        return tm.getSubscriberId();
                    }
                } catch (Exception e) {
                    // Failures are printed to standard output and fall through to the empty
                    // string.
                    System.out.println(e.toString());
                }
            }
        }
        return "";
    }


    /** A random prefix mixed into the hashed device ids (kept by the caller once made). */
    public static String createPrefix() {
        // The first 8 characters of a random UUID are all hex digits, because its first hyphen
        // sits at index 8, giving text such as "3f2a9c1e".
        return java.util.UUID.randomUUID().toString().substring(0, 8);
    }
}
