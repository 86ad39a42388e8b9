/*
 * Turns sensor readings into a shake callback. A reading counts when the sum of its axes differs
 * by more than 10 from the last counted reading. Three counts, each within 200 ms of the one
 * before and within 400 ms of the first, call onShake once and reset. setListener must be called
 * first, since onShake is invoked without a null check.
 */
package com.brimero.yangthecat;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
    public interface ShakeListener {
        void onShake();
    }

    private ShakeListener listener;
    private long firstShakeTime = 0;
    private long lastShakeTime;
    private int shakeCount = 0;
    private float prevX = 0, prevY = 0, prevZ = 0;

    private void resetShake() {
        firstShakeTime = 0;
        shakeCount = 0;
        lastShakeTime = 0;
        prevX = prevY = prevZ = 0;
    }

    public void setListener(ShakeListener l) {
        listener = l;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float deltaX = Math.abs(x + y + z - prevX - prevY - prevZ);

        if (deltaX > 10) { // Motion detected
            long now = System.currentTimeMillis();
            if (firstShakeTime == 0) {
                firstShakeTime = lastShakeTime = now;
            }

            // The first motion always counts, because lastShakeTime was just set to now. Motions
            // at 0, 150 and 300 ms fire, while a 250 ms gap resets.
            if ((now - lastShakeTime) < 200) { // Consecutive shake
                lastShakeTime = now;
                shakeCount++;
                prevX = x;
                prevY = y;
                prevZ = z;

                if (shakeCount >= 3 && (now - firstShakeTime) < 400) {
                    listener.onShake();
                    resetShake();
                }
            } else {
                resetShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }
}
