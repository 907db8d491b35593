/*
 * Sorts the active connection into a NetState (WIFI, MN2G, MN3G, MN4G or NONE) and checks it
 * against the networks an ad type allows; it also reads the first local IPv4 address and a
 * five-character operator code. getNetworkType yields -1 for an unmetered link, a TelephonyManager
 * network type for a metered one, or 0 otherwise; netStateFromType maps that number, and
 * getNetState chains the two for each state query here. Nothing is cached, so every call reads the
 * system services again.
 */
package app.ad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import app.strings.StringDecoder;
import app.config.StringTable;

public final class NetworkUtils {

    /**
     * Get network type.
     *
     * @param context context.
     * @return network type, -1 for an unmetered network, 0 when not connected.
     */
    public static int getNetworkType(Context context) {
        // Stays 0 when there is no active network or any lookup throws, and netStateFromType maps
        // 0 to NONE.
        int type = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, 213));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // Starts as metered, so below Jelly Bean any connection other than Wi-Fi is
                // treated as mobile.
                boolean isMetered = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    isMetered = connectivityManager.isActiveNetworkMetered();
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    isMetered = false;
                }
                // Any metered connection, Wi-Fi included, is reported by the telephony network
                // type instead of the -1 marker.
                if (isMetered) {
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(StringDecoder.decode(new byte[] {}, 87));
                    type = tm.getNetworkType();
                } else {
                    // The -1 marker becomes WIFI in netStateFromType, so an unmetered link of any
                    // kind counts as Wi-Fi.
                    type = -1;
                }
            }
        } catch (Exception e) {
        }
        return type;
    }


    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order
                    // and skips IPv6 addresses; null means none was found or enumeration threw.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public static String getBase64LocalIp() {
        String ip = getLocalIpAddress();
        // A missing address gives null, while an encoding failure gives the empty string, so
        // callers can get two different empty results.
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        String base64 = "";
        try {
            base64 = Base64.encodeToString(ip.getBytes(), Base64.NO_WRAP);
        } catch (Exception ex) {

        }
        return base64;
    }

    public static boolean isWifiConnected(Context context) {
        NetState state = getNetState(context);
        return NetState.WIFI.equals(state);
    }

    public static String getNetStateName(Context context) {
        NetState state = getNetState(context);
        // Returns the enum constant's name, for example MN4G when the connection is LTE.
        return state.name();
    }

    public static boolean isNetAllowed(Context context, int adType) {
        NetState state = getNetState(context);
        // Each connected state asks AdNetType whether the ad type may load on it; any other state
        // falls through to false.
        if (state == NetState.NONE) {
            return false;
        } else if (state == NetState.WIFI) {
            return AdNetType.isWifiAllowed(adType);
        } else if (state == NetState.MN2G) {
            return AdNetType.is2GAllowed(adType);
        } else if (state == NetState.MN3G) {
            return AdNetType.is3GAllowed(adType);
        } else if (state == NetState.MN4G) {
            return AdNetType.is4GAllowed(adType);
        }

        return false;
    }

    public static NetState netStateFromType(int networkType) {
        NetState netState;
        switch (networkType) {
            // -1 is the unmetered marker set by getNetworkType, not a TelephonyManager constant.
            case -1:
                netState = NetState.WIFI;
                break;

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                netState = NetState.MN2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                netState = NetState.MN3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                netState = NetState.MN4G;
                break;
            // Unlisted codes, including 0 from an absent connection or a failed lookup, become
            // NONE.
            default:
                netState = NetState.NONE;
        }
        return netState;
    }

    public static String getOperatorCode(Context context) {
        String code = null;
        try {
            TelephonyManager telmgr = (TelephonyManager) context
                    .getSystemService(StringTable.decode(new byte[] {}, 196));
            String imsi = telmgr.getSubscriberId();
            // Keeps the first five characters of the subscriber ID; an ID that is unavailable,
            // empty or shorter than five characters gives null, as does any exception.
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 5) {
                code = imsi.substring(0, 5);
            }
        } catch (Exception e) {
        }

        return code;
    }

    public static NetState getNetState(Context context) {
        return netStateFromType(getNetworkType(context));
    }

    public static boolean initNetState(Context context) {
        // Computes the state and discards it without storing anything, and it returns true in
        // every case that does not throw.
        getNetState(context);

        return true;
    }
}
