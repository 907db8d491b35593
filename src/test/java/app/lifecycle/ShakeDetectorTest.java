package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void aShakeAfterStopAndStartAgainReachesTheListener() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ShakeDetector detector = new ShakeDetector();
        detector.start();
        detector.stop();
        final int[] shakes = {0};
        detector.setListener(() -> shakes[0]++);
        detector.start();

        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{0f, 0f, 0f}).build());
        Thread.sleep(100); // the detector reads the wall clock
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{40f, 40f, 40f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, shakes[0]);
    }
}
