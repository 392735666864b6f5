package app.chart;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The inclinometer's accelerometer listener. tilt is the x acceleration in m/s² (±9.8 when the phone
 * stands on its side); the owner unregisters it and clears sensorManager and registered.
 */
public final class TiltSensorListener implements SensorEventListener {
    private final Context context;
    public SensorManager sensorManager;
    public boolean registered;
    public float tilt;

    public TiltSensorListener(Context context) {
        this.context = context;
    }

    /** Registers once; the manager is fetched again because the owner nulls it on pause. */
    public void register() {
        if (registered) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        registered = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        tilt = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
