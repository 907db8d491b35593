package app.config.remote;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

/** The app's display settings the ad views read: orientation flag (0 = landscape) and layout mode. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public int orientation = -1;
    public int layoutMode = 0;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public int allowSkip() {
        if (orientation == -1) {
            return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
        }
        return orientation;
    }

    public int getAllowSkip() {
        return allowSkip();
    }

    public int isRestrictedRegion() {
        return allowSkip();
    }

    /** The app's own splash picture (its icon, centred) shown under a splash ad. */
    public View createView(Activity activity, boolean full) {
        if (activity == null) {
            return null;
        }
        ImageView view = new ImageView(activity);
        view.setScaleType(full ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER);
        view.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        return view;
    }

    public String entryClassName = "";
    public long startDelay = 0;
    public boolean enabled = true;
    public final java.util.HashMap<String, String> mappedValues = new java.util.HashMap<>();

    /** Keeps the game's screen on while it runs. */
    public void applyWindowFlags(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public String getEntryClassName() {
        return entryClassName;
    }

    /** The app config value under a key, "" when unset. */
    public String getMappedValue(String key) {
        String value = mappedValues.get(key);
        return value == null ? "" : value;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /** The spending quota is checked whatever the remote switch says. */
    public boolean isQuotaForced() {
        return true;
    }

    /** The agreement screens' values: game tags, age level (1-3 picks the age notice), update-terms subtitle, age notice pages. */
    public String[] tags;
    public int ageLevel;
    public String subtitle;
    public final java.util.HashMap<Integer, String> ageNoticeLinks = new java.util.HashMap<>();

    /** The screen orientation for setRequestedOrientation: 0 landscape, 1 portrait. */
    public int getOrientation() {
        return allowSkip();
    }

    public String[] getTags() {
        return tags;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String resolveLink(android.content.Context context, int level) {
        return ageNoticeLinks.get(level);
    }

    /** Shows a web page in a dialog over the activity. */
    public void showDialog(Activity activity, String url) {
        android.webkit.WebView page = new android.webkit.WebView(activity);
        page.loadUrl(url);
        new android.app.AlertDialog.Builder(activity).setView(page).setPositiveButton(android.R.string.ok, null).show();
    }

    public String closeActivityName = "";

    /** Local class name of the activity whose resume hands onResumed to the tracking modules; "" when unset. */
    public String showClose() {
        return closeActivityName;
    }

    public boolean isRestricted() {
        return isRestrictedRegion() == 1;
    }
}
