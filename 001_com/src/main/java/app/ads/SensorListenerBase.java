/*
 * Adapts SensorEventListener to two abstract hooks; accuracy changes pass only the sensor on.
 */
package app.ads;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerBase implements SensorEventListener {
    public abstract void onSensorAccuracy(Sensor sensor);

    public abstract void onSensorData(SensorEvent sensorEvent);

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        onSensorAccuracy(sensor);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        onSensorData(event);
    }
}
