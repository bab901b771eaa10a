/*
 * Turns three GPS inputs into NMEA text lines passed to an MMCModuleCallBack: raw sentences from
 * the platform (processNmeaSentence), GPRMC/GPGGA built from Location fixes
 * (updateWithNewLocation), and lines replayed from a log file (onNmeaReceivedLog via readLogLine).
 * The flags array picks the path: LOCATION moves output from raw sentences to built ones, and
 * NMEA_LOGDRIVE or GPS_SOCKET stops raw sentences from being processed. The fields startTime,
 * lastNmeaTime, lastFixTime and delayMillis are shared by all three paths and reported in the
 * $GPMMC line from createMmcSentence. StartLocationManager must run first, because each feed
 * returns early while m_LocationManager is null, and StopLocationManager clears it again. The
 * public static accessors let listener and runnable objects built around this instance read and
 * write its private state.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.tw.cydavan.dataset._SATInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DummyNmeaTask;
import unnamed.LogRunnable;
import unnamed.NativeLogRunnable;
import unnamed.GpsStatusListener;
import unnamed.GpsLocationListener;
import unnamed.PassiveLocationListener;
import unnamed.GpsChipType;
import unnamed.LocationHandler;
import unnamed.MMCModuleCallBack;
import unnamed.GpsResetMode;

public class GPSModule {

    /**
     * Threshold in milliseconds. Once delayMillis passes it without the callback returning 1,
     * processNmeaSentence switches to location mode. updateWithNewLocation uses the same 2500 ms
     * as a literal.
     */
    public static final int NOTFIX_CHECK_DELAY = 2500;
    public static final int REOPEN_COUNT = 60;
    public static final String dummy_GGA = "$GPGGA,000000.024,,,,,0,00,,,M,0.0,M,,0000*50\r\n";
    public static final String dummy_GSA = "$GPGSA,A,1,,,,,,,,,,,,,,,*1E\r\n";
    public static final String dummy_GSV = "$GPGSV,3,1,12,20,00,000,,10,00,000,35,31,00,000,,27,00,000,*7A\r\n"
            + "$GPGSV,3,2,12,19,00,000,,07,00,000,,04,00,000,43,24,00,000,*71\r\n"
            + "$GPGSV,3,3,12,16,00,000,,28,00,000,,26,00,000,,29,00,000,*78\r\n";
    public static final String dummy_RMC = "$GPRMC,000000.024,V,,,,,,,010407,,,N*49\r\n";
    /**
     * dummy_nmea is the GGA, GSA, GSV and RMC constants above joined in that order; getDummyNMEA
     * returns the same text. Each sentence already carries its checksum and ends in CR LF.
     */
    public static final String dummy_nmea = "$GPGGA,000000.024,,,,,0,00,,,M,0.0,M,,0000*50\r\n"
            + "$GPGSA,A,1,,,,,,,,,,,,,,,*1E\r\n"
            + "$GPGSV,3,1,12,20,00,000,,10,00,000,35,31,00,000,,27,00,000,*7A\r\n"
            + "$GPGSV,3,2,12,19,00,000,,07,00,000,,04,00,000,43,24,00,000,*71\r\n"
            + "$GPGSV,3,3,12,16,00,000,,28,00,000,,26,00,000,,29,00,000,*78\r\n"
            + "$GPRMC,000000.024,V,,,,,,,010407,,,N*49\r\n";

    /**
     * Handed out by getSharedLock for callers to synchronize on; no code in this class locks it or
     * write_mutex.
     */
    private static Object sharedLock = new Object();
    public static final Object write_mutex = new Object();
    /**
     * Static, so one counter is shared by every GPSModule. It is cleared when the callback returns
     * 1 from updateWithNewLocation or processNmeaSentence, and nextNmeaSequence post-increments
     * it.
     */
    private static int nmeaSequence = 0;

    // indexes into flags
    private static final short NMEA_LOGDRIVE = 2;
    private static final short GPS_SOCKET = 3;
    /**
     * flags[4] is read by createMmcSentence and also gated on in updateWithNewLocation. Index 5
     * has no named constant and is read only in createMmcSentence.
     */
    private static final short LOCATION = 4;

    private MMCModuleCallBack callBack;
    private int accuracy;
    private float hdop;
    private FileInputStream logFile_in_nmea;
    private BufferedReader m_brreader_NMEA;
    private LocationManager m_LocationManager = null;
    private Thread logThread = null;
    private Thread assistThread = null;
    private _SATInfo satInfo = null;
    /**
     * -1 means unset for the three timestamps below. createMmcSentence reports -1 for each one
     * still unset instead of a time difference.
     */
    private long lastNmeaTime = -1L;
    private long lastFixTime = -1L;
    private long delayMillis = 0L;
    private long startTime = -1L;
    private boolean locationUpdated = false;
    private boolean dummyUpdated = false;
    private boolean simulateStartStop = false;
    private StringBuilder nmeaBuffer = null;
    private String lastNmea = "";
    private String extraNmea = "";
    private boolean logDrive = false;
    /**
     * Holds HH, mm and ss of the last location processed; updateWithNewLocation fills it before
     * formatting both sentences.
     */
    private int[] timeParts = new int[3];
    /**
     * Six slots, addressed by the index constants above; slots 0 and 1 are not touched in this
     * file.
     */
    private boolean[] flags = new boolean[6];
    private boolean logging = false;
    private boolean dummyRunning = false;
    public String logFile_path = null;
    public Location lastLocation = null;
    private GpsStatus.NmeaListener nmeaListener = null;
    private OnNmeaMessageListener nmeaMessageListener = null;
    private boolean fileLogMode = false;
    private Timer dummyTimer = null;
    private TimerTask dummyTask = null;
    /**
     * Bound to the main looper, so messages posted through it are handled on the UI thread.
     */
    public LocationHandler locationHelper = new LocationHandler(this, Looper.getMainLooper());
    private Runnable logRunnable = new LogRunnable(this);
    private Runnable nativeLogRunnable = new NativeLogRunnable(this);
    private final GpsStatus.Listener statusListener = new GpsStatusListener(this);
    private final LocationListener locationListener = new GpsLocationListener(this);
    private final LocationListener passiveLocationListener = new PassiveLocationListener(this);
    private String logFileName = null;
    private long receiveTime = -1L;
    private Context context;

    /**
     * The parameter is ignored; this only zeroes the shared sequence counter.
     */
    public static final int resetSequence(int p) {
        nmeaSequence = 0;
        return 0;
    }

    /**
     * Each static setter returns the value it stored, so a caller can assign and use the result in
     * one expression.
     */
    public static final long setStartTime(GPSModule module, long startTime) {
        module.startTime = startTime;
        return startTime;
    }

    public static final GpsStatus.NmeaListener setNmeaListener(GPSModule module, GpsStatus.NmeaListener listener) {
        module.nmeaListener = listener;
        return listener;
    }

    public static final LocationManager setLocationManager(GPSModule module, LocationManager locationManager) {
        module.m_LocationManager = locationManager;
        return locationManager;
    }

    public static final OnNmeaMessageListener setNmeaMessageListener(GPSModule module, OnNmeaMessageListener listener) {
        module.nmeaMessageListener = listener;
        return listener;
    }

    public static final _SATInfo setSatInfo(GPSModule module, _SATInfo satInfo) {
        module.satInfo = satInfo;
        return satInfo;
    }

    public static Object getSharedLock() {
        return sharedLock;
    }

    public static final String buildMmcSentence(GPSModule module, String p2) {
        return module.createMmcSentence(p2);
    }

    public static final boolean[] getFlags(GPSModule module) { return module.flags; }

    public static final int nextNmeaSequence() { return nmeaSequence ++; }

    public static final long setLastFixTime(GPSModule module, long lastFixTime) {
        module.lastFixTime = lastFixTime;
        return lastFixTime;
    }

    public static final OnNmeaMessageListener getNmeaMessageListener(GPSModule module) { return module.nmeaMessageListener; }

    public static int getNmeaSequence() {
        return GPSModule.nmeaSequence;
    }

    /**
     * p2 is ignored; delayMillis is always set to zero.
     */
    public static final long resetDelay(GPSModule module, long p2) {
        module.delayMillis = 0;
        return 0;
    }

    public static final LocationManager getLocationManager(GPSModule module) { return module.m_LocationManager; }
    public static final GpsStatus.NmeaListener getNmeaListener(GPSModule module) { return module.nmeaListener; }
    public static final LocationListener getPassiveLocationListener(GPSModule module) { return module.passiveLocationListener; }
    public static final LocationListener getLocationListener(GPSModule module) { return module.locationListener; }
    public static final GpsStatus.Listener getStatusListener(GPSModule module) { return module.statusListener; }
    public static final Context getContext(GPSModule module) { return module.context; }
    public static final long getStartTime(GPSModule module) { return module.startTime; }
    public static final MMCModuleCallBack getCallBack(GPSModule module) { return module.callBack; }
    public static final boolean isSimulateStartStop(GPSModule module) { return module.simulateStartStop; }
    public static final long getLastNmeaTime(GPSModule module) { return module.lastNmeaTime; }
    public static final long getLastFixTime(GPSModule module) { return module.lastFixTime; }
    public static final boolean isDummyUpdated(GPSModule module) { return module.dummyUpdated; }
    public static long getReceiveTime(GPSModule module) { return module.receiveTime; }
    public static final _SATInfo getSatInfo(GPSModule module) { return module.satInfo; }

    /**
     * The three flag assignments match Java's default for a new boolean array. satInfo is the only
     * field the constructor actually builds.
     */
    public GPSModule(Context context){
        this.context = context;
        flags[NMEA_LOGDRIVE] = false;
        flags[LOCATION] = false;
        flags[GPS_SOCKET] = false;
        satInfo = new _SATInfo();
    }

    /**
     * Does nothing until startTracking has created both dummyTimer and dummyTask. Once started,
     * the task first runs after 500 ms and then every 1000 ms at a fixed rate.
     */
    public void startDummyNMEA(){
        if(!dummyRunning){
            if(dummyTimer != null && dummyTask != null){
                synchronized(dummyTimer){
                    dummyRunning = true;
                    dummyTimer.scheduleAtFixedRate(dummyTask, 500, 1000);
                }
            }
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so both fields are nulled here. The next
     * startTracking then builds a fresh timer and task. dummyRunning is cleared only when a timer
     * existed.
     */
    public void stopDummyNMEA(){
        if(dummyRunning){
            if(dummyTask != null){
                synchronized(dummyTask){
                    dummyTask.cancel();
                }
            }
            dummyTask = null;

            if(dummyTimer != null){
                synchronized(dummyTimer){
                    dummyTimer.cancel();
                    dummyTimer.purge();
                    dummyRunning = false;
                }
            }
            dummyTimer = null;
        }
    }

    /**
     * Produces $GPMMC with milliseconds since startTime, since lastNmeaTime and since lastFixTime,
     * in that order. Then come two letters, lower case 'l'/'n' when flags[4]/flags[5] are set,
     * then delayMillis and p. Example: now 10000, startTime 4000, lastNmeaTime 9000, lastFixTime
     * -1, flags[4] set, flags[5] clear, delay 0, p "MSM" gives
     * "$GPMMC,6000,1000,-1,lN,0,MSM,\r\n", with no checksum added.
     */
    private String createMmcSentence(String p) {
        int two = this.flags[4]?108:76;
        int four = this.flags[5]?110:78;
        long m_LocationUpdateTime = System.currentTimeMillis();
        long m_StartTime = this.lastFixTime > 0L? m_LocationUpdateTime - this.lastFixTime:-1L;
        long m_EndTime = this.startTime > 0L?m_LocationUpdateTime - this.startTime:-1L;
        long m_LocationMGRendTime = this.lastNmeaTime > 0L?m_LocationUpdateTime - this.lastNmeaTime:-1L;
        return String.format("$GPMMC,%d,%d,%d,%c%c,%d,%s,\r\n", m_EndTime, m_LocationMGRendTime, m_StartTime, (char) two, (char) four, this.delayMillis, p);
    }

    public void setMMCModuleCallBack(MMCModuleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * doAssistGPS acts only if startTracking left a LocationManager set; otherwise both assist
     * commands are skipped.
     */
    public int StartLocationManager() {
        int result = startTracking();
        doAssistGPS();
        return result;
    }

    /**
     * Runs the native log runnable. Setting NMEA_LOGDRIVE makes processNmeaSentence ignore live
     * sentences and blocks throttled location updates while the thread runs.
     */
    public void StartLogThread() {
        this.flags[NMEA_LOGDRIVE] = true;
        this.logThread = new Thread(this.nativeLogRunnable, "LogThreadProc");
        this.logThread.start();
    }

    /**
     * Like StartLogThread, but uses the Java runnable and records the file path that readLogLine
     * later opens.
     */
    public void StartLogThreadJAVA(String logFilePath) {
        this.logFile_path = logFilePath;
        this.flags[NMEA_LOGDRIVE] = true;
        logThread = new Thread(this.logRunnable, "LogThreadProc");
        logThread.start();
    }

    public void stopNMEAListener() {
        locationHelper.stopNmeaListener();
    }

    /**
     * Clearing the manager makes updateWithNewLocation, onNmeaReceivedLog and processNmeaSentence
     * return at once until tracking restarts.
     */
    public void StopLocationManager() {
        locationHelper.stopLocationManager();
        this.stopDummyNMEA();
        m_LocationManager = null;
    }

    //Stops the Log Feed Function and, if requested, closes the log file
    public void StopLogThread(boolean closeLogFile) {
        // The flag is cleared before the 150 ms pause and the interrupt, so the log loop can see
        // it and finish on its own before join waits.
        flags[NMEA_LOGDRIVE] = false;
        try {
            Thread.sleep(150);
            if (logThread != null) {
                logThread.interrupt();
                logThread.join();
            }
        } catch (InterruptedException e) {
            Toast.makeText(this.context, "InterruptedException m_LogThread", Toast.LENGTH_SHORT).show();
        }
        logThread = null;

        // The reader is closed before its stream. Both references are nulled even after an
        // IOException, so readLogLine reopens the file from the start the next time.
        if (closeLogFile) {
            try {
                if (m_brreader_NMEA != null) {
                    m_brreader_NMEA.close();
                }

                if (logFile_in_nmea != null) {
                    logFile_in_nmea.close();
                }

                m_brreader_NMEA = null;
                logFile_in_nmea = null;
            } catch (IOException e) {
                m_brreader_NMEA = null;
                logFile_in_nmea = null;
            }
        }
    }

    /**
     * Unlike StopLogThread, this leaves the log file open. readLogLine closes it on its next call
     * once logDrive is false.
     */
    public void StopLogThreadJAVA() {
        flags[NMEA_LOGDRIVE] = false;
        try {
            Thread.sleep(150);
            if (logThread != null) {
                logThread.interrupt();
                logThread.join();
            }
        } catch (InterruptedException ep) {
            Toast.makeText(this.context, "InterruptedException m_LogThread", Toast.LENGTH_SHORT).show();
        }
        logThread = null;
    }

    /**
     * With the fine-location permission, the GPS provider is queried directly. Before KitKat, the
     * comma-separated allowed-providers setting is searched for "gps". From KitKat on, only the
     * high-accuracy and sensors-only location modes count as enabled, and a missing setting gives
     * false.
     */
    public static boolean isGpsEnabled(Context context) {
        final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        //with the location permission the provider state can be queried directly
        if (context.checkCallingOrSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        final int SDK = Build.VERSION.SDK_INT;
        if (SDK < Build.VERSION_CODES.KITKAT) {
            String provider =
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if(TextUtils.isEmpty(provider)) {
                return false;
            }
            return provider.contains("gps");
        }
        int nCurrentStatus;
        try {
            nCurrentStatus =
                    Settings.Secure.getInt(context.getContentResolver(),
                            Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return nCurrentStatus == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || nCurrentStatus == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
    }

    /**
     * Matches "gps" only as a whole entry in the comma-separated setting: the entire value, a
     * middle entry, the first or the last. Example: "network,gps" is true through endsWith, while
     * "gpsx" and null are false.
     */
    public boolean isLocationProviderEnabled(){
        String str = Settings.Secure.getString(
                this.context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        boolean bFlag = false;

        if (str != null) {
            if(!str.equals("gps")){
                if(!str.contains(","+"gps"+",")){
                    if(!str.startsWith("gps"+",")){
                        if(!str.endsWith(","+"gps")){
                            bFlag = false;
                        }else{
                            bFlag = true;
                        }
                    }else{
                        bFlag = true;
                    }
                }else{
                    bFlag = true;
                }
            }else{
                bFlag = true;
            }
        }
        return bFlag;
    }

    /**
     * Timer and task are created lazily, so they survive between calls until stopDummyNMEA nulls
     * them. If opening returns a negative code, it waits 200 ms and retries once. The dummy feed
     * starts whatever the result. Any exception is swallowed, and the code returned so far is kept
     * (0 if nothing ran).
     */
    private int startTracking() {
        if (dummyTimer == null) {
            this.dummyTimer = new Timer();
        }
        if (this.dummyTask == null) {
            dummyTask = new DummyNmeaTask(this);
        }
        int result = 0;
        if(this.m_LocationManager == null) {
            try {
                if ((result = LocationHandler.openLocationManager(this.locationHelper)) < 0) {
                    Thread.sleep(200);
                    result = LocationHandler.reopenLocationManager(this.locationHelper);
                }
                if (!dummyRunning) {
                    this.startDummyNMEA();
                }
            }catch(Exception ep){}
        }
        return result;
    }

    /**
     * Both commands go to the GPS provider with the same empty Bundle; each is skipped while the
     * manager is null.
     */
    public void doAssistGPS(){
        Bundle ext = new Bundle();
        if(m_LocationManager != null) {
            m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", ext);
        }
        if(m_LocationManager != null) {
            m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", ext);
        }
    }

    public void setLocationUpdated(boolean updated) {
        this.locationUpdated = updated;
    }

    public void setDummyUpdated(boolean updated) {
        this.dummyUpdated = updated;
    }

    public void setLogDriveStatus(boolean logDrive) {
        this.logDrive = logDrive;
    }

    /**
     * A new formatter with a UTC zone is built on each call, so the result is UTC whatever the
     * device time zone.
     */
    public String getCurrentTime() {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat hhmmss = new SimpleDateFormat("HH:mm:ss");
        hhmmss.setTimeZone(TimeZone.getTimeZone("UTC"));
        return hhmmss.format(now);
    }

    // Builds GPRMC / GPGGA sentences from a Location and passes them to the callback
    public void updateWithNewLocation(Location location, boolean force) {
        // Without an active LocationManager no sentence is built, even when force is set.
        if(this.m_LocationManager == null){
            return;
        }
        long currTime = System.currentTimeMillis();
        int[] dateParts = new int[3];
        long diffTime = currTime-this.startTime;
        if(location == null) {
            return;
        }
        // The throttle applies only when not forced and after a first fix has been accepted. It
        // drops the call if 2500 ms have not passed since startTime, while a log drive runs, or
        // while location mode is off.
        if(!force && this.lastLocation != null) {
            if(diffTime <= 2500L) {
                return;
            }
            if(flags[NMEA_LOGDRIVE] || !flags[LOCATION]) {
                return;
            }
        }
        // Runs even when forced: a fix whose timestamp is not newer than the last accepted one is
        // dropped, so no time step repeats or goes backwards.
        if(this.lastLocation != null && location.getTime() <= this.lastLocation.getTime()) {
            return;
        }

        long timeTicks = location.getTime();
        // After the split on ':', the first three tokens (dd, MM, yy) go to dateParts and the last
        // three (HH, mm, ss) to timeParts. Both are UTC because the formatter's zone is UTC.
        SimpleDateFormat utcFormat = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String localTimeString = utcFormat.format(new Date(timeTicks));
        StringTokenizer tokenizer = new StringTokenizer(localTimeString, ":");
        int index = 0;
        while(tokenizer.hasMoreElements()) {
            if(index < 3) {
                dateParts[index] = Integer.parseInt(tokenizer.nextToken());
            } else {
                this.timeParts[index-3] = Integer.parseInt(tokenizer.nextToken());
            }
            index += 1;
        }

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        int ew;
        if(longitude >= 0.0) {
            ew = 69;//E
        } else {
            ew = 87;//W
        }
        int ns;
        if(latitude >= 0.0) {
            ns = 78;//N
        } else {
            ns = 83;//S
        }

        // Converts decimal degrees to NMEA degrees and minutes, truncating the minute fraction to
        // four digits rather than rounding. Example: latitude 25.75 gives 25 degrees and 45.0
        // minutes, "2545.0000,N"; longitude -121.5 gives "12130.0000,W".
        int dd_longitude = (int) Math.abs(longitude);
        int dd_latitude = (int) Math.abs(latitude);
        double mm_longitude = (Math.abs(longitude) - (double) dd_longitude) * 60.0;
        double mm_latitude = (Math.abs(latitude) - (double) dd_latitude) * 60.0;
        int mmIntlongitude = (int) mm_longitude;
        int mmIntlatitude = (int) mm_latitude;
        int mmFragmentLongitude = (int) ((mm_longitude - (double) mmIntlongitude) * 10000.0);
        int mmFragmentLatitude = (int) ((mm_latitude - (double) mmIntlatitude) * 10000.0);
        // Speed is in metres per second and is multiplied by 1.943844 into knots for RMC.
        double speed = location.getSpeed();
        float heading = location.getBearing();
        // hdop is accuracy in metres divided by 5. Example: 12.5 m gives an hdop of 2.50, and the
        // accuracy field at the end stores 125.
        this.hdop = location.getAccuracy() / 5.0F;
        double elevation = location.getAltitude();
        // The format string ends before the checksum; nmeaChecksum appends "*hh\r\n". Locale.US
        // keeps '.' as the decimal separator on any device.
        String rMC = String.format(Locale.US, "$GPRMC,%02d%02d%02d.0,A,%02d%02d.%04d,%c,%03d%02d.%04d,%c,%.3f,%.2f,%02d%02d%02d,,,", new Object[]{Integer.valueOf(this.timeParts[0]), Integer.valueOf(this.timeParts[1]), Integer.valueOf(this.timeParts[2]), Integer.valueOf(dd_latitude), Integer.valueOf(mmIntlatitude), Integer.valueOf(mmFragmentLatitude), Character.valueOf((char) ns), Integer.valueOf(dd_longitude), Integer.valueOf(mmIntlongitude), Integer.valueOf(mmFragmentLongitude), Character.valueOf((char) ew), Double.valueOf(speed * 1.943844), Float.valueOf(heading), Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[2])});
        String m_sNmeaLog = rMC + nmeaChecksum(rMC);
        // GGA always reports fix quality 1 and 05 satellites, and puts the altitude in both height
        // fields.
        String gGA = String.format(Locale.US, "$GPGGA,%02d%02d%02d.0,%02d%02d.%04d,%c,%03d%02d.%04d,%c,1,05,%.2f,%.1f,M,%.1f,M,,", new Object[]{Integer.valueOf(this.timeParts[0]), Integer.valueOf(this.timeParts[1]), Integer.valueOf(this.timeParts[2]), Integer.valueOf(dd_latitude), Integer.valueOf(mmIntlatitude), Integer.valueOf(mmFragmentLatitude), Character.valueOf((char) ns), Integer.valueOf(dd_longitude), Integer.valueOf(mmIntlongitude), Integer.valueOf(mmFragmentLongitude), Character.valueOf((char) ew), Float.valueOf(this.hdop), Double.valueOf(elevation), Double.valueOf(elevation)});
        String gGATKN = gGA + nmeaChecksum(gGA);
        // delayMillis becomes the time since the previous built fix was sent; it is only updated
        // after the first one.
        if(this.lastFixTime != -1L) {
            this.delayMillis = currTime-this.lastFixTime;
        }

        long nmeaAge = this.lastNmeaTime > 0L ? currTime-this.lastNmeaTime : 0L;

        // Sends when forced, when no fix was accepted yet, or when 2500 ms have passed since
        // startTime. In location mode it also sends once raw NMEA is older than 2500 ms or was
        // cleared to -1 by setLOCATION.
        if(force || this.lastLocation == null || diffTime > 2500L
                || this.flags[LOCATION] && (nmeaAge > 2500L || this.lastNmeaTime == -1L)) {
            // The order is GGA, then any extraNmea text, then RMC. Only the RMC call's return
            // value is checked.
            this.callBack.sendNmea(gGATKN, gGATKN.length(), 0);
            if(this.extraNmea != null && !this.extraNmea.equals("")) {
                MMCModuleCallBack currentCallBack = this.callBack;
                String extra = this.extraNmea;
                currentCallBack.sendNmea(extra, extra.length(), 0);
            }

            // lastLocation is updated only when the callback returns 1, so the staleness and
            // throttle checks above compare against the last fix acknowledged this way.
            if(this.callBack.sendNmea(m_sNmeaLog, m_sNmeaLog.length(), 0) == 1) {
                nmeaSequence = 0;
                this.delayMillis = 0L;
                this.lastLocation = location;
            }

            // Set even when the callback did not return 1, so the next delayMillis counts from
            // this send attempt.
            this.lastFixTime = System.currentTimeMillis();
        }

        this.accuracy = (int) (location.getAccuracy() * 10.0F);
    }

    /**
     * XORs every byte after index 0, skipping the leading '$', and ignores CR and LF. The input
     * must not yet contain '*'. Example: "$A" gives 0x41, returned as "*41\r\n"; a one-character
     * string gives "*00\r\n".
     */
    private static String nmeaChecksum(String formatStr){
        byte[] actual = formatStr.getBytes();
        byte checksum = 0;

        for(int i = 1; i < actual.length; ++i) {
            if(actual[i] != 10 && actual[i] != 13) {
                checksum = (byte)(checksum ^ actual[i]);
            }
        }

        return String.format("*%02X\r\n",new Object[] { Byte.valueOf(checksum) });
    }

    // Reads the next line of the NMEA log file, skipping $PTWBM lines
    private String readLogLine() {
        String readString = null;
        if(this.logDrive) {
            // Opens lazily while logDrive is set. If the file is missing, both fields stay null
            // and the call returns null, so the next call tries again.
            if(this.logFile_in_nmea == null && this.m_brreader_NMEA == null) {
                try{
                    this.logFile_in_nmea = new FileInputStream(this.logFile_path);
                    this.m_brreader_NMEA = new BufferedReader(new InputStreamReader(this.logFile_in_nmea));
                } catch(FileNotFoundException e) {

                }
            }

            if(this.logFile_in_nmea != null && this.m_brreader_NMEA != null) {
                int q = 0;
                try {
                    String line;
                    // Skips $PTWBM lines, but reads at most 20 lines per call. If the twentieth
                    // line read is still $PTWBM, that line is returned, so up to 19 are skipped.
                    do {
                        line = this.m_brreader_NMEA.readLine();
                    } while (line != null && line.startsWith("$PTWBM") && ++q < 20);

                    // At end of file both handles are closed and nulled, so the next call while
                    // logDrive is set replays the file from its first line.
                    if(line == null) {
                        this.m_brreader_NMEA.close();
                        this.m_brreader_NMEA = null;
                        this.logFile_in_nmea.close();
                        this.logFile_in_nmea = null;
                    }
                    return line;
                } catch (IOException e) {

                }
            }
        } else if(this.logFile_in_nmea != null) {
            if(this.m_brreader_NMEA != null) {
                try {
                    this.m_brreader_NMEA.close();
                    this.logFile_in_nmea.close();
                } catch (IOException e4) {

                }
                this.m_brreader_NMEA = null;
                this.logFile_in_nmea = null;
            }
        }
        return readString;
    }

    /**
     * Each line read is re-encoded as US-ASCII, stored as lastNmea, given CR LF and sent with 1 as
     * the third argument, where the live paths use 0. Empty lines are recorded but not sent.
     */
    public void onNmeaReceivedLog() {
        if(this.m_LocationManager == null) {
            return;
        }
        String read_String = this.readLogLine();
        if(read_String != null) {
            String actual = "";
            try {
                actual = new String(read_String.getBytes("US-ASCII"));
            } catch (UnsupportedEncodingException e) {

            }
            this.lastNmea = actual;
            if("".equals(actual)) {
                return;
            }

            String sentence = actual + "\r\n";
            int sentence_len = sentence.length();
            // Both lastNmeaTime and startTime are set to the send time below, so delayMillis is
            // the gap between consecutive log lines. Example: lines sent at 1000 and 2000 ms give
            // a delay of 1000. The first line leaves delay unchanged.
            if(this.lastNmeaTime != -1L) {
                this.delayMillis = System.currentTimeMillis() - this.startTime;
            }
            this.callBack.sendNmea(sentence, sentence_len, 1);
            this.lastNmeaTime = this.startTime = System.currentTimeMillis();
        }
    }

    public boolean isLogDrive() {
        return logDrive;
    }

    public void setSimulateStartStop(boolean simulateStartStop) {
        this.simulateStartStop = simulateStartStop;
    }

    public int getnAccuracy() {
        return this.accuracy;
    }

    public long getEndTimeNMEA() {
        return this.lastNmeaTime;
    }

    public boolean isNMEA_LOGDRIVE() { return this.flags[NMEA_LOGDRIVE]; }
    public boolean isLOCATION() { return this.flags[LOCATION]; }
    public boolean isGPS_SOCKET() { return this.flags[GPS_SOCKET]; }

    /**
     * Turning location mode on clears lastNmeaTime. createMmcSentence then reports -1 for it, and
     * updateWithNewLocation's lastNmeaTime == -1 test lets built sentences through.
     */
    public void setLOCATION(boolean flag) {
        if(flag) {
            this.lastNmeaTime = -1;
        }
        flags[ LOCATION ] = flag;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean getIsLogging(){
        return logging;
    }

    /**
     * Only the ANDROID_DEFAULT chip type is handled. Each deeper reset deletes more aiding data:
     * factory reset sends "all", cold start almanac, ephemeris, position and time, warm start
     * drops almanac, and hot start keeps only position and time. Other modes send nothing.
     */
    public void resetGps(short chipType, short resetMode) {
        if(chipType == GpsChipType.ANDROID_DEFAULT.code) {
            Bundle extra = new Bundle();
            if(resetMode == GpsResetMode.FACTORYRESET.code) {
                extra.putBoolean("all", true);
                if(m_LocationManager != null) {
                    m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", extra);
                }
            } else if(resetMode == GpsResetMode.COLDSTART.code) {
                extra.putBoolean("almanac", true);
                extra.putBoolean("ephemeris", true);
                extra.putBoolean("position", true);
                extra.putBoolean("time", true);
                if(m_LocationManager != null) {
                    m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", extra);
                }
            } else if(resetMode == GpsResetMode.WARMSTART.code) {
                extra.putBoolean("ephemeris", true);
                extra.putBoolean("position", true);
                extra.putBoolean("time", true);
                if(m_LocationManager != null) {
                    m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", extra);
                }
            } else if(resetMode == GpsResetMode.HOTSTART.code) {
                extra.putBoolean("position", true);
                extra.putBoolean("time", true);
                if(m_LocationManager != null) {
                    m_LocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", extra);
                }
            }
        }
    }

    /**
     * Example: "trip.txt" becomes "trip.log". A null baseFilename turns the mode off just as
     * enable false does.
     */
    public void setFileLogMode(boolean enable, String baseFilename) {
        if (enable && baseFilename != null) {
            this.fileLogMode = true;
            this.logFileName = baseFilename.replaceFirst(".txt", ".log");
        } else {
            this.fileLogMode = false;
            this.logFileName = null;
        }
    }

    public static final void processNmeaSentence(GPSModule gps, long receivedTime, String value) {
        if(gps.m_LocationManager != null) {// Process when GPS is ON
            // While simulating start/stop, a sentence only refreshes lastNmeaTime and zeroes the
            // delay; nothing is forwarded.
            if(gps.simulateStartStop){
                gps.lastNmeaTime = System.currentTimeMillis();
                gps.delayMillis = 0;
            }else{
                // Live sentences are ignored while a log drive or a socket feed is active, so the
                // two sources never mix.
                if(!gps.flags[ GPS_SOCKET ] && !gps.flags[ NMEA_LOGDRIVE ]){
                    value = value.trim();
                    // After trimming, only sentences starting with "$G" are handled; proprietary
                    // or other talker sentences are dropped.
                    if(value.startsWith("$G") && value != null) {
                        String actual = "";
                        if(!value.equals("")) {
                            try{
                                actual = new String(value.getBytes("US-ASCII"));
                            } catch (UnsupportedEncodingException e){ }

                            gps.receiveTime = receivedTime;
                            gps.nmeaBuffer = new StringBuilder(actual);
                            gps.nmeaBuffer.append("\r\n");

                            int len = gps.nmeaBuffer.length();
                            // A sentence identical to the previous one, CR LF included, is not
                            // forwarded and does not refresh lastNmeaTime.
                            if(!gps.nmeaBuffer.toString().equals(gps.lastNmea)){
                                // The first sentence after a reset starts the clock. Later ones
                                // leave startTime alone, so delayMillis grows from that start or
                                // from the last reset until the callback returns 1.
                                if(gps.lastNmeaTime == -1){
                                    gps.startTime = System.currentTimeMillis();
                                    gps.delayMillis = 0;
                                }

                                if(gps.startTime != -1){
                                    gps.delayMillis = System.currentTimeMillis()-gps.startTime;
                                }

                                // A return of 1 re-initializes the module through the callback,
                                // restarts the clock, leaves location mode and zeroes the shared
                                // sequence.
                                if(gps.callBack.sendNmea(gps.nmeaBuffer.toString(), len, 0) == 1) {
                                    // MMC module reset
                                    gps.callBack.reset();
                                    gps.callBack.reinitialize();

                                    gps.delayMillis = 0;
                                    gps.startTime = System.currentTimeMillis();
                                    gps.setLOCATION(false);
                                    nmeaSequence = 0;
                                }else if(gps.delayMillis > NOTFIX_CHECK_DELAY){
                                    String mmcSentence = gps.createMmcSentence("MSM");
                                    gps.callBack.sendNmea(mmcSentence, mmcSentence.length(), 0);
                                    gps.lastNmeaTime = -1;
                                    gps.setLOCATION(true);
                                    gps.stopNMEAListener();
                                    return;
                                }

                                // Recorded only after a forwarded sentence, so the duplicate test
                                // above compares against the last one sent.
                                gps.lastNmea = gps.nmeaBuffer.toString();
                                gps.lastNmeaTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        }
    }

    public String getDummyNMEA() {
        return "$GPGGA,000000.024,,,,,0,00,,,M,0.0,M,,0000*50\r\n"
                + "$GPGSA,A,1,,,,,,,,,,,,,,,*1E\r\n"
                + "$GPGSV,3,1,12,20,00,000,,10,00,000,35,31,00,000,,27,00,000,*7A\r\n"
                + "$GPGSV,3,2,12,19,00,000,,07,00,000,,04,00,000,43,24,00,000,*71\r\n"
                + "$GPGSV,3,3,12,16,00,000,,28,00,000,,26,00,000,,29,00,000,*78\r\n"
                + "$GPRMC,000000.024,V,,,,,,,010407,,,N*49\r\n";
    }

    /**
     * Both methods return fixed codes, 1 here and 2 below, whatever the module's state.
     */
    public int isMSG_LOG() { return 1; }

    public int isMSG_dummyNMEA() { return 2; }

}
