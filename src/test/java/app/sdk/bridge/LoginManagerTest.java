package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.inject.ServiceRegistry;
import app.net.callback.TextCallback;
import app.sdk.callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @After
    public void tearDown() {
        ServiceRegistry.dialogCallback = null;
    }

    @Test
    public void dialogAnswerBecomesTokenAndResult() {
        final List<Boolean> results = new ArrayList<>();
        ServiceRegistry.dialogCallback = new DialogCallback() {
            public void showDialog(int type, TextCallback callback) { callback.onFailure("expired"); }
            public void showToast(Context context, String msg) { }
            public void showMessage(boolean isShow, String code) { }
        };
        LoginManager manager = new LoginManager();
        manager.setCallback(results::add);
        manager.login(RuntimeEnvironment.getApplication(), "hi");
        assertEquals("expired", manager.getToken());
        assertEquals("[false]", results.toString());
    }
}
