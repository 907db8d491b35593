package com.us.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.tracking.report.ReportParams;

@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {

    @Test
    public void loginWithoutAnAgentAnswersNull() {
        AgentManager manager = AgentManager.getInstance();
        manager.init(); // agents named in the asset config: none in this build
        List<ReportParams> answers = new ArrayList<>();
        manager.login(1, answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertFalse(manager.isLogined(1));
    }
}
