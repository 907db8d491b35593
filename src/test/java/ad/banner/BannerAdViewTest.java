package ad.banner;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {

    @Test
    public void tapOnAClickableChildRecordsItsPositionsAndTheBannerSize() {
        BannerAdView banner = new BannerAdView(RuntimeEnvironment.getApplication());
        View child = new View(banner.getContext());
        child.setOnClickListener(v -> { });
        tapAChild(banner, child);

        assertEquals(10, banner.touchInfo.playPosition);
        assertEquals(20, banner.touchInfo.viewCount);
        assertEquals(12, banner.touchInfo.skipTime);
        assertEquals(22, banner.touchInfo.playDuration);
        assertEquals(300, banner.touchInfo.totalDuration);
        assertEquals(50, banner.touchInfo.clickCount);
    }

    @Test
    public void tapOnABannerViewsClickableChildRecordsItsPositionsAndTheBannerSize() {
        BannerView banner = new BannerView(RuntimeEnvironment.getApplication());
        View child = new View(banner.getContext());
        banner.bindClick(child, v -> { });
        tapAChild(banner, child);

        assertEquals(10, banner.touchInfo.playPosition);
        assertEquals(22, banner.touchInfo.playDuration);
        assertEquals(300, banner.touchInfo.totalDuration);
    }

    // a 300 x 50 banner holding the child, tapped down at 10,20 and up at 12,22
    private static void tapAChild(ViewGroup banner, View child) {
        banner.addView(child);
        banner.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 300, 50);

        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 12, 22, 0));
    }
}
