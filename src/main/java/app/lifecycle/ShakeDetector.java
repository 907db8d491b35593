/*
 * Turns accelerometer readings into debounced shake callbacks delivered on the main thread.
 * start() lazily gets the sensor manager and default accelerometer and registers at the fastest
 * rate. onSensorChanged samples at most every 100 ms, derives a speed from the change since the
 * last sample, and on a hit reschedules a message 300 ms out through ShakeHandler, which calls
 * dispatchShake. A burst of hits therefore yields one callback. stop() unregisters, cancels the
 * pending message and clears the handler, listener and sensor, so setListener must be called again
 * after a later start().
 */
package app.lifecycle;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.AppContext;

import app.strings.StringDecoder;

import java.lang.ref.WeakReference;

public class ShakeDetector implements SensorEventListener {

    public static final int MSG_SHAKE = 10011;
    /**
     * Compared against the scaled speed computed in onSensorChanged, not a physical unit.
     */
    public static final int SPEED_THRESHOLD = 3000;

    public ShakeListener listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public ShakeHandler handler;
    /**
     * Starts at 0, so the first event sees an interval of roughly the whole epoch in milliseconds;
     * its speed is then near zero and cannot trigger, even though lastX..lastZ also start at 0.
     */
    public long lastTime;
    public float lastX, lastY, lastZ;

    public ShakeDetector() {
        handler = new ShakeHandler(this);
    }

    public static void triggerShake(ShakeDetector detector) {
        detector.dispatchShake();
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public final void dispatchShake() {
        if (listener != null) {
            listener.onShake();
        }
    }

    public void start() {
        if (handler == null) {
            handler = new ShakeHandler(this);
        }

        if (sensorManager == null) {
            Context ctx = AppContext.getApplication();
            sensorManager = (SensorManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, 214));
        }

        if (sensorManager != null && accelerometer == null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (handler != null) {
            handler.removeMessages(MSG_SHAKE);
            handler = null;
        }
        listener = null;
        accelerometer = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        long now = System.currentTimeMillis();
        long interval = now - lastTime;
        if (interval < 100) return;
        lastTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Magnitude of the change divided by elapsed ms, times 10000: a change of 30 over 100 ms
        // gives 30/100*10000 = 3000 and triggers, while the same change over 200 ms gives 1500 and
        // does not.
        double shakeSpeed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (shakeSpeed >= SPEED_THRESHOLD) {
            // Dropping the pending message before posting restarts the 300 ms window, so only the
            // last hit in a burst fires.
            handler.removeMessages(MSG_SHAKE);
            handler.sendEmptyMessageDelayed(MSG_SHAKE, 300L);
        }
    }

    public interface ShakeListener {
        void onShake();
    }

    public static class ShakeHandler extends Handler {
        /**
         * Weak so a queued message does not keep a discarded detector alive; a collected detector
         * makes handleMessage do nothing.
         */
        public final WeakReference<ShakeDetector> detectorRef;

        public ShakeHandler(ShakeDetector detector) {
            // Bound to the main looper, so onShake runs on the main thread whatever thread
            // delivered the sensor event.
            super(Looper.getMainLooper());
            detectorRef = new WeakReference<>(detector);
        }

        @Override
        public void handleMessage(Message msg) {
            if (detectorRef == null) return;
            ShakeDetector detector = detectorRef.get();
            if (detector == null) return;
            if (msg.what == MSG_SHAKE) {
                ShakeDetector.triggerShake(detector);
            }
        }
    }
}
