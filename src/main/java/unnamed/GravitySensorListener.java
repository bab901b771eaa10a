package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import tw.WelteNia.MMC.GravityModule;

/**
 * Feeds magnetometer, accelerometer (in g) and orientation readings to the gravity module; once
 * both a magnetic and an accelerometer reading have arrived since the last record, the record is
 * written.
 */
public class GravitySensorListener implements SensorEventListener {

    private static final float GRAVITY_ACCEL = 9.8f;

    private final GravityModule module;

    public GravitySensorListener(GravityModule module, byte unused) {
        this.module = module;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            GravityModule.setMagnetometerData(module, event.values[0], event.values[1], event.values[2]);
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            GravityModule.setAccelerometerData(module, event.values[0] / GRAVITY_ACCEL,
                    event.values[1] / GRAVITY_ACCEL, event.values[2] / GRAVITY_ACCEL);
        } else if (type == Sensor.TYPE_ORIENTATION) {
            GravityModule.setOrientationData(module, (int) event.values[0], (int) event.values[1], (int) event.values[2]);
        }
        if (module.magUpdated && module.accelUpdated) {
            GravityModule.flushSensorData(module);
        }
    }
}
