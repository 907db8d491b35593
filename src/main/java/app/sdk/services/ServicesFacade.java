package app.sdk.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.remote.AppConfig;
import app.net.upload.UpdateConfig;
import app.sdk.core.ui.page.PageRouter;

/**
 * The game's service pages: activity notice and activity page, client centre, feedback, inner pages
 * (all in the web page), a web page in a dialog, a market page, and the privacy policy (the agreement
 * prompt's page of the first company). The pages' addresses are "" until the config gives them.
 */
public class ServicesFacade {
    private static final ServicesFacade DEFAULT = new ServicesFacade();

    public String noticeUrl = "";
    public String activityUrl = "";
    public String clientCenterUrl = "";
    public String feedbackUrl = "";

    public static ServicesFacade getDefault() {
        return DEFAULT;
    }

    /** The activity notice page. */
    public void reportInstall() {
        PageRouter.openPage(noticeUrl, null);
    }

    /** The activity page. */
    public void reportLaunch() {
        PageRouter.openPage(activityUrl, null);
    }

    /** The activity page under the activity's name. */
    public void trackEvent(String name, String options) {
        PageRouter.openPage(activityUrl, name);
    }

    /** The client centre page. */
    public void reportDeviceInfo(String title, String versionCode, boolean useWeb) {
        PageRouter.openPage(clientCenterUrl, title);
    }

    /** A web page in a dialog over the game. */
    public void showDialog(String url, String title) {
        Context context = PageRouter.gameContext();
        if (context instanceof Activity) {
            AppConfig.getInstance().showDialog((Activity) context, url);
        }
    }

    /** The feedback page. */
    public void reportCustomEvent(String url) {
        PageRouter.openPage(feedbackUrl, null);
    }

    /** An inner page of the game. */
    public void showNotice(String url) {
        PageRouter.openPage(url, null);
    }

    /** The URL in the market app named, or in the web page when that app is not there. */
    public void handleDeepLink(String pkg, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PageRouter.gameContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PageRouter.openPage(url, null);
        }
    }

    /** The privacy policy page. */
    public void reportPayment() {
        Context context = PageRouter.gameContext();
        if (context instanceof Activity) {
            UpdateConfig.obtain().showPrimaryDialog((Activity) context, 0);
        }
    }
}
