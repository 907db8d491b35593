package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.yh.gwhcq.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
