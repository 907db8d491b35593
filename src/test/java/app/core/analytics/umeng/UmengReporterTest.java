package app.core.analytics.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengReporterTest {

    @Test
    public void eventGoesOutWithTheCallersParams() {
        MobclickAgent.eventNames.clear();
        MobclickAgent.eventParams.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("stage", "7");

        UmengReporter.reportEventWithParams("stage_clear", params);

        assertEquals(Collections.singletonList("stage_clear"), MobclickAgent.eventNames);
        Map<String, Object> sent = MobclickAgent.eventParams.get(0);
        assertEquals("7", sent.get("stage"));
        assertTrue(sent.size() > 1);
    }
}
