package app.sdk.core.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrofen.WebActivity;

import app.net.upload.UpdateConfig;
import app.sdk.bridge.SdkBridge;
import app.util.AppContext;
import app.strings.StringDecoder2;

/**
 * Opens the game's pages: a URL in the web page (WebActivity), the rank page, the user agreement
 * (the agreement prompt's page of the first company).
 */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    /** The rank page's address, "" until the config gives one. */
    public String rankUrl = "";

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(String url) {
        openPage(url, null);
    }

    public void showRank() {
        openPage(rankUrl, null);
    }

    public void showUserAgreement() {
        Context context = gameContext();
        if (context instanceof Activity) {
            UpdateConfig.obtain().showDownloadDialog((Activity) context, 0);
        }
    }

    /** The game's activity the bridge was given, else the application. */
    public static Context gameContext() {
        Context context = SdkBridge.getInstance().context;
        return context != null ? context : AppContext.getContext();
    }

    /** Starts the web page on the URL with its title (null: the page's own). */
    public static void openPage(String url, String title) {
        Context context = gameContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(StringDecoder2.decode(new byte[]{}, 15), url);
        if (title != null) {
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 63), title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
