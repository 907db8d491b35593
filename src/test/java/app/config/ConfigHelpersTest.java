package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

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
    public void resourceTextKeepsItsLines() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String manifest = "META-INF/MANIFEST.MF";
        try (InputStream in = context.getClass().getClassLoader().getResourceAsStream(manifest)) {
            assertEquals(new String(in.readAllBytes()), FileUtils.readResourceText(manifest, context));
        }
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
