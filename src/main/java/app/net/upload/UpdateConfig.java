package app.net.upload;

import android.app.Activity;

import app.config.remote.AppConfig;

/**
 * The agreement prompt's settings: its mode (1-6: which buttons it shows and whether closing asks
 * again; -1 when none was loaded) and, per company, the pages its links open: user agreement,
 * privacy policy, update terms.
 */
public class UpdateConfig {
    private static final UpdateConfig INSTANCE = new UpdateConfig();

    public int loadedCode = -1;
    public String[] agreementUrls = new String[0];
    public String[] privacyUrls = new String[0];
    public String[] updateUrls = new String[0];

    public static UpdateConfig obtain() {
        return INSTANCE;
    }

    public int getLoadedCode() {
        return loadedCode;
    }

    public void showDownloadDialog(Activity activity, int company) {
        showPage(activity, agreementUrls, company);
    }

    public void showPrimaryDialog(Activity activity, int company) {
        showPage(activity, privacyUrls, company);
    }

    public void showUpdateDialog(Activity activity, int company) {
        showPage(activity, updateUrls, company);
    }

    private void showPage(Activity activity, String[] urls, int company) {
        if (company >= 0 && company < urls.length) {
            AppConfig.getInstance().showDialog(activity, urls[company]);
        }
    }
}
