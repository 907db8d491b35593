package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.yh.gwhcq.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageAndHandsARewardBack() {
        // The extra names are hidden strings (empty in this build), so url and title share one key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("", "https://example.test/page");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("https://example.test/page", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_error).getVisibility());
        // The page's bridge must not be reachable from plain-http parts of a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        activity.new JsBridge().giveReward("{\"coins\":5}");
        assertEquals(WebActivity.RESULT_REWARD, shadowOf(activity).getResultCode());
        activity.onCloseButtonClick(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutAUrl() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAFailedPageShowsTheErrorLayout() {
        WebActivity activity = openPage();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        View errorLayout = activity.findViewById(R.id.rl_error);

        client.onReceivedError(activity.webView, request(false), null); // an image of the page
        assertEquals(View.GONE, errorLayout.getVisibility());
        client.onReceivedError(activity.webView, request(true), null);
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
    }

    @Test
    public void aDownloadDismissedWithBackIsAskedAgainNextTime() {
        WebActivity activity = openPage();
        DownloadListener downloads = shadowOf(activity.webView).getDownloadListener();
        downloads.onDownloadStart("https://example.test/a.apk", "", "", "", 1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        downloads.onDownloadStart("https://example.test/b.apk", "", "", "", 1);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static WebActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("", "https://example.test/page");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }
}
