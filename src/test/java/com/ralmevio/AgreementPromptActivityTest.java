package com.ralmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class AgreementPromptActivityTest {

    @Test
    public void stopsAtTheHiddenLinkColourWithoutGranting() {
        List<String> answers = new ArrayList<>();
        PermissionHelper.getInstance(RuntimeEnvironment.getApplication()).listener =
                new PermissionHelper.Listener() {
                    @Override
                    public void onGranted() {
                        answers.add("granted");
                    }

                    @Override
                    public void onDenied() {
                        answers.add("denied");
                    }
                };
        // The prompt's layout, texts and config are read; its link colours are hidden strings
        // (empty in this build), so Color.parseColor stops onCreate and nothing is answered.
        try {
            Robolectric.buildActivity(AgreementPromptActivity.class).setup();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertEquals("[]", answers.toString());
        }
    }
}
