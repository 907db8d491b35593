package web.browser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void fragmentLoadsItsUrlAndRecreatesItsWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("http://127.0.0.1/page.html");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView first = fragment.getWebView();
        assertEquals("http://127.0.0.1/page.html", shadowOf(first).getLastLoadedUrl());

        fragment.createWebView();
        assertNotSame(first, fragment.getWebView());
    }

    @Test
    public void fragmentShowsItsWebViewAgainWhenBackFromTheBackStack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("http://127.0.0.1/page.html");
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.getWebView();

        manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();

        assertSame(webView, fragment.getWebView());
        assertSame(webView, fragment.getView());
    }

    @Test
    public void oneBackKeyPressGoesBackOnePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("http://127.0.0.1/page.html");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.getWebView();
        for (String page : new String[]{"page", "second", "third"}) {
            shadowOf(webView).pushEntryToHistory("http://127.0.0.1/" + page + ".html");
        }

        View.OnKeyListener keys = fragment.getKeyListener();   // the listener the web view was given
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
