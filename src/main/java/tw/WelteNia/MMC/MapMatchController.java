/*
 * Connects GPS input to a native map-matching engine and exposes the matched results as shared
 * record objects. NMEA text and control events arrive through eventListener and are fed to
 * gpsDataManager. When accepted, they trigger processGpsUpdate, which runs a native match and
 * copies the native MMC, GPS and satellite structs into mmcRecord, gpsRecord and satRecord. A
 * background thread started by startMapMatching calls runMapMatch and refreshStatus every 100 or
 * 200 ms until stopMapMatch clears the run slot in stateFlags and interrupts it. The static lock
 * is held around the native matches run from the feeding paths and from the loop.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.tw.cydavan.dataset._GPSInfo;
import com.tw.cydavan.dataset._MMCInfo;
import com.tw.cydavan.dataset._SATInfo;
import com.tw.cydavan.jni.Natives;
import com.tw.cydavan.remote.mapmatch.MapMatchBuffer;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MapMatchController {

	/**
	 * Used as an index into stateFlags rather than as a state value. The slot it names is the run
	 * gate: startMapMatching sets it true and stopMapMatch sets it false, and the loop,
	 * processGpsUpdate and runMapMatch proceed only while it is true.
	 */
	public static final int STATE_STOPPED = 0;

	public static final int STATE_RUNNING = 1;

	/**
	 * Slot 4 of stateFlags is set while startLogging's GPS log is open, and setLogFileName refuses
	 * every request while it is set.
	 */
	public static final int LOG_TYPE_GPS = 4;

	/**
	 * Slot 5 is written by acceptFix: true after a rejected fix, false after an accepted one.
	 */
	public static final int LOG_TYPE_OTHER = 5;

	/**
	 * Static cache filled by getMapmatchVersion, so once a native query succeeds it serves every
	 * instance.
	 */
	public static String mapmatchVersion;

	public GpsNmeaReceiver appState = null;

	public GravitySensorController gpsDataManager = null;

	public Natives natives = null;

	public _MMCInfo mmcInfo = null;

	public _GPSInfo gpsInfo = null;

	public _SATInfo satInfo = null;

	public MapMatchRequest gpsRecord = null;

	public MapMatchResult mmcRecord = null;

	public MapMatchBuffer satRecord = null;

	/**
	 * Status char of the previous fix seen by acceptFix; starting at 'V' lets the first 'A' count
	 * as a V-to-A transition.
	 */
	public char lastGpsStatus = 'V';

	/**
	 * UTC triples compared by acceptFix. utcLast starts at zeros, so a fix whose UTC is all zero
	 * but whose coordinates are not is treated as a repeat and accepted only on a V-to-A change.
	 */
	public int[] utcCurrent = new int[3];

	public int[] utcLast = new int[3];

	/**
	 * 1 selects a 100 ms loop sleep; any other value selects 200 ms.
	 */
	public int m_threadsleep = 1;

	/**
	 * Starts as a wall-clock millisecond value; runMapMatch overwrites it during simulation with
	 * the nanoseconds elapsed since lastNanoTime.
	 */
	public long lastLoopNanos = System.currentTimeMillis();

	/**
	 * Summed by runMapMatch while simulating and reset once it passes 900. acceptFix also resets
	 * it whenever the UTC changes or the status turns from V to A.
	 */
	public long accumulatedMillis = 0;

	/**
	 * Stamped by the loop after each pass, so runMapMatch measures the time since the previous
	 * pass.
	 */
	public long lastNanoTime = System.nanoTime();

	/**
	 * -1 means no fix yet, and isFixRecent returns false for it.
	 */
	public long lastFixMillis = -1;

	/**
	 * Stamped only when the update id differs from appState.getRetryCount().
	 */
	public long lastSwitchMillis = (-1);

	public long startMillis = System.currentTimeMillis();

	public boolean stateFlags[] = new boolean[6];

	public boolean sensorEnabled = true;

	public Context context;

	public Thread mmcThread;

	public MapMatchRequest altGpsRecord;

	public MapMatchBuffer altSatRecord;

	public boolean hasNetwork = false;

	public boolean recentFix = false;

	public boolean pendingStart = false;

	public boolean pendingStop = false;

	/**
	 * Event type of the last processed fix, reused by runMapMatch for its native calls.
	 */
	public int matchMode = 1;

	public boolean reservedFlag = false;

	public OptionManager siteManager = null;

	public static final int MSG_LINK_EVENT = 1001;

	public static final int MSG_CONFIG = 1002;

	public static final int MSG_RESERVED_1003 = 1003;

	public static final int MSG_RESERVED_1004 = 1004;

	public static enum MessageType {
		UNKNOWN(0),
		CHANGELINK(1),
		HOTSTART(2),
		WARMSTART(3),
		COLDSTART(4),
		FACTORYRESET(5);

		private final short value;

		private MessageType(int value) { this.value = (short) value; }

		public short getValue() { return value; }
	};

	public static enum GpsType {
		UNKNOWN(0),
		ANDROID_DEFAULT(1),
		OLD_UBLOX(2),
		OLD_ATHEROS(3),
		SOCKET_3D_DR(4);

		private final short value;

		private GpsType(int value) { this.value = (short) value; }

		public short getValue() { return value; }
	};

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs the controller, and that thread must have one. Of the link events, only
	 * CHANGELINK triggers a native call.
	 */
	public Handler messageHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			int msg_type = msg.what;
			if (msg_type == MSG_LINK_EVENT)
			{
				android.os.Bundle bundle = msg.getData();
				short gps_type = bundle.getShort("GpsType", GpsType.UNKNOWN.getValue());
				short message_type = bundle.getShort("MsgType", MessageType.UNKNOWN.getValue());
				if (message_type == MessageType.CHANGELINK.getValue())
				{
					natives.nativeChangeLink();

					return;
				}
			}
			else if (msg_type == MSG_CONFIG)
			{
				android.os.Bundle bundle = msg.getData();
				boolean bIsSensor = bundle.getBoolean("bIsSensor", false);
				// The first two flags are always opposite values of sensorEnabled; the third comes
				// from the message and is false when absent.
				natives.nativeSetConfigureMMC(
					sensorEnabled,
					!sensorEnabled,
					bIsSensor
				);

			}
		}
	};

	/**
	 * Sink the receiver calls with parsed input; the record getters hand out the live shared
	 * objects held in this controller's fields.
	 */
	public GpsNmeaReceiver.NmeaSink eventListener = new GpsNmeaReceiver.NmeaSink() {

		@Override
		public void onSatellites(_SATInfo paramSATInfo)
		{
			copySatToRecord(paramSATInfo);
		}

		@Override
		public MapMatchRequest reset()
		{
			return gpsRecord;
		}

		@Override
		public MapMatchResult takeResult()
		{
			return mmcRecord;
		}

		@Override
		public void onPosition(float lon, float lat) 
		{
			setNetworkCoordinate(lon, lat);
		}

		@Override
		public int writeSentence(String rmc, int flag1, int flag2)
		{
			// Feeds the sentence under lock. A status of 1 from feedNmeaData starts a match with
			// event type 1, using flag2 as the update id that processGpsUpdate compares with the
			// source id.
			int status = 0;
			synchronized (lock)
			{
				status = gpsDataManager.feedNmeaData(rmc, flag1);
				if (status == 1) {
					processGpsUpdate(1, flag2);
				}

			}
			return status;
		}

		@Override
		public int writeBytes(byte[] rmc, int offset, int count)
		{
			int status = 0;
			synchronized (lock)
			{
				// new String(byte[]) decodes the whole array with the platform default charset.
				// offset goes on as feedNmeaData's second argument and count as the update id.
				String rmcString = new String(rmc);
				status = gpsDataManager.feedNmeaData(rmcString, offset);
				if (status == 1) {
					processGpsUpdate(1, count);
				}

			}
			return status;
		}

		@Override
		public void sendControl(int command, int state)
		{
			synchronized (lock)
			{
				processGpsUpdate(command, state);
			}
		}
	};

	/**
	 * Static, so it is shared by every controller instance; holding it keeps fix-driven and
	 * loop-driven native calls from interleaving.
	 */
	public static Object lock = new Object();

	public MapMatchController(Context context) {
		this.context = context;

		// Natives is created first because gpsDataManager takes it, and the receiver gets
		// eventListener as its sink so its input reaches this controller.
		natives = new Natives(0);

		gpsDataManager = new GravitySensorController(context, messageHandler, natives);

		appState = new GpsNmeaReceiver(context);
		appState.setSink(eventListener);

		// Both run slots start false, so neither the loop nor processGpsUpdate does anything
		// before startMapMatching.
		stateFlags[STATE_STOPPED] = false;
		stateFlags[STATE_RUNNING] = false;
		stateFlags[LOG_TYPE_OTHER] = true;

		mmcInfo = new _MMCInfo();
		gpsInfo = new _GPSInfo();
		satInfo = new _SATInfo();
		gpsRecord = new MapMatchRequest();
		mmcRecord = new MapMatchResult(0);
		satRecord = new MapMatchBuffer();
		altGpsRecord = new MapMatchRequest();
		altSatRecord = new MapMatchBuffer();

		sensorEnabled = true;

		siteManager = new OptionManager(context);

		String deviceModel = Build.MODEL;
		// Models starting with either prefix report device id 1 to the native layer; all others
		// report 2.
		int deviceId = 2;
		if (deviceModel.startsWith("LG-F460")
			|| deviceModel.startsWith("SM-G720"))
		{
			deviceId = 1;
		}

		natives.nativeSetMapmatchCheckDevice(deviceId);
	}

	public void SetThreadMode(int mode) {
		m_threadsleep = mode;
	}

	public Runnable mmcTask = new Runnable() 
	{
		public void run()
		{
			try
			{
				while (true)
				{
					// While shouldShowBackgroundAd is true, each pass only sleeps for 1 s and
					// skips matching. Otherwise the pass runs a match and a status refresh, then
					// stamps lastNanoTime for the next simulated interval.
					if (AppController.getInstance().shouldShowBackgroundAd()) {
						try
						{
							Thread.sleep(1000L);
						} catch (Exception localException) {
						}
					}  else {
						if (!stateFlags[STATE_STOPPED]) {
							return;
						}

						runMapMatch();
						refreshStatus();
						lastNanoTime = System.nanoTime();
						Thread.sleep(m_threadsleep ==  1 ? 100L : 200L);

					}

					// The 1 s sleep swallows interrupts, so this check is what ends the loop from
					// that branch within one pass.
					if (!stateFlags[STATE_STOPPED]) {
						return;
					}
				}
			}
			catch (InterruptedException localInterruptedException)
			{	
				// An interrupt during the 100 or 200 ms sleep lands here and ends the thread,
				// which is how stopMapMatch's interrupt finishes it.
				localInterruptedException.printStackTrace();
			}
		}
	};

	public float accumulatedDisplacement = 0.0F;

	public long lastDisplacementMillis = System.currentTimeMillis();

	public int logFileType = -1;

	public String logFileName = new String("");

	public void onIdle()
	{
	}

	public void onAttach()
	{
	}

	public void onDetach()
	{
	}

	public void onScreenChanged(boolean paramBoolean)
	{
	}

	public void onEvent(long timeMillis, String event)
	{
	}

	public void setBackground(boolean enable) {
		natives.nativeSetBackground(enable);
	}

	public String getLogFileName() {
		return logFileName;
	}

	public int getLogFileType() {
		return logFileType;
	}

	public String getMapmatchVersion()
	{
		// A null from native returns the fallback string without caching it, so later calls query
		// again.
		if (mapmatchVersion == null)
		{
			String str = natives.nativeGetMapmatchVersion();
			if (str == null) {
				return "v1.3.0";
			}

			mapmatchVersion = String.copyValueOf(str.toCharArray());

		}
		return mapmatchVersion;
	}

	public boolean isRunning()
	{
		return appState.isStarted();
	}

	public int startLogging(String name)
	{
		int ret = 0;
		// Setting slot 4 blocks setLogFileName until stopLogging clears it.
		stateFlags[LOG_TYPE_GPS] = true;

		// The formatter alone gets the Seoul time zone, so the stamp is Seoul local time.
		long millis = System.currentTimeMillis() + 0;
		TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");

		DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
		formatter.setTimeZone(tz);
		Date date = new Date(millis);

		String strFileName;

		// A non-null name is used as a raw prefix with no separator added; null places the file in
		// the parent of the map data directory.
		if (name != null) 
		{
			strFileName = name + "GPSLOG(melvoTor)-" + formatter.format(date) + ".txt";    				
		}
		else
		{
			strFileName = PathUtils.getPath("MAPDATA_PATH") + "/../" + "GPSLOG-" + formatter.format(date) + ".txt";		
		}

		appState.setLogFile(true, strFileName);
		// Log type 4 is passed straight to native; setLogFileName would reject any type above 3.
		ret = natives.nativeSetLogFileName(4, strFileName);

		// Forgets any earlier setLogFileName choice, so getLogFileType reads -1 and getLogFileName
		// an empty string while this log runs.
		logFileType = -1; 
		logFileName = new String(""); 
		appState.setStarted(true);

		return ret;
	}

	public int stopLogging()
	{
		int bRet= 0;
		// Undoes startLogging: the receiver is stopped and its log file turned off, then slot 4 is
		// cleared, then the native log stops. logFileType is left as it is.
		appState.setStarted(false);
		appState.setLogFile(false, null);
		stateFlags[LOG_TYPE_GPS] = false;
		bRet = natives.nativeStopLogging(); 		
		return bRet;

	}

	public void setSimulating(boolean enable) {
		if (natives == null)
			return;

		// isSimulating is cleared before the replay below, so that processGpsUpdate call runs a
		// real match instead of taking the simulation shortcut.
		isSimulating = enable;

		appState.setReplayMode(enable);
		natives.nativeSetSimulateStartStop(enable);

		if (enable == false) {
			Location loc = appState.lastLocation;

			// Only a last location with reported accuracy below 50 m is replayed into the matcher.
			if (loc != null && loc.hasAccuracy() && loc.getAccuracy() < 50.0)
			{
				appState.processLocation(loc, true);
				synchronized (lock)
				{
					processGpsUpdate(1, 0);
				}
			}

			// Resets the displacement total and its timer, so distance gathered during simulation
			// is not reported by a later snapshot.
			takeDisplacementSnapshot();
			byte[] collection = new byte[8192];
			readLogCollection(collection);
		}

		return;
	}

	public boolean setDrmString(String value)
	{
		return natives.nativeSetDRMString(value);
	}

	public boolean isSimulating = false;

	public boolean isSimulatePaused() {
		// Returns false without asking native while not simulating or when natives is null;
		// getSimulatePos does the same with 0.
		if (!isSimulating) 
			return false;

		if (natives != null) {
			return natives.nativeGetSimulatePause();	
		}

		return false;
	}

	public int getSimulatePos() {
		if (!isSimulating) 
			return 0;

		if (natives != null) {
			return natives.nativeGetSimulatePos();	
		}
		return 0;
	}

	public void setSimulatePause(boolean stop) {
		if (natives != null) {
			natives.nativeSetSimulatePause(stop);	
		}
	}

	public void setSimulateIndex(int index) {
		if (natives != null) {
			// Runs a match at once so the records show the new position before the loop's next
			// pass; runMapMatch does nothing unless matching has been started.
			natives.nativeSetSimulateIndex(index, 0);	
			runMapMatch();
		}
	}

	public void setSimulatePos(int value) {
		if (natives != null) {
			natives.nativeSetSimulatePos(value);	
			runMapMatch();
		}
	}

	public void setSimulateSpeed(int value) {
		if (natives != null) {
			natives.nativeSetSimulateSpeed(value);	
		}
	}

	public void setSimulatePercentage(int value) {
		if (natives != null) {
			natives.nativeSetSimulatePercentage(value);	
		}
	}	

	public boolean startMapMatching(String name) 
	{
		boolean ret = true;

		// The result reports whether GPS is enabled and aiding data started, but the map init and
		// thread start go ahead either way.
		ret=GpsNmeaReceiver.isGpsEnabled(context);

		if (appState.startWithAidingData() < 0) {
			ret = false;
		}

		natives.nativeInitMap(PathUtils.getPath("MAPDATA_PATH"));

		// Both slots must be true before the thread starts, or mmcTask would return on its first
		// check.
		stateFlags[STATE_STOPPED] = true;
		stateFlags[STATE_RUNNING] = true;

		mmcThread = new Thread(mmcTask, "MMCThreadProc");
		mmcThread.start();

		// Fills the static version cache after the map is initialized.
		getMapmatchVersion();

		return ret;
	}

	public void stopMapMatch()
	{
		// Clearing the run slot first makes any later processGpsUpdate or runMapMatch call return
		// immediately while sensors and the receiver shut down.
		stateFlags[STATE_STOPPED] = false;
		stateFlags[STATE_RUNNING] = false;

		if (gpsDataManager != null) {
			gpsDataManager.stopListening();

		}

		appState.stop();

		// With a stop pending, the log thread is stopped; otherwise the GPS log from startLogging
		// is turned off.
		if (appState.isStopRequested())
		{
			appState.stopLogThread(true);
		}
		else
		{
			stopLogging();
		}

		gpsDataManager.startSensor("GPS ONLY", "dummy");

		if (mmcThread != null) 
		{
			try
			{	
				// interrupt wakes the loop from its sleep and join waits for it to exit; the toast
				// appears only if the calling thread is itself interrupted while waiting.
				mmcThread.interrupt();
				mmcThread.join();
			}
			catch (InterruptedException localInterruptedException) 
			{
				Toast.makeText(context, "InterruptedException m_mmcThread", Toast.LENGTH_SHORT).show();
			}
			mmcThread = null;
		}
	}

	public char getGpsStatus()
	{
		// copyGpsToRecord stores _GPSInfo.Status in direction, so this returns the last processed
		// fix's status char.
		return gpsRecord.direction;
	}

	public float[] takeDisplacementSnapshot()
	{
		// Returns the displacement summed since the last snapshot and the elapsed whole seconds,
		// rounded half up: 12,499 ms gives 12 and 12,500 ms gives 13. Every call resets the total
		// and the timer. A negative interval, as after the clock moves back, or one over 10,000 s
		// yields zero for both values.
		float[] values = new float[2];

		values[0] = accumulatedDisplacement;

		long time = System.currentTimeMillis();

		long elapsedMs = time - lastDisplacementMillis;
		long elapsedSeconds = (elapsedMs + 500) / 1000;
		lastDisplacementMillis = time;
		accumulatedDisplacement = 0;

		if (elapsedSeconds >= 0 && elapsedSeconds <= 10000)
		{
			values[1] = elapsedSeconds;
		}
		else
		{
			values[0] = 0.0f;
			values[1] = 0;
		}

		return values;
	}

	public void sendFactoryReset() {
		Message msg;                        

		// Posts to messageHandler, so the message is handled later on the handler's thread rather
		// than during this call.
		msg = messageHandler.obtainMessage(MSG_LINK_EVENT);

		Bundle msgBundle = new Bundle();
		msgBundle.putShort("MsgType", MessageType.FACTORYRESET.getValue());
		msgBundle.putShort("GpsType", GpsType.ANDROID_DEFAULT.getValue());
		msg.setData(msgBundle);
		messageHandler.sendMessage(msg);
	}

	public int setLogFileName(int logType, String strFileName) {

		int returnValue = 0;

		// Returns 0 with no native call while a GPS log is open, for types above 3, while reading
		// from a file, or when this type is already active.
		if (stateFlags[LOG_TYPE_GPS]) {
			return returnValue;
		} else if (logType > 3) {
			return returnValue;
		} else if (appState.isReadingFromFile()) {

			return returnValue;
		} else if (logFileType == logType) {
			return returnValue;
		} else {

			// A .log suffix becomes .txt, so "trip.log" is sent as "trip.txt".
			if(strFileName.endsWith(".log"))
				strFileName = strFileName.substring(0, strFileName.length() - 4) + ".txt";

			returnValue = natives.nativeSetLogFileName(logType, strFileName);

			// Type and name are recorded only on a positive native result, so a failed request can
			// be retried with the same type.
			if (returnValue > 0) {
				logFileType = logType; 
				logFileName = strFileName; 
				natives.nativeDebugLog(0, "model :" +Build.MODEL);
			}
		}

		return returnValue;
	}

	public final void processGpsUpdate(int eventType, int update) {

		if (!stateFlags[STATE_STOPPED]) {
			return;
		}

		// While simulating, only the fix time is stamped, so isFixRecent stays true and matching
		// is left to runMapMatch.
		if (isSimulating) {
			lastFixMillis = System.currentTimeMillis();
			return;
		}

		_GPSInfo nativeGpsInfo = gpsDataManager.getGpsInfo();
		if (nativeGpsInfo != null) {


			boolean isValid = false;
			// An update from the current source id is taken directly. Any other goes through
			// acceptFix, whose duplicate and status tracking therefore sees only those updates.
			if ((update == appState.getSourceId()) ||
				(update != appState.getSourceId() && acceptFix(nativeGpsInfo)))
			{
				isValid = true;
			}

			if (!isValid) {
				return;
			}

			matchMode = eventType;
			long lastTime = System.currentTimeMillis();

			natives.nativeSetMapmatchLocationMode(appState.hasFix());

			natives.nativeMapMatch(false, matchMode);

			long postNativeTime = System.currentTimeMillis();

			mmcInfo = natives.nativeGetMMCInfo();

			// mmcRecord is copied before gpsRecord because copyGpsToRecord reads
			// mmcRecord.gpsStatus to set mapId.
			copyMmcToRecord(mmcInfo);
			copyGpsToRecord(nativeGpsInfo);

			gpsInfo = nativeGpsInfo;

			// Only displacements in [0, 100), with live input and either dead reckoning or status
			// 'A', add to the total: 35 is added, while 150 or a negative value is skipped.
			if (mmcInfo.displacement < 100 && mmcInfo.displacement >= 0 && !appState.isReadingFromFile()) {
				if (nativeGpsInfo.bIsDR
					|| nativeGpsInfo.Status == 'A')
					accumulatedDisplacement += mmcInfo.displacement;
			}

			satInfo = natives.nativeGetSATInfo();

			copySatToRecord(satInfo);

			long switchTime = System.currentTimeMillis();

			// lastSwitchMillis moves only when the update id differs from the retry count;
			// lastFixMillis moves on every processed fix.
			if (update != appState.getRetryCount())
			{
				lastSwitchMillis = switchTime;
			}

			lastFixMillis = switchTime;
		}
	}

	// Accepts a fix only when its UTC time is new or the status just turned valid.
	public final boolean acceptFix(_GPSInfo gpsInfo) {
		boolean intReturn = false;

		utcCurrent[0] = gpsInfo.UTC[0];
		utcCurrent[1] = gpsInfo.UTC[1];	
		utcCurrent[2] = gpsInfo.UTC[2];	

		// All-zero UTC and coordinates mean no data: the fix is rejected, slot 5 is set and the
		// status is remembered.
		if (utcCurrent[0] == 0
			&& utcCurrent[1] == 0 && utcCurrent[2] == 0
			&& gpsInfo.Lon == 0 && gpsInfo.Lat == 0) 
		{
			lastGpsStatus = gpsInfo.Status;
			stateFlags[LOG_TYPE_OTHER] = true;
			return false;
		}

		// A repeat of the last UTC is rejected unless the status just went from V to A; on that
		// rejection lastGpsStatus is left unchanged.
		if (utcCurrent[0] == utcLast[0] && utcCurrent[1] == utcLast[1] && utcCurrent[2] == utcLast[2]) {

			if(gpsInfo.Status == 'A' && lastGpsStatus == 'V')
			{

				accumulatedMillis = 0;
				stateFlags[LOG_TYPE_OTHER] = false;
				lastGpsStatus = gpsInfo.Status;
				return true;

			}	



			return false;
		}   	


		// A new UTC becomes the reference, and the fix is accepted unless the status just fell
		// from A to V. Example: {10,20,30} 'A' after {10,20,29} 'A' is accepted, then {10,20,30}
		// 'A' again is rejected.
		if (utcCurrent[0] != utcLast[0] || utcCurrent[1] != utcLast[1] || utcCurrent[2] != utcLast[2])
		{
			accumulatedMillis = 0;
			utcLast[0] = utcCurrent[0];
			utcLast[1] = utcCurrent[1];
			utcLast[2] = utcCurrent[2];

			if(gpsInfo.Status == 'V' && lastGpsStatus == 'A')
			{


				lastGpsStatus = gpsInfo.Status;
				stateFlags[LOG_TYPE_OTHER] = true;
				return false;

			}

			stateFlags[LOG_TYPE_OTHER] = false;	
			lastGpsStatus = gpsInfo.Status;
			return true;
		}

		return intReturn;
	}

	public final void runMapMatch() {

		if (!stateFlags[STATE_STOPPED]) {
			return ;
		}

		if (natives == null) { 
			return ;	
		}

		if (isSimulating) {
			// Adds whole milliseconds since the loop's last pass, truncating the remainder. At the
			// 100 ms sleep the satellite refresh fires about every ninth or tenth pass, at 200 ms
			// about every fifth.
			lastLoopNanos = System.nanoTime() - lastNanoTime;
			accumulatedMillis += lastLoopNanos / 1000000;

			// While simulating, satellite info is refreshed only about once per 900 ms.
			if (accumulatedMillis > 900)
			{
				accumulatedMillis = 0;

				synchronized (lock)
				{
					// This pass uses the false flag and also refreshes satellites; the other
					// simulated passes use true and refresh only the MMC record.
					natives.nativeMapMatch(false, matchMode);

					mmcInfo = natives.nativeGetMMCInfo();

					copyMmcToRecord(mmcInfo);

					satInfo = natives.nativeGetSATInfo();

					copySatToRecord(satInfo);
				}

			} else {

				synchronized (lock)
				{
					natives.nativeMapMatch(true, matchMode);

					mmcInfo = natives.nativeGetMMCInfo();

					copyMmcToRecord(mmcInfo);
				}

			}

		}
		else {

			synchronized (lock)
			{
				// Live passes use the true flag and leave gpsRecord and satRecord to
				// processGpsUpdate.
				natives.nativeMapMatch(true, matchMode);

				mmcInfo = natives.nativeGetMMCInfo();

				copyMmcToRecord(mmcInfo);
			}

		}
	}

	public final void refreshStatus()
	{
		// Fix recency drives recording here and copyGpsToRecord's mapId on the next fix.
		hasNetwork = GpsNmeaReceiver.isGpsEnabled(context);
		recentFix = isFixRecent(lastFixMillis);
		appState.setRecordingEnabled(recentFix);
	}

	public boolean isFixRecent(long timeMillis)
	{
		// Negative input means no fix yet. Otherwise a fix 2,500 ms old still counts as recent and
		// one 2,501 ms old does not.
		if (timeMillis < 0) {
			return false;
		}

		long time = System.currentTimeMillis();
		long elapsedMs = time - timeMillis;

		return (elapsedMs <= 2500L);
	}

	public final void copyGpsToRecord(_GPSInfo nativeGpsInfo) {

		// Fields are copied by position rather than by matching name, so each gpsRecord field must
		// be read as the _GPSInfo value it receives; for example, year holds Course.
		gpsRecord.satCount = nativeGpsInfo.UsedSatNo;
		gpsRecord.course = nativeGpsInfo.Date_yy;
		gpsRecord.radius = nativeGpsInfo.Date_mm;
		gpsRecord.height = nativeGpsInfo.Date_dd;
		gpsRecord.hour = nativeGpsInfo.UTC_hh;
		gpsRecord.minute = nativeGpsInfo.UTC_mm;
		gpsRecord.second = nativeGpsInfo.UTC_ss;
		gpsRecord.year = nativeGpsInfo.Course;
		gpsRecord.month = nativeGpsInfo.SpeedK;
		gpsRecord.direction = nativeGpsInfo.Status;
		gpsRecord.status = (byte)nativeGpsInfo.Dimension;

		gpsRecord.header = nativeGpsInfo.Date;
		// UTC is an array assigned by reference, so trailer shares that array with the info
		// struct.
		gpsRecord.trailer = nativeGpsInfo.UTC;
		gpsRecord.lon = nativeGpsInfo.Lon;
		gpsRecord.lat = nativeGpsInfo.Lat;
		gpsRecord.offsetX = nativeGpsInfo.Height;
		gpsRecord.offsetY = nativeGpsInfo.nGpsQlty;
		gpsRecord.speedd =  nativeGpsInfo.HDOP;
		gpsRecord.valid = nativeGpsInfo.bIsDR;
		gpsRecord.jumped = nativeGpsInfo.bIsJump;
		gpsRecord.linkId = appState.getAccuracyScaled();

		// mapId is 1 only when the matcher's gpsStatus is 0 and a fix was seen within 2.5 s as of
		// the last refreshStatus.
		if (mmcRecord.gpsStatus == 0 && this.recentFix) {
			gpsRecord.mapId = 1;
		}
		else {
			gpsRecord.mapId = 0;
		}

		if (this.hasNetwork) {
			gpsRecord.nodeId = 1;
		}
		else {
			gpsRecord.nodeId = 0;
		}

	}

	public int getQueueCount()
	{
		return gpsDataManager.getActionStatus();
	}

	public int getQueueLimit()
	{
		return gpsDataManager.getErrorStatus();
	}

	public int getQueueOffset()
	{
		return gpsDataManager.getUseStatus();
	}

	public int getQueueIndex()
	{
		return gpsDataManager.getSensibilityStatus();
	}

	public void syncLogName()
	{
		synchronized (lock)
		{
			// Feeds the receiver's sample sentence under lock; unlike the sink's writeSentence it
			// never starts a match, whatever feedNmeaData returns.
			String strGpsData = appState.getSampleNmea();

			int intError = gpsDataManager.feedNmeaData(strGpsData, strGpsData.length());
		}
	}

	public final void copyMmcToRecord(_MMCInfo nativeMmcInfo) {

		mmcRecord.reversed = nativeMmcInfo.reversed;
		mmcRecord.mapId = nativeMmcInfo.mapid;
		mmcRecord.linkId = nativeMmcInfo.linkid;
		mmcRecord.heading = nativeMmcInfo.heading;
		mmcRecord.segment = nativeMmcInfo.segment;
		mmcRecord.speed = nativeMmcInfo.speed;
		mmcRecord.status = nativeMmcInfo.status;

		mmcRecord.startNodeId = nativeMmcInfo.snodeid;
		mmcRecord.endNodeId = nativeMmcInfo.enodeid;

		mmcRecord.speedKmh = nativeMmcInfo.speed_kmh;
		mmcRecord.lon = nativeMmcInfo.lon;
		mmcRecord.lat = nativeMmcInfo.lat;
		mmcRecord.mapX = nativeMmcInfo.lon;
		mmcRecord.mapY = nativeMmcInfo.lat;
		mmcRecord.distance = nativeMmcInfo.distance;

		mmcRecord.linkRatio = nativeMmcInfo.linkratio;
		mmcRecord.mmcStatus = nativeMmcInfo.nMMCStatus;

		mmcRecord.roadPassWay = nativeMmcInfo.nRoadPassWay;
		mmcRecord.curRoadMmState = nativeMmcInfo.nCurRoadMMState;
		mmcRecord.gpsScore = nativeMmcInfo.gpsscore;
		mmcRecord.gpsStatus = nativeMmcInfo.gpsStatus;
		mmcRecord.drmValue = nativeMmcInfo.DRMValue;
		mmcRecord.ir = nativeMmcInfo.ir;
		mmcRecord.displacement = nativeMmcInfo.displacement;
		mmcRecord.restLat = nativeMmcInfo.restlat;
		mmcRecord.restLon = nativeMmcInfo.restlon;
		// These byte casts keep only the low 8 bits: 300 becomes 44 and 200 becomes -56.
		mmcRecord.directEscape = (byte) nativeMmcInfo.sDirectEscape;
		mmcRecord.hotStart = (byte) nativeMmcInfo.cHotStart;
		mmcRecord.inBound = (byte) nativeMmcInfo.nIsInBound;
		mmcRecord.posSavedInZone =  (byte) nativeMmcInfo.cPSaveInZone;
		mmcRecord.linkInfo =  (byte) nativeMmcInfo.cLinkInfo;
		mmcRecord.reserved =  (byte) nativeMmcInfo.cReserved;

		return;
	}

	public final void copySatToRecord(_SATInfo nativeSatInfo) {

		// A fresh buffer is filled completely before satRecord points at it, so the published
		// object is not written after the swap.
		MapMatchBuffer newSatRecord = new MapMatchBuffer();
		// ViewSatNo is cast to byte first, so a value above 127 turns negative and no entries are
		// copied.
		newSatRecord.count = (byte)nativeSatInfo.ViewSatNo;
		newSatRecord.head = (byte)nativeSatInfo.Dimension;


		int copySize = newSatRecord.count;

		// At most 64 entries are copied while count keeps the reported number: 70 visible
		// satellites give count 70 and 64 entries.
		if (copySize > 64)
			copySize = 64;

		for (int i = 0; i < copySize; i++)
		{
			newSatRecord.laneCodes[i] = nativeSatInfo.EAngle[i];
			newSatRecord.roadIds[i] = nativeSatInfo.IsUsed[i];
			newSatRecord.timestamps[i] = nativeSatInfo.BAngle[i];
			newSatRecord.flags[i] = nativeSatInfo.PRN[i];
		}

		satRecord = newSatRecord;

	}

	public void setNetworkCoordinate(float x, float y) {

		natives.nativeSetNetworkCoordinate(x, y);
	}

	public void setNetworkCoordinateByBessel(int x, int y, int z, short w, float a, int b) {

		natives.nativeSetNetworkCoordinateByBessel(x, y, z, w, a, b);
	}

	public void setLastDpCoordinate(int x, int y, int z) {

		natives.nativeSetLastDpCoordinate(x, y, z);
	}

	public void setEscapeLinkNow(boolean value) {
		if (natives != null) {
			natives.nativeSetIsEscapeLinkNowFlag(value);
		}
	}

	public boolean isEscapeLinkNow() {
		if (natives != null) {
			return natives.nativeGetIsEscapeLinkNowFlag();
		}
		return false;
	}

	public int getGpsUpdateTime() 
	{
		if (natives != null) {
			return natives.nativeGetGPSUpdateTime();	
		}
		return 0;
	}

	public void changeLink() {
		natives.nativeChangeLink();
	}

	public void clearRouteTable() {
		natives.nativeClearRouteTbl();
	}

	public void setRouteTableInDirect(String fileId) {
		natives.nativeSetRouteTableInDirect(fileId);
	}

	public void setRouteTable(byte[] data, int size) {
		try {
			// The native call is given data.length. Any exception, including one from a null
			// array, ends in a short toast rather than propagating.
			natives.nativeSetRouteTable(data, data.length);
		} catch (Exception e) {

			Toast.makeText(context, "IOException route table", Toast.LENGTH_SHORT).show();
		} 
	}

	public void setLastPosSaved(boolean value) {
		if (natives != null) {
			natives.nativeSetLastPosSavedInZone(value);	
		}
	}

	public int readNmeaLog(byte[] data, int size) {
		return natives.nativeGetNmeaLog(data, size);
	}

	public int readDebugLog(byte[] data, int size) {
		return natives.nativeGetDebugLog(data, size);
	}

	public int getNmeaLogSize() {
		return natives.nativeGetNmeaLogSize();
	}

	public boolean isRecording() {

		return appState.isReadingFromFile();
	}

	public int readLogCollection(byte[] data) {
		return natives.nativeGetLogCollection(data);
	}

	public int readLinkCollection(byte[] data) {
		return natives.nativeGetLinkCollection(data);
	}

	public void setGpsOnlyLogging(boolean active, String path)
	{
		// Starting is skipped while a stop is pending and stopping is skipped when none is; in
		// both skipped cases the read-from-file flag keeps its value.
		if (active)
		{
			if (appState.isStopRequested()) {
				return;
			}
			appState.startFileReplay(path);
		}
		else
		{
			if (!appState.isStopRequested()) {
				return;
			}
			appState.stopLogWriter();

			gpsDataManager.startSensor("GPS ONLY", "dummy");

			String sentence = appState.getSampleNmea();
			gpsDataManager.feedNmeaData(sentence, sentence.length());
		}
		appState.setReadFromFile(active);
	}

	public void setLogRunning(boolean active, String path)
	{
		if (active)
		{
			if (appState.isStopRequested()) {
				return;
			}
			// If the LOGRUN mode fails to initialize, the sensors fall back to GPS ONLY and the
			// read-from-file flag is not set.
			if (gpsDataManager.initSensors("LOGRUN", path) < 0) 
			{
				gpsDataManager.initSensors("GPS ONLY", "dummy");

				return;
			}
			appState.startLogging();
		}
		else
		{
			if (!appState.isStopRequested()) {
				return;
			}

			appState.stopLogThread(false);

			gpsDataManager.initSensors("GPS ONLY", "dummy");

			String GPSdata = appState.getSampleNmea();
			gpsDataManager.feedNmeaData(GPSdata, GPSdata.length());

			// Resets the displacement total and timer, as setSimulating does when simulation ends.
			takeDisplacementSnapshot();

			byte[] collection = new byte[8192];
			readLogCollection(collection);
		}
		appState.setReadFromFile(active);
	}

	public void setCRoadSkip(boolean value) {
		if (natives != null) {
			natives.nativeSetCRoadSkipMode(value);	
		}
	}

	public MapMatchRequest getActiveGpsRecord()
	{
		// With hasNetwork false and no pending stop, the alternate record is returned with nodeId
		// forced to 0.
		if (hasNetwork == false) {



			if (appState.isStopRequested()) {
				return gpsRecord;
			}
			altGpsRecord.nodeId = 0; 	
			return altGpsRecord;

		}
		return gpsRecord;
	}

	public MapMatchResult getActiveMmcRecord()
	{
		if (hasNetwork == false) {

			if (appState.isStopRequested()) {
				return mmcRecord;
			}

			// Under the same condition, the shared mmcRecord itself is marked with score 0 and
			// status -2; the next copyMmcToRecord overwrites both.
			mmcRecord.gpsScore = 0;
			mmcRecord.gpsStatus = -2;

		}
		return mmcRecord;
	}

	public MapMatchBuffer getActiveSatRecord()
	{
		if (hasNetwork == false) {

			if (appState.isStopRequested()) {
				return satRecord;
			}

			return altSatRecord;

		}
		return satRecord;

	}


	public final void pushSitesToNative() {

		ArrayList<MMCSite> list = siteManager.getSites();

		if (list == null) return;

		for (int i = 0; i < list.size(); i++) {

			MMCSite item = list.get(i);

			// Only sites of type 10 or 20 reach the native layer, and a null list sends nothing.
			if (item.get_siteType() == 10 || item.get_siteType() == 20) {

				natives.setMMCSite(item.get_siteName(), item.get_siteType(), item.get_sitePosX(), item.get_sitePosY());

			}
		}

	}

	public void addSite(String siteName, int mapId, int uniqueId, int sourceId)
	{
		siteManager.addSite(siteName, mapId, uniqueId, sourceId);

		// The whole qualifying list is sent again after each addition, not only the new site.
		pushSitesToNative();
	}
}
