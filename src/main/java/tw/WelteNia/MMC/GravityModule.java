/*
 * Collects accelerometer, magnetometer and orientation readings from Android sensors, rescales
 * them and passes them to a native layer, which also receives NMEA strings and reports GPS and
 * motion state. The constructor sets default statuses and starts in "GPS ONLY" mode. startGravity
 * calls initializeGravity, which starts the native side and posts message 1002 to the Handler, and
 * then, only for "GPS_SENSOR", looks up and registers the three sensors. Sensor values reach the
 * synchronized setters through the static entry points, and writeSensorRecord turns them into at
 * most one record per 55 ms. The status getters return enum ordinals from sensorStatus.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tw.cydavan.dataset.GravitySensorStatus;
import com.tw.cydavan.dataset._GPSInfo;
import com.tw.cydavan.dataset._SensorRawData;
import com.tw.cydavan.jni.Natives;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.GravitySensorListener;

public class GravityModule {
	GravitySensorStatus sensorStatus = new GravitySensorStatus();
	
	SensorManager sensorManager = null;
	SensorEventListener sensorListener = null;
	public Sensor accelerometerSensor;
	public Sensor magnetometerSensor;
	public Sensor orientationSensor;
	
	float accelX;
	float accelY;
	float accelZ;
	
	float magX;
	float magY;
	float magZ;
	
    int azimuth = 0; 
    int roll = 0;
    int pitch = 0;
    /**
     * Timestamp of the last record, also set at construction, so the first record can only follow
     * at least 55 ms after the module is created.
     */
    long lastTimeMillis;
    
	/**
	 * started follows the sign of the native start result, and useSensor follows the requested
	 * mode; bUsingSensor needs both to be true.
	 */
	boolean started = false;
	boolean useSensor = false;	
	
    /**
     * Each setter sets its flag to true, and both writeSensorRecord and endGravity clear them.
     */
    public boolean magUpdated = false;
    public boolean accelUpdated = false;
    boolean orientationUpdated = false;

	private Handler handler = null;
	
	Natives natives;

	// Entry points used by the sensor listener
	public static void flushSensorData(GravityModule module) {
		module.writeSensorRecord();
	}

	public static void setMagnetometerData(GravityModule module, float mx, float my, float mz) {
		module.setMagnetometerData(mx, my, mz);
	}

	public static void setOrientationData(GravityModule module, int azimuth, int roll, int pitch) {
		module.setOrientationData(azimuth, roll, pitch);
	}

	public static void setAccelerometerData(GravityModule module, float ax, float ay, float az) {
		module.setAccelerometerData(ax, ay, az);
	}

	public GravityModule(Context context, Handler hnd, Natives _natives) {
		handler = hnd;

		sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_STOP;
    	sensorStatus.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
    	sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.NO_ERROR;
    	sensorStatus.useStatus = GravitySensorStatus.UseStatus.NO_USE_SENSOR;
    	sensorStatus.sensibilityStatus = GravitySensorStatus.SensibilityStatus.SENSIBILITY_HIGH;
  	
		lastTimeMillis = System.currentTimeMillis();
		
		natives = _natives;
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
        	sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
        }
		sensorListener = new GravitySensorListener(this, (byte) 0);
    	// The constructor already starts the native side in GPS-only mode, so a Handler message
    	// 1002 may be sent before the constructor returns.
    	startGravity("GPS ONLY", "dummy");
	}
  
	public boolean bUsingSensor() {
		return started&&useSensor;
	}
		
	public int startGravity(String sensor_string, String log_path) {
	   	// A sensor request is reduced to "GPS ONLY" whenever no sensor service is available.
	   	if(sensorManager == null) 
    		if(sensor_string.equals("GPS_SENSOR")) sensor_string = "GPS ONLY";
		int ret = initializeGravity(sensor_string, log_path);
		// A negative native result is passed straight back to the caller and no sensor is
		// registered.
		if(ret < 0) return ret;
		// Any mode other than "GPS_SENSOR" ends here with 0 after a successful start.
		if(!sensor_string.equals("GPS_SENSOR")) return 0;
		if(!useSensor) {
    		sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_INIT_FAIL;
			return initializeGravity("GPS ONLY", "dummy");
		}
		
		// Marked a success first; any later lookup or registration failure overwrites this with
		// SENSOR_HW_ERROR.
		sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_INIT_SUCCESS; 
        // Turn on sensors
		if (orientationSensor == null) {
		    orientationSensor =
		           sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		    if (orientationSensor == null) {
		    	sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		    }
		}
		if (accelerometerSensor == null) {
			accelerometerSensor =
		        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometerSensor == null) {
				sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
			}
		}
		if (magnetometerSensor == null) {
		    magnetometerSensor =
		        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if (magnetometerSensor == null) {
				sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
			}
		}
		// Magnetometer and accelerometer use the faster game delay, and orientation uses the
		// normal delay.
		if (sensorManager.registerListener(sensorListener, magnetometerSensor, SensorManager.SENSOR_DELAY_GAME) == false) {
			sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}
		if (sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME) == false) {
			sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}
		if (sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL) == false) {
			sensorStatus.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}
		return ret;
	}
	
	/**
	 * Clears the started state and the update flags, then unregisters each sensor separately; the
	 * Sensor fields stay set for the next start.
	 */
	public void endGravity() {
		started = false;

		magUpdated = false;
        accelUpdated = false;
        orientationUpdated = false; 

		sensorManager.unregisterListener(sensorListener, orientationSensor);
		sensorManager.unregisterListener(sensorListener, magnetometerSensor);
		sensorManager.unregisterListener(sensorListener, accelerometerSensor);
	}
	
	
	protected void finalize() {
		sensorManager.unregisterListener(sensorListener);
	}
	
	
	private synchronized void writeSensorRecord() {
		long time_now = System.currentTimeMillis();

		// The elapsed time is checked before started, so the timestamp advances even when nothing
		// is sent. For example, with the last record at 1000 ms, a call at 1040 gives diff 40 and
		// returns without updating; a call at 1060 gives diff 60, sends a record and stores 60 as
		// magTimeInterval.
		int diff = (int)(time_now - lastTimeMillis);
		if(diff < 50+5) return;		
		lastTimeMillis = time_now;

		if(started) {
			_SensorRawData s = new _SensorRawData();
			// The Y and Z axes are swapped for both sensors. Magnetometer values are negated and
			// scaled by 3, so magX 10 gives mx -30. Acceleration becomes (4 - a) * 220, so accelX
			// 1.0 gives 660 and accelZ 9.0 gives ay -1100; the int cast truncates toward zero.
			s.mx = (int)(-magX*3.0f);
			s.my = (int)(-magZ*3.0f);
			s.mz = (int)(-magY*3.0f);
			s.ax = (int)((4-accelX)*220.0f);
			s.ay = (int)((4-accelZ)*220.0f);
			s.az = (int)((4-accelY)*220.0f);
			s.azimuth = azimuth;

			s.roll = roll;
			s.pitch = pitch;
			s.magTimeInterval = diff;
	
			// The native layer receives the record before the text line below is composed.
			natives.nativeSetSensorData(s);		

			{
				SimpleDateFormat sdf;
				// The timestamp field is the local hour, minute and second of time_now.
				sdf=new SimpleDateFormat("HHmmss");
				Date curDate = new Date(time_now);
				String s1 = sdf.format(curDate);
				StringBuilder sb = new StringBuilder();
				// Compose the accel, mag and orientation record line
				sb.append("$PTWNS,").append(s1).append(",").
					append(diff).append(",")
					.append(s.azimuth).append(",")
					.append(s.mx).append(",").append(s.my).append(",").append(s.mz).append(",")
					.append(s.ax).append(",").append(s.ay).append(",").append(s.az).append(",")
					.append("NNNNNN,000000\r\n");
			}

			magUpdated = false;
			accelUpdated = false;
			orientationUpdated = false;	        	
		}
	}
	

    /**
     * The setters share the object lock with writeSensorRecord, so a record never mixes two
     * readings of one sensor's axes.
     */
    private synchronized void setAccelerometerData(float ax, float ay, float az) {
       	accelX = ax;
    	accelY = ay;
    	accelZ = az;
    	accelUpdated = true;
    }
    private synchronized void setMagnetometerData(float mx, float my, float mz) {
    	magX = mx;
       	magY = my;
       	magZ = mz;
    	magUpdated = true;
    }
    private synchronized void setOrientationData(int azim, int rll, int pth) {
    	azimuth = azim;
    	roll = rll;
    	pitch = pth;
    	orientationUpdated = true;
    }
   

	public int setNMEAData(String nmea_string, int iLen)
	{
		// NMEA input is dropped and 0 is returned until a start has succeeded.
		if(!started) return 0;
		return natives.nativeSetNMEAData(nmea_string,iLen);
	}
	
	public int initializeGravity(String mode, String log_path) {
		
		sensorStatus.sensibilityStatus = GravitySensorStatus.SensibilityStatus.SENSIBILITY_HIGH;
		
		// An unrecognised mode leaves the status fields and useSensor as they were but is still
		// passed to the native start. "LOGRUN" does not change useStatus.
		if (mode.equals("GPS_SENSOR")) {
	    	sensorStatus.useStatus = GravitySensorStatus.UseStatus.USE_SENSOR;
	    	useSensor = true;
	    	sensorStatus.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
		} else if (mode.equals("GPS ONLY")) {
	    	sensorStatus.useStatus = GravitySensorStatus.UseStatus.NO_USE_SENSOR;
	    	useSensor = false;
	    	sensorStatus.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
		} else if (mode.equals("LOGRUN")) {
	    	useSensor = false;
	    	sensorStatus.dataSource = GravitySensorStatus.DataSource.FROM_LOG;
		}
			
		int ret = natives.nativeStartGravity(mode, log_path);
		
    	if(ret >= 0) {
    		started = true;
    	} else {
    		started = false;
    	}  		

    	if(started) {
    		// Message 1002 is sent only on a successful start. Its "bIsSensor" flag is true only
    		// when useStatus is USE_SENSOR.
    		Message startGMsg = handler.obtainMessage(1002);
    		Bundle data = new Bundle();
    		data.putBoolean("bIsSensor", (sensorStatus.useStatus == GravitySensorStatus.UseStatus.USE_SENSOR)?true:false);
    		startGMsg.setData(data);
    		handler.sendMessage(startGMsg);
    	}
    	return ret;
	}
	
	public _GPSInfo getGPSInfo() {
	    return natives.nativeGetGPSInfo();
	}
		
	public int getSensorActionStatus() {
		// Native codes map as follows: 0 is moving, 1 is a left turn, 2 is a right turn and 3 is
		// stopped. Any other code counts as moving.
		int sensor_mode = natives.nativeGetSensorAction();
		switch(sensor_mode) {
		case 0: sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_MOVING; break;
		case 3: sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_STOP; break;
		case 1: sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_LEFT_TURN; break;
		case 2: sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_RIGHT_TURN; break;
		default:
			sensorStatus.actionStatus = GravitySensorStatus.ActionStatus.ACTION_MOVING; break;
		}
		// The caller receives the enum ordinal, so the meaning of the number depends on the
		// declaration order in GravitySensorStatus.
		return sensorStatus.actionStatus.ordinal();
	}

	public int getSensorErrorStatus() {
		return sensorStatus.errorStatus.ordinal();
	}

	public int getSensorUseStatus() {
		return sensorStatus.useStatus.ordinal();
	}

	public int getSensorSensiblityStatus() {
		return sensorStatus.sensibilityStatus.ordinal();
	}
	
}
