package app.log.core;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void longMessageGoesToLogcatInChunksAndToTheSinkWhole() {
        final List<String> sunk = new ArrayList<>();
        Logger.getInstance().setSink((level, tag, message, tr) -> sunk.add(message));
        String message = new String(new char[7000]).replace('\0', 'x');

        app.config.Logger.debugLog("Chunks", message);

        assertEquals(1, sunk.size());
        assertEquals(7000, sunk.get(0).length());
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Chunks");
        assertEquals(2, items.size());
        assertEquals(Log.DEBUG, items.get(0).type);
        assertEquals(3000, items.get(0).msg.length());
        assertEquals(4000, items.get(1).msg.length());
        Logger.getInstance().setSink(null);
    }
}
