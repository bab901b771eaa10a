/*
 * Declares the Java side of a JNI bridge. Every method except the constructors is native, and
 * every native method is synchronized on the instance. Calls through one Natives object therefore
 * run one at a time, while separate instances do not block each other. Results come back as int,
 * boolean or String values, as data objects from the dataset package, or through caller-owned byte
 * arrays. The class has no field besides libraryName, so any state lives on the native side.
 */
package com.tw.cydavan.jni;

import com.tw.cydavan.dataset._GPSInfo;
import com.tw.cydavan.dataset._MMCInfo;
import com.tw.cydavan.dataset._SATInfo;
import com.tw.cydavan.dataset._SensorRawData;

public class Natives {
	
	/**
	 * JNI binds each native method by its class and method name, so the library with this name
	 * must be loaded before the first call, or UnsatisfiedLinkError is thrown. Renaming a method
	 * or moving the class also breaks that binding.
	 */
	public static final String libraryName = "jni-mapmatch";
	
	public Natives() {
	}
	
	/**
	 * The int argument is ignored; both constructors produce identical objects.
	 */
	public Natives(int i) {
	}
	
	public synchronized native void nativeClearRouteTbl();
	
	public synchronized native int nativeInitMap(String dir);
	
    public synchronized native void  nativeSetNetworkCoordinate(float x, float y);
    
    public synchronized native void  nativeSetNetworkCoordinateByBessel(int  x, int  y, int i32Acc, short u16TrueHead, float fAvgSpeed, int nLidarScore);
	
	/**
	 * The byte array and a separate int size go to native code as given; nothing here checks that
	 * datasize fits routedata.length.
	 */
	public synchronized native int nativeSetRouteTable(byte[] routedata, int datasize);
	
	public synchronized native void nativeSetSimulatePause(boolean pausestatus);

	/**
	 * The returned _SATInfo is created on the native side, so renaming or retyping its fields can
	 * break the native code that fills them.
	 */
	public synchronized native _SATInfo nativeGetSATInfo();
	
	public synchronized native void nativeGetSATInfoArray(String filename);
	
	public synchronized native _MMCInfo nativeGetMMCInfo();
	
	public synchronized native void nativeSetLastDpCoordinate(int dpX, int dpY, int llala);
	
	public synchronized native void  nativeSetLastPosSavedInZone(boolean bSaved);
		
	public synchronized native void nativeSetGuideCode(int identifier, int stringcode);
	
		public synchronized native String nativeGetMapmatchVersion();
	
	public synchronized native boolean nativeGetSimulatePause();

	public synchronized native void nativeSetSimulateIndex(int index, int frequency);

	public synchronized native int nativeGetSimulatePos();

	public synchronized native void    nativeSetSimulateStartStop(boolean bool);
	
	public synchronized native void setMMCSite(String filename, int xpos, int ypos, int headingpos);
	
	public synchronized native int startLiveLogging(String filename);
	
	public synchronized native void stopLiveLogging();
		
	public synchronized native int nativeGetNmeaLogSize();
	
	/**
	 * The buffer belongs to the caller, and nothing on the Java side compares size with
	 * array.length before the call.
	 */
	public synchronized native int nativeGetNmeaLog(byte[] array, int size);

	public synchronized native int nativeGetDebugLog(byte[] array, int size);
	
	public synchronized native int nativeGetDebugLogSize();
	
	public synchronized native int nativeGetGPSUpdateTime();
	
	public synchronized native _GPSInfo nativeGetGPSInfo();
	
	public synchronized native void nativeSetConfigureMMC(boolean dr_sensor, boolean gps, boolean mapmatch);
	
	public synchronized native void    setDoingRoute();
	
	public synchronized native void    setDoingReRoute();

	public synchronized native int getLogCountDown();
	
	public synchronized native void setLogCountDown();

	public synchronized native void nativeDebugLog(int debugmode, String logstring);
	
	public synchronized native int nativeGetLinkCollection(byte[] array);
	
	public synchronized native int nativeGetLogCollection(byte[] array);
	
	public synchronized native boolean nativeSetDRMString(String path);
	
	public synchronized native void nativeChangeLink();
	
	public synchronized native boolean nativeGetIsEscapeLinkNowFlag();
	
	public synchronized native void nativeSetIsEscapeLinkNowFlag(boolean enabled);
	
	public synchronized native int nativeGetSensorAction();
	
	public synchronized native void nativeSetSimulatePercentage(int percent);
	
	public synchronized native void nativeSetSimulateSpeed(int speed);
	
	public synchronized native void nativeSetMapmatchLocationMode(boolean bLocationMode);
	
	public synchronized native void nativeSetMapmatchCheckDevice(int deviceType);
	
	public synchronized native int nativeStartGravity(String loggingPath,String logName);
	
	public synchronized native int nativeStopGravity();
	
	public synchronized native int nativeStopLogging();
	
	public synchronized native boolean nativeGetUseSensor();
	
	public synchronized native int nativeSetUseSensorStatus(boolean onTurn,int logMode);
	
	public synchronized native void nativeSetCRoadSkipMode(boolean mode);	
	
	public synchronized native int nativeSetLogFileName(int modeSelect, String fileName);
	
	public synchronized native int nativeMapMatch(boolean isSimulate, int angle);

	public synchronized native int  nativeSetRouteTableInDirect(String fileName);	

	public synchronized native int  nativeSetNMEAData( String dataFileName,int model);	

	/**
	 * The caller's _SensorRawData object is passed as is; any native access to its fields goes by
	 * JNI name and type.
	 */
	public synchronized native int  nativeSetSensorData( _SensorRawData sensor_data);	

	public synchronized native void  nativeSetSimulatePos(int densityIndex);	

	public synchronized native int nativeSetBackground(boolean on);
	
}
