/*
 * Wraps a native map-matching engine, feeds it GPS fixes and republishes its results. The module
 * owns GPS and gravity-sensor helpers and filters incoming fixes by UTC time and NMEA status
 * before running a native match; it copies the native result structs into shared GPSInfo, MMCInfo
 * and SATInfo objects that callers read through the Get methods. StartMapMatch loads map data and
 * starts a thread running shMmcRun. StopMapMatch clears the run flag, ends the sensor side, then
 * interrupts and joins that thread. The static lock serializes native match calls between that
 * thread, dummy NMEA injection and the end of simulation. Simulation mode skips fix filtering and
 * paces full matches by elapsed time.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pritabex.melvotor.M_NaviDataController;
import com.tw.cydavan.dataset._GPSInfo;
import com.tw.cydavan.dataset._MMCInfo;
import com.tw.cydavan.dataset._SATInfo;
import com.tw.cydavan.jni.Natives;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;
import com.tw.cydavan.remote.mapmatch.SATInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import unnamed.MMCCallBack;
import unnamed.MMCCallBackImpl;
import unnamed.MapMatchLoop;
import unnamed.MMCHandler;
import unnamed.GpsType;
import unnamed.MsgType;

public class MMCModule {
	/**
	 * Handler message codes; InitGPS posts MSG_MAPMATCH and carries the message and GPS types in a
	 * Bundle.
	 */
	protected static final int MSG_MAPMATCH = 1001;
	protected static final int MSG_GRAVITY = 1002;
	protected static final int MSG_NMEA_LOGDRIVE = 1003;
	protected static final int MSG_SIMULATION = 1004;
	
	/**
	 * Static, so it is shared by every instance; it guards native match calls in runMapMatch,
	 * sendDummyNMEA and setSimulateStartStop, and getLock exposes it to collaborators.
	 */
	private static Object lock = new Object();
	
	private GPSModule           gpsMoudle         = null;
	private GravityModule       gravityModule     = null;
	private Natives             natives           = null;

	/**
	 * Raw native structs; updateMmcInfo and updateSatInfo copy them into the remote-facing types
	 * below.
	 */
	private _MMCInfo            rawMmcInfo        = null;
	private _GPSInfo            rawGpsInfo        = null;
	private _SATInfo            rawSatInfo        = null;

	private GPSInfo             gpsInfo           = null;
	private MMCInfo             mmcInfo           = null;
	private SATInfo             satInfo           = null;

	/**
	 * NMEA status of the previous fix, 'A' valid or 'V' void; processGpsUpdate compares it with
	 * the new status to detect V-to-A and A-to-V changes.
	 */
	private char                lastGpsStatus     = 'V';
	/**
	 * The three UTC components of the current and previous fix; a fix whose UTC equals utcLast
	 * counts as a repeat.
	 */
	private int                 utcCurrent[]      = new int[3];
	private int                 utcLast[]         = new int[3];

	private Context             context           = null;

	private int                 speedMode         = 1;
	private long                elapsedNanos      = System.currentTimeMillis();
	private long                elapsedMillis     = 0;
	/**
	 * Reference point for simulation pacing in runMapMatch; it changes only through setStartNanos.
	 */
	private long                startNanos        = System.nanoTime();

	/**
	 * Wall-clock time of the last matched fix; -1 means none yet, and getLocationUpdated returns
	 * false for it.
	 */
	private long                lastFixMillis     = -1;
	private long                lastLogMillis     = -1;
	private long                createdMillis     = System.currentTimeMillis();

	/**
	 * Index 1 is set and cleared together with index 0; index 5 starts true, so the signal counts
	 * as lost until an accepted fix clears it.
	 */
	private boolean             enableFlags[]     = new boolean[6]; //0.쓰레드 진행, 4. log, 5.신호끊김.
	private boolean             simulation        = false;
	private boolean             gpsEnable         = false;
	private boolean             ready             = true;
	private boolean             isGpsValue        = false;
	private boolean             mGpsOnInit        = false;
	private boolean             isInit            = false;
	/**
	 * Mode from the last processGpsUpdate call, reused by runMapMatch.
	 */
	private int                 matchmode         = 1;

	private boolean             isDebuging        = false;
	MMCOptionManager            oManager          = null;
	/**
	 * Built with this module during field initialization, before the constructor body passes it to
	 * GPSModule.
	 */
	MMCCallBack                 mMMCCallBack      = new MMCCallBackImpl(this);
	
	//service
	private Runnable			shMmcRun		  = new MapMatchLoop(this);
	private Thread				shMmcThread		  = null;
	//log
	private float               fDisplacement     = (float) 0.0;
	private long                lngTotalDisMillis = System.currentTimeMillis();
	//LOG
	private int                 nILogMode         = -1;
	private String              strLogFileName    = new String("");
	//service
	private	Handler				handler			  = null;
	//
	private GPSInfo 			defualtInfo = new GPSInfo();
	private SATInfo 			nosatInfo   = new SATInfo();

	/**
	 * Static cache, shared across instances and filled once by getMapMatchVersion.
	 */
	static String mMapmatchVersion = null;

	/**
	 * Static accessors take the module explicitly so that helper classes can reach its private
	 * state; setStartNanos returns the value it stored.
	 */
	public static long setStartNanos(MMCModule module, long startNanos) {
		module.startNanos = startNanos;
		return startNanos;
	}

	public static Object getLock() {
		return lock;
	}

	public static GravityModule getGravityModule(MMCModule module) {
		return module.gravityModule;
	}

	public static void requestGpsUpdate(MMCModule module, int mode, int from) {
		module.processGpsUpdate(mode, from);
	}

	public static void requestSatInfoUpdate(MMCModule module, _SATInfo data) {
		module.updateSatInfo(data);
	}

	public static GPSInfo getGpsInfo(MMCModule module) {
		return module.gpsInfo;
	}

	public static MMCInfo getMmcInfo(MMCModule module) {
		return module.mmcInfo;
	}

	/**
	 * Returns the live array, so a caller's writes change this module's flags.
	 */
	public static boolean[] getEnableFlags(MMCModule module) {
		return module.enableFlags;
	}

	public static void requestMapMatch(MMCModule module) {
		module.runMapMatch();
	}

	public static int getSpeedMode(MMCModule module) {
		return module.speedMode;
	}

	public static Natives getNatives(MMCModule module) {
		return module.natives;
	}

	public static boolean isReady(MMCModule module) {
		return module.ready;
	}

	/**
	 * Order matters: handler and natives must exist before GravityModule, which receives both.
	 */
	public MMCModule(Context context) {
		this.context = context;
		//handler
		handler			 = new MMCHandler(this);    
		// natives
		natives          = new Natives();
		gravityModule    = new GravityModule(context, handler, natives);
		gpsMoudle        = new GPSModule(context);
		gpsMoudle.setMMCModuleCallBack(mMMCCallBack);
		// enableFlag
		enableFlags[0]   = false; // mapmatch thread 구동 여부
		enableFlags[1]   = false;
		enableFlags[5]   = true;

		// etc buffer
		rawMmcInfo       = new _MMCInfo();
		rawGpsInfo       = new _GPSInfo();
		rawSatInfo       = new _SATInfo();
		gpsInfo          = new GPSInfo();
		mmcInfo          = new MMCInfo();
		satInfo          = new SATInfo();
		// nullCase
		defualtInfo      = new GPSInfo();
		nosatInfo        = new SATInfo();
		ready = true;

		oManager = new MMCOptionManager(this.context);
		// The native device check gets 1 for models whose names start with either of the two
		// prefixes and 2 for all others.
		natives.nativeSetMapmatchCheckDevice(!Build.MODEL.startsWith("LG-F460") && !Build.MODEL.startsWith("SM-G720") ? 2 : 1);
	}

	public void SetNetworkLocation(float x, float y) {
		natives.nativeSetNetworkCoordinate(x, y);
	}

	public void SetNetworkLocationByBessel(int x, int y, int z, short cost, float speed, int index) {
		natives.nativeSetNetworkCoordinateByBessel(x, y, z, cost, speed, index);
	}
	
	/**
	 * Starting does nothing if a log drive is already running. If the gravity module rejects the
	 * log file with a negative result, it falls back to GPS-only and returns before the status is
	 * set, so log drive stays off. Stopping returns to GPS-only, feeds one dummy NMEA sentence,
	 * and drains the displacement sum and the native log collection into a local 8192-byte buffer
	 * so neither carries over.
	 */
	public void setLogDrive(boolean isLogDrive, String logFilePath) {
		if (isLogDrive) {
			if (gpsMoudle.isNMEA_LOGDRIVE())
				return;
			if(gravityModule.startGravity("LOGRUN", logFilePath)<0){
				// Logdrive 실패시.
				gravityModule.startGravity("GPS ONLY", "dummy");
				return;
			}
			gpsMoudle.StartLogThread();
			
						
		} else {
			if (!gpsMoudle.isNMEA_LOGDRIVE())
				return;
			gpsMoudle.StopLogThread(false);

			gravityModule.startGravity("GPS ONLY", "dummy");
			String sDummy = gpsMoudle.getDummyNMEA();
			gravityModule.setNMEAData(sDummy, sDummy.length());

			getDisplacement();
			byte[] data = new byte[8192];
			getLogCollection(data);
		}
		
		gpsMoudle.setLogDriveStatus(isLogDrive);
	}
	
	/**
	 * Java-thread variant: starting does not touch the gravity module; stopping resets it through
	 * initializeGravity and does not drain displacement or logs.
	 */
	public void setLogDriveInJava(boolean isLogDrive, String logFilePath) {
		if (isLogDrive) {
			if (gpsMoudle.isNMEA_LOGDRIVE())
				return;
			gpsMoudle.StartLogThreadJAVA(logFilePath);
		} else {
			if (!gpsMoudle.isNMEA_LOGDRIVE())
				return;
			gpsMoudle.StopLogThreadJAVA();
			gravityModule.initializeGravity("GPS ONLY", "dummy");
			String sDummy = gpsMoudle.getDummyNMEA();
			gravityModule.setNMEAData(sDummy, sDummy.length());
		}
		
		gpsMoudle.setLogDriveStatus(isLogDrive);
	}

	/**
	 * Returns true only when the location manager started with a non-negative result and GPS is
	 * enabled in settings. Map data is loaded before the run flags are set and the thread is
	 * started, so the first loop pass finds the map. The thread starts even when the result is
	 * false.
	 */
	public boolean StartMapMatch(String logfilepath) {
		// gps request
		boolean gpsOn = GPSModule.isGpsEnabled(context);
		
		// LocationManager 시작 실패 시 false
		boolean started = gpsMoudle.StartLocationManager() < 0 ? false : gpsOn;

		natives.nativeInitMap(M_NaviDataController.getPath("MAPDATA_PATH"));
		
		enableFlags[0] = true;
		enableFlags[1] = true;
		shMmcThread = new Thread(shMmcRun, "MMCThreadProc");
		shMmcThread.start();
		getMapMatchVersion();
		return started;
	}

	/**
	 * Only a non-null native version is cached; a null result returns "v1.3.0" without caching, so
	 * the next call asks the native side again.
	 */
	public String getMapMatchVersion() {
		if (mMapmatchVersion == null) {
			String version = natives.nativeGetMapmatchVersion();
			if (version == null)
				return "v1.3.0";
			else
				mMapmatchVersion = String.copyValueOf(version.toCharArray());
		}

		return mMapmatchVersion;
	}

	public boolean setDRMString(String DRMStr) {
		return natives.nativeSetDRMString(DRMStr);
	}

	/**
	 * The run flags are cleared first so processGpsUpdate and runMapMatch return early while
	 * teardown runs. join waits for the loop to end; if this thread is interrupted, a toast is
	 * shown and the reference is cleared anyway.
	 */
	public void StopMapMatch() {

		//service stop
		enableFlags[0] = false;
		enableFlags[1] = false;
		
		if(gravityModule != null)
			gravityModule.endGravity();
		
		gpsMoudle.StopLocationManager();
		if(gpsMoudle.isNMEA_LOGDRIVE())
			gpsMoudle.StopLogThread(true);
		else
			stopLogging();

		gravityModule.initializeGravity("GPS ONLY", "dummy");
		
		if(shMmcThread != null){
			try {
				shMmcThread.interrupt();
				shMmcThread.join();
			} catch (InterruptedException e) {
				Toast.makeText(context,
						"InterruptedException m_mmcThread",
						Toast.LENGTH_SHORT).show();
			}
		}
		shMmcThread = null;
	}

	public void sendDummyNMEA() {
		synchronized(lock) {
			String sDummy = gpsMoudle.getDummyNMEA();
			gravityModule.setNMEAData(sDummy, sDummy.length());;
		}
	}

	/**
	 * Filters a fix before matching; flag stays true only for fixes worth matching. Fixes whose
	 * source equals isMSG_LOG() skip the UTC filter. A fix with zero UTC and zero position marks
	 * the signal lost and is skipped. A repeat of the last UTC is matched only on a V-to-A change.
	 * For example, 12:00:05 first arrives as V and then again as A: the second copy is matched and
	 * the lost flag is cleared. A new UTC is stored; an A-to-V change is skipped and marks the
	 * signal lost, and any other change is matched.
	 */
	private void processGpsUpdate(int mStartupdate, int from) {

		if(!enableFlags[0])
			return;

		if (simulation) {
			lastFixMillis = System.currentTimeMillis();
			return;
		}

		_GPSInfo rgps = gravityModule.getGPSInfo();

		boolean flag = true;
		if (rgps != null) {
			if (from != gpsMoudle.isMSG_LOG()) {
				utcCurrent[0] = rgps.UTC[0];
				utcCurrent[1] = rgps.UTC[1];
				utcCurrent[2] = rgps.UTC[2];

				if (rgps.UTC[0] == 0 && rgps.UTC[1] == 0 && rgps.UTC[2] == 0
						&& rgps.Lon == 0 && rgps.Lat == 0) { 
					lastGpsStatus = rgps.Status;
					enableFlags[5] = true;
					flag = false;
				} else if (utcCurrent[0] == utcLast[0]
						&& utcCurrent[1] == utcLast[1]
						&& utcCurrent[2] == utcLast[2]) { // 이전 받은 GPS와 초 단위가 갖은 경우
					if (rgps.Status == 'A' && lastGpsStatus == 'V') { // 그리고, 이전 것은 신호가 유효하지 않았으나, 현재받은 GPS 값은 신호가 있는 경우
						elapsedMillis = 0;
						enableFlags[5] = false;
						lastGpsStatus = rgps.Status;
					} else {
						flag = false;
					}
				} else if (utcCurrent[0] != utcLast[0]
						|| utcCurrent[1] != utcLast[1]
						|| utcCurrent[2] != utcLast[2]) { // 이전 받은 GPS와 초 단위가 다른 경우
					elapsedMillis = 0;

					utcLast[0] = utcCurrent[0];
					utcLast[1] = utcCurrent[1];
					utcLast[2] = utcCurrent[2];

					if (rgps.Status == 'V' && lastGpsStatus == 'A') { // 그리고, 이전 것은 A였고, 현재받은 GPS 값은 V인 경우
						flag = false;
						lastGpsStatus = rgps.Status;
						enableFlags[5] = true;
					} else {
						enableFlags[5] = false;
						lastGpsStatus = rgps.Status;
					}
				}
			} 
			// Matching uses the caller's mode, which runMapMatch then reuses, after telling the
			// native side whether location mode is active.
			if(flag) {
				matchmode = mStartupdate;

				long laststate = System.currentTimeMillis();
				natives.nativeSetMapmatchLocationMode(gpsMoudle.isLOCATION());
				natives.nativeMapMatch(false, matchmode);
				long laststate2 = System.currentTimeMillis();

				rawMmcInfo = natives.nativeGetMMCInfo();
				updateMmcInfo(rawMmcInfo);
				gpsInfo.UsedSatNo = rgps.UsedSatNo;
				gpsInfo.Date_yy = rgps.Date_yy;
				gpsInfo.Date_mm = rgps.Date_mm;
				gpsInfo.Date_dd = rgps.Date_dd;
				gpsInfo.UTC_hh = rgps.UTC_hh;
				gpsInfo.UTC_mm = rgps.UTC_mm;
				gpsInfo.UTC_ss = rgps.UTC_ss;
				gpsInfo.Course = rgps.Course;
				gpsInfo.SpeedK = rgps.SpeedK;
				gpsInfo.Status = rgps.Status;
				gpsInfo.Dimension = (byte) rgps.Dimension;
				gpsInfo.Date = rgps.Date;
				gpsInfo.UTC = rgps.UTC;
				gpsInfo.Lon = rgps.Lon;
				gpsInfo.Lat = rgps.Lat;
				gpsInfo.Height = rgps.Height;
				gpsInfo.nGpsQlty = rgps.nGpsQlty;
				gpsInfo.HDOP = rgps.HDOP;
				gpsInfo.bIsDR = rgps.bIsDR;
				gpsInfo.bIsJump = rgps.bIsJump;
				gpsInfo.nAccuracy = gpsMoudle.getnAccuracy();

				// 1 only when the native gpsStatus is 0 and a fix arrived within 2.5 s at the last
				// refreshLocationState.
				if (mmcInfo.gpsStatus == 0 && isGpsValue)
					gpsInfo.gpsStatus = 1;
				else
					gpsInfo.gpsStatus = 0;

				// nSerial reflects whether GPS was enabled in settings at the last
				// refreshLocationState.
				if (gpsEnable)
					gpsInfo.nSerial = 1;
				else
					gpsInfo.nSerial = 0;

				rawGpsInfo = rgps;
				// Only displacements in [0, 100) are summed, and only outside log drive for
				// dead-reckoned or 'A' fixes; for example 3.2 is added and 150 is ignored.
				if (rawMmcInfo.displacement < 100.0
						&& rawMmcInfo.displacement >= 0.0) {
					if (!gpsMoudle.isLogDrive())
						if (rgps.bIsDR || rgps.Status == 'A') {
							fDisplacement += rawMmcInfo.displacement;
						}
				}
				rawSatInfo = natives.nativeGetSATInfo();
				updateSatInfo(rawSatInfo);

				long l = System.currentTimeMillis();
				// Dummy NMEA fixes update lastFixMillis but leave lastLogMillis unchanged.
				if (from != gpsMoudle.isMSG_dummyNMEA())
					lastLogMillis = l;
				lastFixMillis = l;
			}
		} 
	}

	/**
	 * Outside simulation, each call runs a native match with the first argument true and refreshes
	 * only the MMC result. In simulation, elapsed time since startNanos is added on every call.
	 * Once it exceeds 900 ms, it is zeroed and a full match runs with the first argument false,
	 * and satellites are refreshed too. For example, startNanos 400 ms ago plus 600 ms already
	 * summed gives 1000, so the full branch runs.
	 */
	private void runMapMatch() {
		
		if(!enableFlags[0])
			return;

		if (natives != null) {
			if (!simulation) {
				synchronized(lock) {
					natives.nativeMapMatch(true, matchmode);
					rawMmcInfo = natives.nativeGetMMCInfo();
					updateMmcInfo(rawMmcInfo);
				}
			} else {
				elapsedNanos = System.nanoTime() - startNanos;
				elapsedMillis += elapsedNanos / 1000000L;

				if (elapsedMillis > 900L) {
					elapsedMillis = 0;
					synchronized(lock) {
						natives.nativeMapMatch(false, matchmode);
						rawMmcInfo = natives.nativeGetMMCInfo();
						updateMmcInfo(rawMmcInfo);
						rawSatInfo = natives.nativeGetSATInfo();
						updateSatInfo(rawSatInfo);
					}
				} else {
					synchronized(lock) {
						natives.nativeMapMatch(true, matchmode);
						rawMmcInfo = natives.nativeGetMMCInfo();
						updateMmcInfo(rawMmcInfo);
					}
				}
			}
		}

	}

	/**
	 * Returns {summed displacement, seconds since the previous call}, with seconds rounded to
	 * nearest by adding 500 ms before dividing: 2600 ms gives (2600 + 500) / 1000 = 3. The sum and
	 * timestamp reset on every call. A negative or above-10000 second count, for example after a
	 * clock change, returns both values as zero.
	 */
	public float[] getDisplacement() {
		float[] dis = new float[2];

		dis[0] = fDisplacement;

		long currTime = System.currentTimeMillis();
		long milldiff = currTime - lngTotalDisMillis + 500L;
		milldiff /= 1000L;

		lngTotalDisMillis = currTime;

		fDisplacement = 0;
		if (milldiff >= 0 && milldiff <= 10000)
			dis[1] = (float) milldiff;
		else {
			dis[0] = 0.0f;
			dis[1] = 0.0f;
		}

		return dis;
	}

	/**
	 * True when timeStamp is non-negative and at most 2500 ms old; the initial -1 gives false, and
	 * a future timestamp gives a negative difference and so true.
	 */
	public boolean getLocationUpdated(long timeStamp) {
		boolean bIsType = false;
		if (timeStamp >= 0) {
			long currTime = System.currentTimeMillis();
			long milldiff = currTime - timeStamp;

			if (milldiff <= 2500) {
				bIsType = true;
			}
		}

		return bIsType;
	}

	public void SetBackGround(boolean bVal) {
		natives.nativeSetBackground(bVal);
	}

	public int getDebugLog(byte[] log, int maxBytes) {
		return natives.nativeGetDebugLog(log, maxBytes);
	}

	public int getNMEALogSize() {
		return natives.nativeGetNmeaLogSize();
	}

	public int getNMEALog(byte[] buffer, int maxBytes) {
		return natives.nativeGetNmeaLog(buffer, maxBytes);
	}

	public int getLogCollection(byte[] buffer) {
		return natives.nativeGetLogCollection(buffer);
	}

	public int getLinkCollection(byte[] buffer) {
		return natives.nativeGetLinkCollection(buffer);
	}

	public void AddNMEAListener() {

	}

	public void RemoveNMEAListener() {
	}

	/**
	 * The live object is returned only while GPS is enabled or a log drive runs; otherwise the
	 * default object comes back with nSerial 0.
	 */
	public GPSInfo GetGPSInfo() {
		if (gpsEnable)
			return gpsInfo;
		else if (gpsMoudle.isNMEA_LOGDRIVE())
			return gpsInfo;
		else {
			defualtInfo.nSerial = 0;
			return defualtInfo;
		}
	}

	/**
	 * Writes into the shared mmcInfo itself, so score 0 and status -2 persist for all holders
	 * until the next native update overwrites them.
	 */
	public MMCInfo GetMMCInfo() {
		if ((!gpsEnable) && (!gpsMoudle.isNMEA_LOGDRIVE())) {
			mmcInfo.gpsscore = 0;
			mmcInfo.gpsStatus = -2;
		}
		return mmcInfo;
	}

	public SATInfo GetSATInfo() {
		if (gpsEnable)
			return satInfo;
		else if (gpsMoudle.isNMEA_LOGDRIVE())
			return satInfo;
		else
			return nosatInfo;
	}

	public void ChangeLink() {
		natives.nativeChangeLink();
	}

	/**
	 * Asynchronous: MMCHandler processes the reset request later on the handler's thread.
	 */
	public void InitGPS() {
		Message msg = handler.obtainMessage(MSG_MAPMATCH);
		Bundle b = new Bundle();
		b.putShort("MsgType", MsgType.FACTORYRESET.code);
		b.putShort("GpsType", GpsType.ANDROID_DEFAULT.code);
		msg.setData(b);
		handler.sendMessage(msg);
	}


	public void ClearRouteTbl() {
		natives.nativeClearRouteTbl();
	}

	/**
	 * The native side receives the full array length; an exception from the native call is shown
	 * as a toast instead of being propagated.
	 */
	public void setRouteTable(byte[] table, int tableCnt) {
		try {
			natives.nativeSetRouteTable(table, table.length);
		} catch (Exception e) {
			Toast.makeText(context, "IOException route table",
					Toast.LENGTH_SHORT).show();
		}
	}
	public void setRouteTableInDirect(String routerJsonFilePath) {
		natives.nativeSetRouteTableInDirect(routerJsonFilePath);
	}

	public void SetLastDpCoordinate(int dpX, int dpY, int zoomLev) {
		natives.nativeSetLastDpCoordinate(dpX, dpY, zoomLev);
	}

	/**
	 * The match runs again at once so the result reflects the new position; setSimulateIndex does
	 * the same.
	 */
	public void setSimulatePos(int pos) {
		if (natives != null) {
			natives.nativeSetSimulatePos(pos);
			runMapMatch();
		}
	}

	public void setSimulateIndex(int index) {
		if (natives != null) {
			natives.nativeSetSimulateIndex(index, 0);
			runMapMatch();
		}
	}

	/**
	 * Outside simulation this reports 0 without asking the native side.
	 */
	public int getSimulatePos() {
		if (!simulation)
			return 0;

		if (natives != null)
			return natives.nativeGetSimulatePos();
		else
			return 0;
	}

	public void setSimulatePause(boolean pause) {
		if (natives != null)
			natives.nativeSetSimulatePause(pause);
	}

	public boolean getSimulatePause() {
		if (!simulation)
			return false;

		if (natives != null)
			return natives.nativeGetSimulatePause();
		else
			return false;
	}

	/**
	 * The flag, GPS module and native side are switched together. On stop, if the last real
	 * location has an accuracy under 50 metres, it is fed back and matched under the lock.
	 * processGpsUpdate now sees simulation false and runs its normal path. The displacement sum
	 * and log collection are then drained, as when a log drive stops.
	 */
	public void setSimulateStartStop(boolean start) {
		if (natives != null) {
			simulation = start;
			gpsMoudle.setSimulateStartStop(start);
			natives.nativeSetSimulateStartStop(start);
			if (start == false) {
				Location mClocation = gpsMoudle.lastLocation;
				if ((mClocation != null && mClocation.hasAccuracy() && (mClocation.getAccuracy() < 50))) {

					gpsMoudle.updateWithNewLocation(mClocation, true);
					synchronized(lock) {
						processGpsUpdate(1, 0);
					}
				}

				getDisplacement();
				byte[] data = new byte[8192];
				getLogCollection(data);
			}
		}
	}

	public void setSimulateSpeed(int speed) {
		if (natives != null)
			natives.nativeSetSimulateSpeed(speed);
	}

	public void setSimulatePercentage(int val) {
		if (natives != null)
			natives.nativeSetSimulatePercentage(val);
	}

	public void setCRoadSkipMode(boolean val) {
		if (natives != null)
			natives.nativeSetCRoadSkipMode(val);
	}

	public void setLastPosSavedInZone(boolean val) {
		if (natives != null)
			natives.nativeSetLastPosSavedInZone(val);
	}

	public void setIsEscapeLinkNowFlag(boolean val) {
		if (natives != null)
			natives.nativeSetIsEscapeLinkNowFlag(val);
	}

	public boolean getIsEscapeLinkNowFlag() {

		if (natives != null)
			return natives.nativeGetIsEscapeLinkNowFlag();
		else
			return false;
	}

	public int getGPSUpdateTime() {
		if (natives != null)
			return natives.nativeGetGPSUpdateTime();
		else
			return 0;
	}

	public int getSensorActionStatus() {
		return gravityModule.getSensorActionStatus();
	}

	public int getSensorErrorStatus() {
		return gravityModule.getSensorErrorStatus();
	}

	public int getSensorUseStatus() {
		return gravityModule.getSensorUseStatus();
	}

	public int getSensorSensiblityStatus() {
		return gravityModule.getSensorSensiblityStatus();
	}

	public void SetSpeedMode(int mode) {
		speedMode = mode;
	}

	public void UpdateNMEAStringForBluetooth(long arg0, String nmeaStr) {
	}

	/**
	 * Builds a fresh object and swaps the reference, so a reader holding the old one never sees a
	 * half-copied set. At most 64 entries are copied and none for a negative count, while
	 * ViewSatNo keeps the reported value.
	 */
	private void updateSatInfo(_SATInfo data) {
		SATInfo ret = new SATInfo();
		ret.ViewSatNo = data.ViewSatNo;
		ret.Dimension = (byte) data.Dimension;

		int cnt = data.ViewSatNo;

		if (cnt > 64) {
			cnt = 64;
		}

		for (int i = 0; i < cnt; i++) {
			ret.EAngle[i] = data.EAngle[i];
			ret.IsUsed[i] = data.IsUsed[i];
			ret.BAngle[i] = data.BAngle[i];
			ret.PRN[i] = data.PRN[i];
		}

		satInfo = ret;
	}

	/**
	 * Unlike updateSatInfo, this copies in place into the shared object, so holders of mmcInfo see
	 * each field change; narrower native fields are cast to byte.
	 */
	private void updateMmcInfo(_MMCInfo mmcInfo_) {
		mmcInfo.reversed = mmcInfo_.reversed;
		mmcInfo.mapid = mmcInfo_.mapid;
		mmcInfo.linkid = mmcInfo_.linkid;
		mmcInfo.heading = mmcInfo_.heading;
		mmcInfo.segment = mmcInfo_.segment;
		mmcInfo.speed = mmcInfo_.speed;
		mmcInfo.status = mmcInfo_.status;
		mmcInfo.snodeid = mmcInfo_.snodeid;
		mmcInfo.enodeid = mmcInfo_.enodeid;
		mmcInfo.speed_kmh = mmcInfo_.speed_kmh;
		mmcInfo.lon = mmcInfo_.lon;
		mmcInfo.lat = mmcInfo_.lat;
		mmcInfo.distance = mmcInfo_.distance;
		mmcInfo.linkratio = mmcInfo_.linkratio;
		mmcInfo.nMMCStatus = mmcInfo_.nMMCStatus;
		mmcInfo.nRoadPassWay = mmcInfo_.nRoadPassWay;
		mmcInfo.nCurRoadMMState = mmcInfo_.nCurRoadMMState;
		mmcInfo.gpsscore = mmcInfo_.gpsscore;
		mmcInfo.gpsStatus = mmcInfo_.gpsStatus;
		mmcInfo.DRMValue = mmcInfo_.DRMValue;
		mmcInfo.ir = mmcInfo_.ir;
		mmcInfo.displacement = mmcInfo_.displacement;
		mmcInfo.restlat = mmcInfo_.restlat;
		mmcInfo.restlon = mmcInfo_.restlon;
		mmcInfo.sDirectEscape = (byte) mmcInfo_.sDirectEscape;
		mmcInfo.cHotStart = (byte) mmcInfo_.cHotStart;
		mmcInfo.nIsInBound = (byte) mmcInfo_.nIsInBound;
		mmcInfo.cPSaveInZone = (byte) mmcInfo_.cPSaveInZone;
		mmcInfo.cLinkInfo = (byte) mmcInfo_.cLinkInfo;
		mmcInfo.cReserved = (byte) mmcInfo_.cReserved;
	}

	// Log tool 관리
	public int setDebugLogMode(int mode, String strFileName) { 
		if(enableFlags[4]) // 로깅중이면에러.
			return 0;

		if (mode > 3) {
			return 0;
		}

		if(gpsMoudle.isLogDrive()) // LogDrive 중이면
			return 0;
		
		if (nILogMode == mode) {
			return 0;
		}
		if(strFileName.endsWith(".log")) {
			strFileName = strFileName.substring(0, strFileName.length() - 4) + ".txt";	
		}
		
		int logmode = natives.nativeSetLogFileName(mode, strFileName);

		if (logmode > 0) {
			nILogMode = mode;
			strLogFileName = strFileName;
			natives.nativeDebugLog(0, "model :" + Build.MODEL);
		}
		return logmode;
	}
	public int getLogMode () {
		return nILogMode;
	}
	public String getLogFileName () {
		return strLogFileName;
	}
	
	/**
	 * enableFlags[4] is set first so setDebugLogMode refuses while logging. The file name stamps
	 * the time as yyyyMMdd-HHmmss; logDir is joined without a separator, so it must end with one.
	 * A null logDir puts the file one level above the map data path. Native mode 4 replaces any
	 * debug mode, whose state is cleared, and Java-side logging is enabled whatever the native
	 * result.
	 */
	public int startLogging(String logDir) {
		// flag setting 로그중.
		enableFlags[4] = true;
		// File GPS Log 
		long timestamp = System.currentTimeMillis();
		
		// The Seoul time zone is applied to this formatter only.
		TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        sdf.setTimeZone(timeZone);
        Date date = new Date(timestamp);
        String sDate = sdf.format(date);
        
        String strLogPath = null;
        if(logDir != null) {
        		strLogPath = logDir + "GPSLOG(melvoTor)-"+ sDate+".txt";
        } else {
        		strLogPath = M_NaviDataController.getPath("MAPDATA_PATH")+"/../"+ "GPSLOG-"+ sDate+".txt";
        }
        gpsMoudle.setFileLogMode(true, strLogPath);
        int nresult = natives.nativeSetLogFileName(4, strLogPath);
        nILogMode = -1;
        strLogFileName = new String("");
        gpsMoudle.setLogging(true);
        return nresult;
	}
	
	/**
	 * Reverses startLogging: Java-side logging off, flag 4 cleared, and the native result
	 * returned.
	 */
	public int stopLogging() {
		gpsMoudle.setLogging(false);
		gpsMoudle.setFileLogMode(false, null);
		// flag setting 로그중. 끝
		enableFlags[4] = false;
		return natives.nativeStopLogging();
	}
	
	public boolean IsLogging() {
		return gpsMoudle.getIsLogging();
	}

	public boolean isLogDrive() {
		return gpsMoudle.isLogDrive();
	}
	
	public void setUsingVirtualRoute(boolean use) {

	}

	/**
	 * After the new site is stored, every stored site of type 10 or 20 is sent to the native side,
	 * including ones sent by earlier calls.
	 */
	public void addFavoriteSite(String strName, int nType, int nX, int nY) {
		oManager.addMMCSite(strName, nType, nX, nY);
		ArrayList<MMCSite> targetList = oManager.getMMCSiteList();
		if(targetList != null) {
			for(int i = 0 ; i < targetList.size(); i++) {
				MMCSite site = targetList.get(i);
				if(site.get_siteType() == 10||site.get_siteType() == 20) 
					natives.setMMCSite(site.get_siteName(), site.get_siteType(), site.get_sitePosX(), site.get_sitePosY());
			}
		}
	}

	public void clearFavoriteSites() {

	}
	
	/**
	 * Status of the last matched fix, not of the most recent fix received.
	 */
	public char getGPSStatus() {
		return gpsInfo.Status;
	}

	/**
	 * Refreshes the inputs that processGpsUpdate reads for gpsStatus and nSerial: GPS enabled in
	 * settings, and whether the last matched fix is within 2.5 s. The GPS module is told the
	 * latter.
	 */
	public static void refreshLocationState(MMCModule module) {
		module.gpsEnable = GPSModule.isGpsEnabled(module.context);
		module.isGpsValue = module.getLocationUpdated(module.lastFixMillis);
		module.gpsMoudle.setLocationUpdated(module.isGpsValue);
	}
}
