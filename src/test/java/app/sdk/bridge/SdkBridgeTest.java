package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrofen.WebActivity;

import org.dordaza.w.AppActivity;
import app.config.KvStore;
import app.lifecycle.ActivityTracker;
import app.tracking.EventTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    private final List<EventCode> events = new ArrayList<>();
    private AppActivity activity;

    @Subscribe
    public void onEvent(EventCode event) {
        events.add(event);
    }

    @Before
    public void startTheGame() {
        SdkBridge.gameManager = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the tracker's callbacks are registered on the first test's Application only
        ActivityTracker.getInstance().setCurrent(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void appActivityStartsTheBridge() {
        SdkBridge bridge = SdkBridge.getInstance();
        assertSame(activity, bridge.context);
        assertTrue(bridge.isInit);
        // ON_CREATE started the 6-second key countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(bridge.isKey());
    }

    @Test
    public void openUrlShowsTheWebPage() {
        SdkBridge.getInstance().openUrl("https://example.test/page");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.test/page", started.getStringExtra(""));
    }

    @Test
    public void openAdPostsWhetherItShowed() {
        SdkBridge.getInstance().openAd("none");
        assertEquals(20, events.get(0).getCode());
        assertEquals(Arrays.asList(false, "none"), Arrays.asList(events.get(0).getArgs()));
    }

    @Test
    public void useCDKeyAnswersTheGame() {
        SdkBridge.getInstance().useCDKey("KEY-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, events.get(events.size() - 1).getCode());
    }

    @Test
    public void openDeepLinkStartsTheLink() {
        assertEquals(1, SdkBridge.getInstance().openDeepLink("game://level/2"));
        assertEquals("game://level/2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void openExitGameEndsTheGameAndTellsIt() {
        // the exit ends in System.exit once the game is told: the game's callback stops it here
        SdkBridge.getInstance().setExitCallBack(() -> {
            throw new IllegalStateException("exit");
        });
        try {
            SdkBridge.getInstance().openExitGame();
            fail();
        } catch (IllegalStateException told) {
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void customEventReachesTheKeyBehaviourTracker() {
        List<String> seen = new ArrayList<>();
        EventTracker.getInstance().setEventNames(new ArrayList<>(Arrays.asList("level_up")));
        EventTracker.getInstance().setListener((event, params) -> seen.add(event));
        SdkBridge.getInstance().TJCustomEvent("level_up");
        assertEquals("[level_up]", seen.toString());
    }

    @Test
    public void orderPayIsAnsweredByTheWallet() {
        // the player's age tier is stored under a hidden key, which reads as "" here
        KvStore.putString("", "20");
        SdkBridge.getInstance().orderPayWithType(3, 600, 10, "gems");
        EventCode answer = events.get(events.size() - 1);
        assertEquals(11, answer.getCode());
        assertEquals(3, answer.getArgs()[1]);
    }

    @Test
    public void requestPermissionsAsksOnTheGameActivity() {
        // the list separator is a hidden string, empty here: the text is split into single characters
        SdkBridge.getInstance().requestPermissions("android.permission.CAMERA");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.CAMERA", String.join("", asked));
    }

    @Test
    public void deviceInfoCallsAnswerFromTheApp() {
        SdkBridge bridge = SdkBridge.getInstance();
        assertEquals(activity.getPackageName(), bridge.getPkgName());
        assertEquals(activity.getString(com.yh.gwhcq.mig.R.string.app_name), bridge.getAppName());
    }

    @Test
    public void loginWithoutASignInAgentFails() {
        List<String> answers = new ArrayList<>();
        SdkBridge.getInstance().login(1, (ok, info) -> answers.add(ok + ":" + info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false:]", answers.toString());
    }

    @Test
    public void streamArrivingInShortReadsIsReadToItsEnd() {
        byte[] text = "关卡 level ".repeat(60).getBytes(StandardCharsets.UTF_8);
        InputStream trickle = new ByteArrayInputStream(text) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 100));
            }

            @Override
            public synchronized int available() {
                return 0;
            }
        };
        assertEquals(new String(text), SdkBridge.getInstance().getStrFromBufferInputSteam(new BufferedInputStream(trickle)));
    }
}
