package app.update.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.yh.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

// The update button's download fails here in DownloadManager2, whose file-name marks are hidden strings.
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    @Test
    public void noticeShowsAfterTheStartDelayAndCloses() {
        AppConfig notice = new AppConfig();
        notice.setIconUrl("2");
        notice.setUrl("A new version is out.");
        UpdateTask task = new UpdateTask();
        task.url = "https://example.com/update.apk";
        task.content = "update.apk";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new UpdateNoticeRunnable(new UpdateDialogHelper(notice), false, activity, task).run();
        assertTrue(ShadowDialog.getLatestDialog() == null);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.config2.AppConfig.getInstance().updateHandled);
    }
}
