/*
 * Turns accelerometer readings into calls to onShake, throttled by the time of the last detected
 * shake. onAccuracyChanged is ignored.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import login.callbacks.LoginActivityFunction;

public final class ShakeDetector implements SensorEventListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            // Type 1 is Sensor.TYPE_ACCELEROMETER; events from any other sensor are ignored.
            if (sensor != null && sensor.getType() == 1) {
                long now = System.currentTimeMillis();
                // At most once every 5 s, when the acceleration exceeds gravity by more than 3.25.
                if (now - this.lastShakeTime > 5000L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    // Example: a reading of (0, 0, 13.5) has magnitude 13.5, and 13.5 minus
                    // 9.80665 is about 3.69, above 3.25, so it fires; a device at rest reads about
                    // 9.81 and gives about 0.
                    if (Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0) + Math.pow(z, 2.0)) - 9.80665F > 3.25) {
                        // The time is recorded only when a shake fires, so rejected readings do
                        // not restart the 5 second window.
                        this.lastShakeTime = now;
                        this.onShake.invoke();
                    }
                }

            }
        }
    }

    public ShakeDetector(LoginActivityFunction onShake) {
        this.onShake = onShake;
    }

    public final LoginActivityFunction onShake;
    /**
     * Starts at 0, so the first qualifying reading always fires.
     */
    public long lastShakeTime;
}
