/*
 * Feeds Android motion sensor readings and NMEA text to a native gravity and GPS engine through
 * Natives. startSensor sets the mode from its option string, starts the native side, and on
 * success posts message 1002 to the handler; initSensors also registers magnetic, accelerometer
 * and orientation listeners, but only in GPS_SENSOR mode. Listener callbacks cache readings, and
 * once both a magnetic and an accelerometer sample are cached, sendSensorData scales them to
 * integers and forwards them at most once per 55 ms. The shared status object holds mode and error
 * state, exposed as enum ordinals.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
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

public class GravitySensorController {

	/**
	 * Standard gravity in m/s²; accelerometer readings are divided by it, so 9.8 m/s² becomes 1.0
	 * g.
	 */
	public static final float GRAVITY_ACCEL = 9.8f;
	public SensorManager sensorManager = null; // 所使用的Sensor Manager  
	public SensorEventListener sensorListener = null;
	public Natives natives;
	// provides the sensor values for acceleration
	public  float accelX, accelY, accelZ = 0;
	public float magX, magY, magZ = 0;
	public GravitySensorStatus status = new GravitySensorStatus();
	public Sensor magneticSensor;
	public Sensor orientationSensor;
	public Sensor accelerometerSensor;

	public long lastUpdateTime = 0;	// 上次更新的時間

	public int azimuth = 0;
	public int roll = 0;
	public int pitch = 0;

	public class SensorListener implements SensorEventListener {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.equals(magneticSensor)) {
				setMagneticValues(event.values[0], event.values[1], event.values[2]);

			} else if (event.sensor.equals(accelerometerSensor)) {
				setGravityValues(event.values[0]/GRAVITY_ACCEL,  event.values[1]/GRAVITY_ACCEL,  event.values[2]/GRAVITY_ACCEL);

			} else if (event.sensor.equals(orientationSensor)) {
				setOrientationValues((int)event.values[0], (int)event.values[1], (int)event.values[2]);

			}

			// Orientation samples are cached but do not gate forwarding; only a fresh magnetic and
			// accelerometer pair does.
			if (magReady == true  && accelReady==true ) {

				sendSensorData();
			}


		}
	};

	public boolean running = false;  // indicates if the native gravity service has started
	public boolean useSensor = false;
	public boolean magReady = false;
	public boolean accelReady = false;
	public boolean orientationReady = false;


	public Handler handler;

	/**
	 * Sets default status (stopped, device source, no error, no sensor use, high sensitivity),
	 * then starts the native side in GPS ONLY mode, so no listeners are registered until
	 * initSensors is called with GPS_SENSOR.
	 */
	public GravitySensorController(Context context, Handler handler, Natives natives) {

		this.handler = handler;

		status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_STOP;
		status.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
		status.errorStatus = GravitySensorStatus.ErrorStatus.NO_ERROR;
		status.useStatus = GravitySensorStatus.UseStatus.NO_USE_SENSOR;
		status.sensibilityStatus = GravitySensorStatus.SensibilityStatus.SENSIBILITY_HIGH;
		this.lastUpdateTime = System.currentTimeMillis();
		this.natives = natives;
		

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing sensor service is recorded as a hardware error; initSensors then downgrades a
		// GPS_SENSOR request to GPS ONLY.
		if (sensorManager == null) {
			status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}
		sensorListener = new SensorListener(); // sensor listener
		initSensors("GPS ONLY","dummy");

	}

	/**
	 * True only when the native side is running and the latest recognized mode uses sensors.
	 */
	public boolean  isReady(){
		return (running && useSensor);
	}

	/**
	 * Clears running and the ready flags, so later events and NMEA feeds are no longer passed on;
	 * the native side itself is not told to stop here.
	 */
	public  void  stopListening() {
		running = false;
		magReady = false;
		accelReady = false;
		orientationReady = false;

		sensorManager.unregisterListener(sensorListener, orientationSensor);
		sensorManager.unregisterListener(sensorListener, magneticSensor);
		sensorManager.unregisterListener(sensorListener, accelerometerSensor);

	}


	public void finalize() throws Throwable {
		sensorManager.unregisterListener(sensorListener);
	}

	public _GPSInfo getGpsInfo(){
		return natives.nativeGetGPSInfo();
	}
	
	public int getActionStatus() 
	{		
		int ret = 0;
		// Maps native codes 0 to 3 onto action states, treating any other code as moving; the
		// caller receives the enum ordinal, not the native code.
		ret = natives.nativeGetSensorAction();
		switch (ret) {
		case 0:
			status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_MOVING;
			break;
		case 1:
			status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_LEFT_TURN;
			break;
		case 2:
			status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_RIGHT_TURN;
			break;
		case 3:
			status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_STOP;
			break;
		default:
			status.actionStatus = GravitySensorStatus.ActionStatus.ACTION_MOVING;
			break;
		}
		return status.actionStatus.ordinal();
	}

	public int getErrorStatus()
	{
		return status.errorStatus.ordinal();
	}
	
	public int getSensibilityStatus()
	{
		return status.sensibilityStatus.ordinal();
	}
	
	public int getUseStatus() 
	{
		return status.useStatus.ordinal();
	}	
	
	public int startSensor(String option, String value) {
		//sensor default sensitive
		status.sensibilityStatus = GravitySensorStatus.SensibilityStatus.SENSIBILITY_HIGH;

		// Options are matched exactly; an unrecognized option leaves the mode fields as they were
		// but is still passed to the native start.
		if( option.equals("GPS_SENSOR"))
		{
			status.useStatus = GravitySensorStatus.UseStatus.USE_SENSOR;
			useSensor = true;
			status.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
		}
		else if( option.equals("GPS ONLY")){
			status.useStatus = GravitySensorStatus.UseStatus.NO_USE_SENSOR;
			useSensor = false;
			status.dataSource = GravitySensorStatus.DataSource.FROM_DEVICE;
			
		}
		else if( option.equals("LOGRUN") ) {
			useSensor = false;
			status.dataSource = GravitySensorStatus.DataSource.FROM_LOG;
		}
		

		int ret = natives.nativeStartGravity(option,value);
		
		if( ret >= 0)
			running = true;
		else
			running = false;

		if( running ) {

			// Announces a successful start to the handler as message 1002, with bIsSensor telling
			// whether sensor mode is active.
			final Message msg = this.handler.obtainMessage(1002);

			Bundle bBundle = new Bundle();
			
			if( status.useStatus == GravitySensorStatus.UseStatus.USE_SENSOR )
				bBundle.putBoolean("bIsSensor", true);
			else
				bBundle.putBoolean("bIsSensor", false);

			msg.setData(bBundle);
			this.handler.sendMessage(msg);

		}
		return ret;
	}


	/**
	 * Stores the second axis in accelZ and the third in accelY; magnetic values are stored the
	 * same way, and sendSensorData reads them by these field names.
	 */
	public final synchronized void setGravityValues(float x, float y, float z) {
	 	accelX= x;
		accelZ= y;
		accelY= z;

		accelReady = true;
	}
	
	public final synchronized void setMagneticValues(float x, float y, float z) {
	 	magX=x;
		magZ=y;
		magY=z;

		magReady = true;
	}
	
	public int feedNmeaData(String nmea, int len) 
	{
		int  ret = 0;
		
		// Before a successful start, NMEA text is dropped and 0 returned without calling the
		// native side.
		if( running != true )
			return 0;
		ret = natives.nativeSetNMEAData(nmea, len);

		
		return ret;
	}

	public final synchronized void  setOrientationValues(int inAzimuth, int inRoll, int inPitch) {
		azimuth = inAzimuth;
		roll = inRoll;
		pitch=inPitch;

		orientationReady = true;
	}

	public final synchronized void sendSensorData(){

			long nowTime =   System.currentTimeMillis();
			// Elapsed milliseconds since the last forward or construction; events within 55 ms are
			// dropped, and the interval that passes is sent as magTimeInterval, e.g. 60.
			int timelag = (int)(nowTime - this.lastUpdateTime) ;


			// throttle updates to the native side
			if (timelag < 55) {
				return;
			}
			// The window restarts even when not running; the flags then stay set, so each later
			// sensor event triggers another attempt.
			this.lastUpdateTime = nowTime;

			if (running) {
				
				_SensorRawData sensorRawData = new _SensorRawData();
			// Magnetic values are negated and scaled by 3, e.g. magX 20 gives mx -60.
			sensorRawData.mx = (int) (-magX * 3);
			sensorRawData.my = (int) (-magY * 3);
			sensorRawData.mz = (int) (-magZ * 3);
			// Acceleration in g is offset from 4 and scaled by 220, e.g. accelX 1.0 gives (4 -
			// 1.0) * 220 = 660 and 0 gives 880; the int cast truncates toward zero.
			sensorRawData.ax = (int) ((4 - accelX)*220);
		  	sensorRawData.ay = (int) ((4 - accelY)*220);
		  	sensorRawData.az = (int) ((4 - accelZ)*220);

			sensorRawData.azimuth = azimuth;
			sensorRawData.roll = roll;
			sensorRawData.pitch = pitch;
			sensorRawData.magTimeInterval = timelag;
				natives.nativeSetSensorData(sensorRawData);

				new SimpleDateFormat("HHmmss").format(new Date(nowTime));
			// After this, a new magnetic and a new accelerometer sample must both arrive before
			// the next forward.
			magReady = false;
			accelReady = false;
			orientationReady = false;
		}
	
	}


	public int initSensors(String option, String value) {
		// A GPS_SENSOR request becomes GPS ONLY whenever no sensor service is available.
		if (sensorManager == null && option.equals("GPS_SENSOR") )
			option = "GPS ONLY";
		
		// Starts the native side first; a negative result is returned before any sensor work.
		int ret = startSensor(option, value);
		if (ret < 0) {
			return ret;
		}

		// Only GPS_SENSOR mode goes on to register listeners; other modes return 0 here.
		if (option.equals("GPS_SENSOR")) {
			if (useSensor) {
				status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_INIT_SUCCESS;
			} else {
				status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_INIT_FAIL;
				return startSensor("GPS ONLY", "dummy");
			}
		} else
			return 0;

		// Default sensors are looked up once and kept; a missing one is recorded as a hardware
		// error but setup continues.
		if (orientationSensor == null) {
			orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			if (orientationSensor == null) {
				status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
			}
		}
		if (accelerometerSensor == null) {
			this.accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometerSensor == null) {
				status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
			}
		}
		if (magneticSensor == null) {
			this.magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if (magneticSensor == null) {
				status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
			}
		}

		// Magnetic and accelerometer use the game rate, orientation the normal rate; any failed
		// registration overwrites the earlier success status with a hardware error.
		if (sensorManager.registerListener(sensorListener,
				magneticSensor,
				SensorManager.SENSOR_DELAY_GAME) == false) {
			status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}

		if (sensorManager.registerListener(sensorListener,
				accelerometerSensor,SensorManager.SENSOR_DELAY_GAME) == false) {
			status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}

		if (sensorManager.registerListener(sensorListener,
				orientationSensor, SensorManager.SENSOR_DELAY_NORMAL) == false) {
			status.errorStatus = GravitySensorStatus.ErrorStatus.SENSOR_HW_ERROR;
		}

		

		return ret;
	}
}
