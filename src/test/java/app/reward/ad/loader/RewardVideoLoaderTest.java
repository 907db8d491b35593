package app.reward.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {

    @Test
    public void rewardVideoShownFromAnAdRecordAndReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.adInfo = GsonHolder.b().iiiiI11i("{\"id\":4,\"upId\":\"u\",\"videoUrl\":\"http://127.0.0.1:9/v.mp4\"}", BaseAdInfo.class);
        RewardVideoAd.RewardVideoInteractionListener listener = (RewardVideoAd.RewardVideoInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAd.RewardVideoInteractionListener.class}, (p, m, a) -> null);
        loader.showAd(activity, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4L, started.getLongExtra("", 0));
        assertSame(listener, RewardMediaCache.getInstance().getListener(4L));
        loader.release();
        assertNull(RewardMediaCache.getInstance().getListener(4L));
    }
}
