package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelpersTest {

    @Test
    public void deletesADirectoryWithItsFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache_dir/sub");
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a.txt").createNewFile());
        File top = dir.getParentFile();

        assertTrue(FileUtils.deleteRecursively(top.getPath()));
        assertFalse(top.exists());
    }

    @Test
    public void upperCaseEndsWeighLikeTheOthers() {
        assertEquals(3.0, TextWeight.getTextWeight("AZ"), 0.0);
        assertEquals(2.0, TextWeight.getTextWeight("az"), 0.0);
    }

    @Test
    public void aFailedDownloadGivesNoBitmapAndNoFile() {
        BitmapUtils.rememberBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); // as an earlier download
        assertNull(BitmapUtils.downloadBitmap("http://127.0.0.1:1/missing.png"));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        assertNull(BitmapUtils.downloadToFile("http://127.0.0.1:1/missing.png", target.getPath()));
    }
}
