/*
 * Holds the three axes of the newest accelerometer event in public fields for callers to read.
 * Nothing is averaged or filtered: each event simply overwrites the last.
 */
package app.chart;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the latest accelerometer reading (m/s²). It registers itself on creation; a device
 * without an accelerometer keeps 0, 0, 0.
 */
public final class AccelerometerReading implements SensorEventListener {
    /**
     * Public so the owner can unregister this listener. It is null when the sensor service is
     * unavailable.
     */
    public SensorManager sensorManager;
    public float x;
    public float y;
    public float z;

    public AccelerometerReading(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0], [1] and [2] are the x, y and z axes in the device's coordinate frame.
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
