/*
 * Static Android helpers that share no state. They switch an activity to immersive full screen and
 * turn the active network into a text label. They also convert flat maps to and from XML-like text
 * and look up resources, manifest meta-data and installed packages. divide3 does decimal division
 * at a fixed scale. Several methods return a fallback such as 0, "" or null instead of throwing
 * when a lookup fails.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class AppUtils {

    /**
     * Only applies from KitKat on; older versions do nothing. The flags hide the status and
     * navigation bars, let the layout extend under them and keep the bars hidden with sticky
     * immersive mode.
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Returns "" for a null context or when no network is connected or connecting. A type name
     * that matches, after lower-casing, returns one fixed label. Otherwise the mobile subtype
     * picks the label.
     */
    public static String getNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 100));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                if (info.getTypeName().toLowerCase().equals(StringDecoder2.decode(new byte[]{}, 84))) {
                    return StringDecoder2.decode(new byte[]{}, 109);
                }

                // Fallback label for any subtype not listed below.
                String netType = StringDecoder.decode(new byte[]{}, 47);
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return StringDecoder.decode(new byte[]{}, 3);
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return StringDecoder2.decode(new byte[]{}, 191);
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return StringDecoder.decode(new byte[]{}, 159);
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return StringDecoder.decode(new byte[]{}, 75);
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return StringDecoder.decode(new byte[]{}, 52);
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return StringDecoder2.decode(new byte[]{}, 168);
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return StringDecoder2.decode(new byte[]{}, 39);
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return StringDecoder.decode(new byte[]{}, 223);
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return StringDecoder2.decode(new byte[]{}, 172);
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return StringDecoder2.decode(new byte[]{}, 5);
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return StringDecoder.decode(new byte[]{}, 145);
                    default:
                        return netType;
                }
            }
        }
        return "";
    }

    /**
     * Maps each start tag name to the text that directly follows it. A later tag with the same
     * name overwrites the earlier entry. XmlPullParser.next() also reports whitespace as TEXT, so
     * a parent tag followed by a line break maps to that whitespace. On a parse error, or when xml
     * is null, the error is logged and null is returned.
     */
    public static Map<Object, Object> parseXmlToMap(String xml) {
        try {
            Map<Object, Object> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String key = parser.getName();
                // Skips events that are not start tags, and also start tags with the one excluded
                // name. The children of that excluded tag are still read.
                if (eventType != XmlPullParser.START_TAG || StringDecoder2.decode(new byte[]{}, 20).equals(key)) {
                    eventType = parser.next();
                    continue;
                }
                // 只记录紧跟在开始标签后的文本
                eventType = parser.next();
                // next() is not called again after storing the text. The following pass sees this
                // TEXT event and skips it. If the event here is a child's START_TAG, the following
                // pass handles it, so no event is lost.
                if (eventType == XmlPullParser.TEXT) {
                    String value = parser.getText();
                    if (value != null) {
                        map.put(key, value);
                    }
                }
            }
            return map;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 240), e.toString());
        }
        return null;
    }

    /**
     * Returns the part before the first delimiter. Without a delimiter, indexOf gives -1 and
     * substring throws StringIndexOutOfBoundsException. A null str throws a NullPointerException.
     */
    public static String substringBefore(String str) {
        return str.substring(0, str.indexOf(StringDecoder.decode(new byte[]{}, 181)));
    }

    /**
     * Wraps the entries between a fixed opening and closing fragment. Each entry writes its key,
     * its value and the key again between fixed fragments. Keys and values are appended exactly as
     * given. Entries with a null key or value are left out. Entry order follows the map's
     * iteration order.
     */
    public static String mapToXml(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 131));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if(key!=null&&val!=null) {
                sb.append(StringDecoder2.decode(new byte[]{}, 52));
                sb.append(key);
                sb.append(StringDecoder2.decode(new byte[]{}, 244));
                sb.append(val);
                sb.append(StringDecoder2.decode(new byte[]{}, 146));
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, 118));
            }
        }
        sb.append(StringDecoder2.decode(new byte[]{}, 140));

        return sb.toString();
    }

    /**
     * Looks up the identifier in the app's own package. Returns 0 for a null context, a missing
     * package or an unknown name, since getIdentifier returns 0 when nothing matches.
     */
    public static int getResourceId(Context context, String name, String defType) {
        if ( context != null ) {
            PackageManager pm = context.getPackageManager();
            try {
                Resources resources = pm.getResourcesForApplication(context.getPackageName());
                return resources.getIdentifier(name, defType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }
    /**
     * Passes flags 0. Any exception gives null, so callers must check for null.
     */
    public static List<PackageInfo> getInstalledPackages2(Context context) {
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Going through Double.toString keeps the short decimal form instead of the exact binary
     * value. For example, divide3(2, 3, 2) divides "2.0" by "3.0" to get 0.67, with ROUND_HALF_UP.
     * A zero v2 throws ArithmeticException. NaN or infinity make the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double divide3(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getDefaultResourceId(Context context) {
        if ( context != null ) {
            // Name and type both come from fixed decoded strings. The result is 0 when the
            // resource does not exist.
            return getResourceId( context, StringDecoder2.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 148));
        }
        return 0;
    }

    public static boolean isLargeScreen(Context context) {
        // The size bits are ordered values, so both LARGE and XLARGE layouts return true. A null
        // context throws.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;  
    }  

    public static String getMetaData(Context context, String key) {  
        String metaValue = "";  
        try {  
            ApplicationInfo applicationInfo = context.getPackageManager()  
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
            // With no meta-data in the manifest, metaData is null; the NullPointerException is
            // caught and "" is returned. A missing key also gives "".
            if(applicationInfo.metaData.get(key) != null) {  
                // Appending to "" turns non-string meta-data, such as an int or boolean, into its
                // text form.
                metaValue = metaValue + applicationInfo.metaData.get(key);  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return metaValue;  
    }

}
