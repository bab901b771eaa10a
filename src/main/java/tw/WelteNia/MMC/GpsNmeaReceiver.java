/*
 * Feeds NMEA text to an NmeaSink from three sources. The first is the platform's live NMEA
 * listener, through onNmeaSentence. The second is Location fixes, which processLocation turns into
 * synthetic GGA/RMC sentences. The third is a log file replayed by a background thread. GpsHandler
 * obtains the LocationManager and registers the listeners, and a LocationCheckTask on a Timer runs
 * once a second to poll the last known location, emit $GPMMC status lines and ask the handler to
 * reopen after long staleness. The sources share the timestamps lastSentenceMs, lastLocationMs,
 * lastFixMs and gapMs and the flags array, and writes to the sink are serialized on sNmeaLock.
 * setSink must be called before starting, because every callback uses sink without a null check.
 */
package tw.WelteNia.MMC;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tw.cydavan.CoordConverter;
import com.tw.cydavan.dataset._SATInfo;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class GpsNmeaReceiver {
	/**
	 * Only flags 2 through 4 are cleared explicitly; the other entries keep the array default of
	 * false.
	 */
	public GpsNmeaReceiver(Context context) {
		this.context = context;
		for(int i=2; i<5; i++)
			flags[i] = false;
		this.satInfo = new _SATInfo();
	}

	/**
	 * LocationCheckTask counts stale ticks and must exceed this, so at its 1000 ms period a reopen
	 * is requested on the 61st consecutive stale tick.
	 */
	public static final int RESTART_LIMIT = 60;
	/**
	 * A clock older than this counts as stale in onNmeaSentence, processLocation and
	 * LocationCheckTask alike.
	 */
	public static final int STALE_THRESHOLD_MS = 2500;
	public Context context;
	public LocationManager locationManager = null;
	/**
	 * Set by processLocation as accuracy times ten, truncated; 4.37 m gives 43.
	 */
	public int accuracyScaled;
	public Thread logThread = null;
	public Thread spareThread = null;
	public _SATInfo satInfo = null;
	/**
	 * For the timestamps below, -1 means unset; formatMmcSentence then reports -1 instead of an
	 * age.
	 */
	public long lastSentenceMs = -1;
	public long lastFixMs = -1;
	/**
	 * Milliseconds since the previous accepted output; zeroed whenever the sink accepts a
	 * sentence.
	 */
	public long gapMs = 0;
	public long lastLocationMs = -1;
	public boolean recordingEnabled = false;
	public boolean skipFixes = false;
	public boolean replayMode = false;
	public StringBuilder sentenceBuffer = null;
	public String lastSentence = "";
	public String satelliteReport = "";
	public boolean readFromFile = false;

	public static final int CHIPSET_UNKNOWN = 0;
	public static final int CHIPSET_ANDROID = 1;
	public static final int CHIPSET_OLD_UBLOX = 2;

	public static final int FIX_MODE_2D = 2;
	public static final int FIX_MODE_3D = 3;
	public static final int FIX_MODE_4 = 4;
	public static final int FLAG_NMEA_LISTENER = 5;

	/**
	 * Hours, minutes and seconds of the last processed fix, filled by processLocation's date
	 * tokenizing.
	 */
	public int[] utcHms = new int[3];
	/**
	 * Indices used by the code: 2 is set while a log or replay thread runs and mutes live NMEA; 3
	 * drops live NMEA; 4 is read by hasFix and written by setHasFix; 5 is true while an NMEA
	 * listener is registered.
	 */
	public boolean[] flags = new boolean[6];
	public boolean started = false;
	/**
	 * Static, so every instance shares one stale-tick counter.
	 */
	public static int restartCount = 0;

	public boolean timerRunning = false;
	public FileInputStream logInput;
	public BufferedReader logReader;
	public String logFilePath = null;
	public Location lastLocation = null;
	public float hdop;

	public GpsStatus.NmeaListener legacyNmeaListener = null;
	public OnNmeaMessageListener nmeaListener = null;
	public boolean logNmeaEnabled = false;
	public Timer timer = null;
	public TimerTask timerTask = null;
	public NmeaSink sink;

	/**
	 * Placeholder sentences without a fix; LocationCheckTask writes the combined block with source
	 * 2 when both the fix clock and the location clock are stale.
	 */
	public static final String EMPTY_GGA = "$GPGGA,000000.024,,,,,0,00,,,M,0.0,M,,0000*50\r\n";
	public static final String EMPTY_GSA = "$GPGSA,A,1,,,,,,,,,,,,,,,*1E\r\n";
	public static final String EMPTY_GSV = "$GPGSV,3,1,12,20,00,000,,10,00,000,35,31,00,000,,27,00,000,*7A\r\n$GPGSV,3,2,12,19,00,000,,07,00,000,,04,00,000,43,24,00,000,*71\r\n$GPGSV,3,3,12,16,00,000,,28,00,000,,26,00,000,,29,00,000,*78\r\n";
	public static final String EMPTY_RMC = "$GPRMC,000000.024,V,,,,,,,010407,,,N*49\r\n";
	public static final String EMPTY_NMEA_BLOCK = EMPTY_GGA + EMPTY_GSA + EMPTY_GSV + EMPTY_RMC;

	/**
	 * Bound to the main looper, so messages such as ReopenLocation run their stop, sleep and start
	 * on the main thread.
	 */
	public GpsHandler handler = new GpsHandler(Looper.getMainLooper());
	/**
	 * Held around every sink write from the listener callbacks, the timer thread and the replay
	 * thread, so sentences from different sources never interleave.
	 */
	public static Object sNmeaLock = new Object();
	public static final Object sCallbackLock = new Object();
	public String logFileName = null;
	public long lastFixTime = -1;

	/**
	 * A writeSentence result of 1 is treated as accepted by onNmeaSentence and processLocation.
	 * The source argument is 0 for live and status text, 1 for file replay and 2 for the
	 * placeholder block.
	 */
	public interface NmeaSink {
		int writeSentence(String sentence, int length, int source);
		int writeBytes(byte[] data, int offset, int length);
		void onSatellites(_SATInfo info);
		void onPosition(float lon, float lat);
		MapMatchRequest reset();
		MapMatchResult takeResult();
		void sendControl(int cmd, int param);
	}

	/**
	 * With fine-location permission the GPS provider state is read directly. Without it, this
	 * falls back to the secure "location_mode" setting and is true only when that equals 1 or 3. A
	 * missing setting counts as disabled.
	 */
	@SuppressLint("NewApi")
	public static boolean isGpsEnabled(Context context) {
		LocationManager locMan;
		if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			locMan = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			return locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		try {
			int mode = Settings.Secure.getInt(context.getContentResolver(),
					"location_mode");
			return mode == 1 || mode == 3;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isGpsProviderAllowed() {
		return isProviderListed(context.getContentResolver(), LocationManager.GPS_PROVIDER);
	}

	/**
	 * Matches whole comma-separated entries only; for "network,gps", the check endsWith(",gps")
	 * succeeds, while "gpsx" matches none of the four tests.
	 */
	public final boolean isProviderListed(ContentResolver resolver, String provider) {
		String allowed = Settings.Secure.getString(resolver, "location_providers_allowed");
		if(allowed == null)
			return false;
		return allowed.equals(provider)
				|| allowed.contains("," + provider + ",")
				|| allowed.startsWith(provider + ",")
				|| allowed.endsWith("," + provider);
	}

	public int getRetryCount() {
		return 2;
	}

	public int getSourceId() {
		return 1;
	}

	/**
	 * The flag is raised before the thread starts so the loop condition holds on its first check;
	 * the thread then sends control 3 every 100 ms until the flag is cleared.
	 */
	public void startLogging() {
		flags[2] = true;
		logThread = new Thread(logRunnable, "LogThreadProc");
		logThread.start();
	}

	/**
	 * readNextLogLine opens the file only when readFromFile is true, so setReadFromFile(true) must
	 * come first or every read returns null.
	 */
	public void startFileReplay(String filePath) {
		logFilePath = filePath;
		flags[2] = true;
		logThread = new Thread(fileRunnable, "LogThreadProc");
		logThread.start();
	}

	public void setReplayMode(boolean replayMode) {
		this.replayMode = replayMode;
	}

	public static class PermissionChecker {
		public static boolean hasPermission(Context context, String permission) {
			int check = context.checkCallingOrSelfPermission(permission);
			return check == PackageManager.PERMISSION_GRANTED;
		}
	}

	/**
	 * Builds satellite info from platform status events. It stops as soon as flags[4] is set, a
	 * live NMEA sentence has been seen (lastFixTime is no longer -1), or a log thread runs.
	 */
	public final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			GpsStatus status;
			if(event == 3) { // GPS_EVENT_FIRST_FIX
			} else if(event == 4) { // GPS_EVENT_SATELLITE_STATUS
				if(flags[4])
					return;
				if(lastFixTime >= 0 || flags[2])
					return;

				status = null;
				if (locationManager != null && ContextCompat.checkSelfPermission(
						context, Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
					status = locationManager.getGpsStatus(null);
				}
				if (status != null) {
					_SATInfo info = new _SATInfo();
					int used = 0;
					int i = 0;
					for (GpsSatellite sat : status.getSatellites()) {
						info.PRN[i] = (byte) sat.getPrn();
						info.EAngle[i] = (byte) sat.getElevation();
						info.BAngle[i] = (short) sat.getAzimuth();
						info.IsUsed[i] = (byte) (sat.usedInFix() ? 1 : 0);
						if(sat.usedInFix())
							used++;
						// Holds the index of the last satellite, so five satellites leave 4 here.
						info.ViewSatNo = (short) i;
						i++;
					}
					// Published only when more than two satellites are used; three used passes and
					// two do not.
					if (used > 2) {
						satInfo = info;
						sink.onSatellites(info);
					}
				}
			}
		}
	};

	public void setSink(NmeaSink nmeaSink) {
		this.sink = nmeaSink;
	}

	/**
	 * Passes each fix through CoordConverter before forwarding its raw longitude and latitude; a
	 * status change resets the sink.
	 */
	public final LocationListener fixListener = new LocationListener() {
		public void onLocationChanged(Location loc) {
			double x = loc.getLongitude();
			double y = loc.getLatitude();
			// Altitude is truncated to whole metres before the correction call.
			int z = (int) loc.getAltitude();
			CoordConverter.computeCorrections(x, y, z);
			sink.onPosition((float)x, (float)y);
		}

		public void onProviderDisabled(String am) {
		}

		public void onProviderEnabled(String am) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			sink.reset();
		}
	};

	/**
	 * Registered by startLocationManager; each update goes through processLocation unforced, so
	 * its freshness and fix gates throttle it.
	 */
	public final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location loc) {
			synchronized (sNmeaLock) {
				processLocation(loc, false);
			}
		}

		public void onProviderDisabled(String am) {
		}

		public void onProviderEnabled(String am) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * The do-while sends at least one control command even if the flag is already clear; an
	 * interrupt ends the thread silently.
	 */
	public Runnable logRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				do {
					sink.sendControl(3, 0);
					Thread.sleep(100L);
				} while (flags[2]);
				Thread.sleep(200L);
			} catch (InterruptedException ex) {
			}
		}
	};

	/**
	 * Replays one line per 100 ms. After the flag clears, it waits 200 ms and reads one final
	 * line, unless the interrupt from stopLogThread lands during a sleep first.
	 */
	public Runnable fileRunnable = new Runnable() {
		public void run() {
			try {
				do {
					synchronized (sNmeaLock) {
						readAndSendFileLine();
					}
					Thread.sleep(100L);
				} while (flags[2]);
				Thread.sleep(200L);
				synchronized (sNmeaLock) {
					readAndSendFileLine();
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * The 150 ms pause lets the loop see the cleared flag, and join then blocks the caller until
	 * the thread exits. The fields are nulled even when close fails, so the next read reopens the
	 * file from its start.
	 */
	public void stopLogThread(boolean closeFiles) {
		flags[2] = false;
		try {
			Thread.sleep(150L);
			if (logThread != null) {
				logThread.interrupt();
				logThread.join();
			}
		} catch (InterruptedException e) {
			Toast.makeText(context,
					"InterruptedException m_LogThread", Toast.LENGTH_SHORT)
					.show();
		}
		logThread = null;
		if (closeFiles) {
			try {
				if (logReader != null) {
					logReader.close();
				}
				if (logInput != null) {
					logInput.close();
				}
				logReader = null;
				logInput = null;
			} catch (IOException ex) {
				logReader = null;
				logInput = null;
			}
		}
	}

	/**
	 * Opens the file lazily on the first call and retries the open on every call after
	 * FileNotFoundException; when readFromFile is false, any open file is closed and null is
	 * returned.
	 */
	public final String readNextLogLine() {
		if (readFromFile) {
			if ((logInput == null) && (logReader == null)) {
				try {
					logInput = new FileInputStream(logFilePath);
					logReader = new BufferedReader(new InputStreamReader(logInput));
				} catch (FileNotFoundException ex) {
					logInput = null;
				}
			}
			if ((logInput != null) && (logReader != null)) {
				int count = 0;
				try {
					String line;
					// Skip up to 20 consecutive $PTWBM lines
					do {
						line = logReader.readLine();
					} while (line != null && line.startsWith("$PTWBM") && ++count < 20);
					// At end of file both handles are closed and nulled, so the next call reopens
					// the file and replay starts over.
					if (line == null) {
						logReader.close();
						logReader = null;
						logInput.close();
						logInput = null;
					}
					return line;
				} catch (IOException ignored) {}
			}
		} else {
			if (logInput != null) {
				if (logReader != null) {
					try {
						logReader.close();
						logInput.close();
					} catch (IOException ignored) {}
					logReader = null;
					logInput = null;
				}
			}
		}
		return null;
	}

	/**
	 * A live sentence passes these gates in order: a manager exists, replay mode is off (replay
	 * only refreshes the sentence clock), flags 3 and 2 are clear, and the trimmed text starts
	 * with "$G".
	 */
	public final void onNmeaSentence(long timestampMs, String sentenceText) {
		boolean written;

		if (locationManager == null)
			return;
		if (replayMode) {
			lastSentenceMs = System.currentTimeMillis();
			gapMs = 0;
			return;
		}
		if (flags[3])
			return;

		if (flags[2])
			return;
		String cleaned = sentenceText.trim();
		if (!cleaned.startsWith("$G"))
			return;
		if (cleaned.equals(""))
			return;
		String asciiSentence;
		try {
			// Characters outside ASCII become '?' during encoding.
			asciiSentence = new String(cleaned.getBytes("US-ASCII"));
		} catch (UnsupportedEncodingException ex) {
			asciiSentence = "";
		}
		// Once this holds a platform timestamp, gpsStatusListener stops building satellite info.
		lastFixTime = timestampMs;
		sentenceBuffer = new StringBuilder(asciiSentence);
		sentenceBuffer.append("\r\n");
		int byteCount = sentenceBuffer.length();
		if (sentenceBuffer.equals(lastSentence))
			return;
		// The first sentence after the sentence clock was reset starts the location clock afresh,
		// so the gap begins at zero.
		if (lastSentenceMs == -1) {
			lastLocationMs = System.currentTimeMillis();
			gapMs = 0;
		}
		if (lastLocationMs != -1) {
			gapMs = System.currentTimeMillis() - lastLocationMs;
		}
		// Accepted means the sink returned 1: the sink is reset and its result taken, the clocks
		// refresh, the fix flag clears and restartCount goes to 0. A refused sentence after more
		// than 2500 ms, for example at 2600 ms, emits an MSM status line, sets the fix flag and
		// removes the NMEA listener, so later output comes only from processLocation.
		written = sink.writeSentence(sentenceBuffer.toString(), byteCount, 0) == 1;
		if (written) {
			sink.reset();
			sink.takeResult();
			gapMs = 0;
			lastLocationMs = System.currentTimeMillis();
			setHasFix(false);
			restartCount = 0;
		} else if (gapMs > STALE_THRESHOLD_MS) {
			String msm = formatMmcSentence("MSM");
			sink.writeSentence(msm, msm.length(), 0);
			lastSentenceMs = -1;
			setHasFix(true);
			stopNmeaListening();
			return;
		}
		// Reached for both accepted sentences and refused ones that are not yet stale.
		lastSentence = sentenceBuffer.toString();
		lastSentenceMs = System.currentTimeMillis();
	}

	// Builds a $GPMMC status sentence with the elapsed times, flag letters, gap and the given tag
	public final String formatMmcSentence(String tag) {
		char fixFlag = flags[4] ? 'l' : 'L';
		char listenerFlag = flags[5] ? 'n' : 'N';
		long now = System.currentTimeMillis();
		// For example, lastFixMs set 1000 ms ago with flags[4] true and flags[5] false gives
		// "$GPMMC,<loc>,<sent>,1000,lN,<gap>,<tag>," with no checksum.
		long sinceFix = lastFixMs > 0 ? now - lastFixMs : -1;
		long sinceLocation = lastLocationMs > 0 ? now - lastLocationMs : -1;
		long sinceSentence = lastSentenceMs > 0 ? now - lastSentenceMs : -1;
		return String.format("$GPMMC,%d,%d,%d,%c%c,%d,%s,\r\n",
				sinceLocation, sinceSentence, sinceFix,
				fixFlag, listenerFlag, gapMs, tag);
	}

	/**
	 * Runs the handler method directly on the calling thread rather than posting a message.
	 */
	public void stopNmeaListening() {
		this.handler.stopNmeaListener();
	}

	/**
	 * Replayed lines go to the sink with source 1. Both clocks are refreshed without checking the
	 * result, so LocationCheckTask treats replay as fresh data.
	 */
	public void readAndSendFileLine() {
		if (locationManager == null)
			return;
		String line = readNextLogLine();
		if (line != null) {
			String ascii;
			try {
				ascii = new String(line.getBytes("US-ASCII"));
			} catch (UnsupportedEncodingException ex) {
				ascii = "";
			}
			// lastSentence is updated even for an empty line, which is then dropped.
			lastSentence = ascii;
			if ("".equals(ascii))
				return;
			String withEnding = ascii.concat("\r\n");
			int byteCount = withEnding.length();
			if (lastSentenceMs != -1) {
				gapMs = System.currentTimeMillis() - lastLocationMs;
			}
			sink.writeSentence(withEnding, byteCount, 1);
			lastSentenceMs = lastLocationMs = System.currentTimeMillis();
		}
	}

	/**
	 * replaceFirst treats ".txt" as a regular expression in which '.' matches any character;
	 * "trip.txt" becomes "trip.log". A false flag or null name disables logging.
	 */
	public void setLogFile(boolean readFromFile, String fileName) {
		if (readFromFile) {
			if (fileName != null) {
				logNmeaEnabled = true;
				logFileName = fileName.replaceFirst(".txt", ".log");
				return;
			}
		}
		logNmeaEnabled = false;
		logFileName = null;
	}

	/**
	 * Same stop sequence as stopLogThread without closing the replay file.
	 */
	public void stopLogWriter() {
		flags[2] = false;
		try {
			Thread.sleep(150L);
			if (logThread != null) {
				logThread.interrupt();
				logThread.join();
			}
		} catch (InterruptedException e) {
			Toast.makeText(context,
					"InterruptedException m_LogThread", Toast.LENGTH_SHORT)
					.show();
		}
		logThread = null;
	}

	/**
	 * Acts only for the ANDROID_DEFAULT chipset. Hot start clears position and time, warm start
	 * adds ephemeris, cold start adds almanac, and factory reset sends "all"; UNKNOWN and
	 * CHANGELINK do nothing.
	 */
	public void sendAidingCommand(short chipType, short restartType) {
		if (chipType != GpsChipset.ANDROID_DEFAULT.getValue()) {
			return;
		}
		Bundle bundle = new Bundle();
		if (restartType == GpsRestartType.FACTORYRESET.getValue()) {
			bundle.putBoolean("all", true);
			if (locationManager != null)
				locationManager.sendExtraCommand("gps", "delete_aiding_data", bundle);
		} else if (restartType == GpsRestartType.COLDSTART.getValue()) {
			bundle.putBoolean("almanac", true);
			bundle.putBoolean("ephemeris", true);
			bundle.putBoolean("position", true);
			bundle.putBoolean("time", true);
			if (locationManager != null)
				locationManager.sendExtraCommand("gps", "delete_aiding_data", bundle);
		} else if (restartType == GpsRestartType.WARMSTART.getValue()) {
			bundle.putBoolean("ephemeris", true);
			bundle.putBoolean("position", true);
			bundle.putBoolean("time", true);
			if (locationManager != null)
				locationManager.sendExtraCommand("gps", "delete_aiding_data", bundle);
		} else if (restartType == GpsRestartType.HOTSTART.getValue()) {
			bundle.putBoolean("position", true);
			bundle.putBoolean("time", true);
			if (locationManager != null)
				locationManager.sendExtraCommand("gps", "delete_aiding_data", bundle);
		}
	}

	/**
	 * Both commands are skipped when no location manager is held.
	 */
	public void requestAidingData() {
		Bundle bundle = new Bundle();
		if (locationManager != null)
			locationManager.sendExtraCommand("gps", "force_xtra_injection", bundle);
		if (locationManager != null)
			locationManager.sendExtraCommand("gps", "force_time_injection", bundle);
	}

	public String getUtcTimeString() {
		Date date = Calendar.getInstance().getTime();
		// Only this formatter uses UTC; the process-wide default time zone is left alone.
		SimpleDateFormat hhmmss = new SimpleDateFormat("HH:mm:ss");
		hhmmss.setTimeZone(TimeZone.getTimeZone("UTC"));
		return hhmmss.format(date);
	}

	/**
	 * Needs both a timer and a task. The first run comes after 500 ms and later runs every 1000
	 * ms, and timerRunning prevents scheduling the same task twice, which Timer rejects.
	 */
	public void startTimer() {
		Timer timerLocal;
		TimerTask timerTaskLocal;
		if(!timerRunning) {
			timerLocal = timer;
			if(timerLocal != null) {
				timerTaskLocal = timerTask;
				if(timerTaskLocal != null) {
					synchronized(timerLocal) {
						timerRunning = true;
						timer.scheduleAtFixedRate(timerTask, 500L, 1000L);
					}
				}
			}
		}
	}

	/**
	 * A cancelled Timer or TimerTask cannot be reused, so both fields are nulled and
	 * startLocationUpdates creates fresh ones.
	 */
	public void stopTimer() {
		Timer timerLocal;
		if(timerRunning) {
			TimerTask timerTaskLocal = timerTask;
			if(timerTaskLocal != null) {
				synchronized(timerTaskLocal) {
					timerTask.cancel();
				}
			}
			timerTask = null;
			timerLocal = timer;
			if(timerLocal != null) {
				synchronized(timerLocal) {
					timer.cancel();
					timer.purge();
					timerRunning = false;
				}
			}
			timer = null;
		}
	}

	/**
	 * Aiding data is requested after the start attempt whatever status it returned.
	 */
	public int startWithAidingData() {
		int status = startLocationUpdates();
		requestAidingData();
		return status;
	}

	public final int startGpsReceiver() {
		return GpsHandler.startHandler(this.handler);
	}

	public final int restartGpsReceiver() {
		return GpsHandler.restartHandler(this.handler);
	}

	public boolean hasFix() {
		return flags[4];
	}

	public boolean isReadingFromFile() {
		return readFromFile;
	}

	public boolean isInhibited() {
		return flags[3];
	}

	public boolean isStarted() {
		return started;
	}

	public long getLastSentenceTime() {
		return lastSentenceMs;
	}

	public String getSampleNmea() {
		return "$GPGGA,000000.024,,,,,0,00,,,M,0.0,M,,0000*50\r\n$GPGSA,A,1,,,,,,,,,,,,,,,*1E\r\n$GPGSV,3,1,12,20,00,000,,10,00,000,35,31,00,000,,27,00,000,*7A\r\n$GPGSV,3,2,12,19,00,000,,07,00,000,,04,00,000,43,24,00,000,*71\r\n$GPGSV,3,3,12,16,00,000,,28,00,000,,26,00,000,,29,00,000,*78\r\n$GPRMC,000000.024,V,,,,,,,010407,,,N*49\r\n";
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public void setSkipFixes(boolean skip) {
		this.skipFixes = skip;
	}

	public int getAccuracyScaled() {
		return accuracyScaled;
	}

	public void setRecordingEnabled(boolean enabled) {
		recordingEnabled = enabled;
	}

	public boolean isStopRequested() {
		return flags[2];
	}

	public void setReadFromFile(boolean readFromFile) {
		this.readFromFile = readFromFile;
	}

	/**
	 * Setting the flag also clears the sentence clock, so the next live sentence restarts the gap
	 * clock and status lines report -1 for it.
	 */
	public void setHasFix(boolean hasFix) {
		if(hasFix)
			lastSentenceMs = -1;
		flags[4] = hasFix;
	}

	/**
	 * Nulling the manager makes every listener callback and onNmeaSentence return early.
	 */
	public void stop() {
		this.handler.stopLocationManager();
		stopTimer();
		this.locationManager = null;
	}

	public class GpsHandler extends Handler {
		public GpsHandler(Looper looper) {
			super(looper);
		}
		public static int startHandler(GpsHandler handler) {
			return handler.startLocationManager();
		}
		public static int restartHandler(GpsHandler handler) {
			return handler.restartLocationManager();
		}

		/**
		 * Waits 100 ms between stop and start; if either step throws, start is tried once more and
		 * its code returned.
		 */
		public final int restartLocationManager() {
			int status;
			try {
				stopLocationManager();
				Thread.sleep(100L);
				status = startLocationManager();
			} catch (SecurityException se){
				se.printStackTrace();
				return startLocationManager();
			} catch (Exception e) {
				e.printStackTrace();
				return startLocationManager();
			}
			return status;
		}

		/**
		 * Returns 0 on success, -1 on SecurityException and -2 on any other failure, including
		 * reflection errors on older platforms.
		 */
		public final int startLocationManager() {
			LocationManager lm;
			try {
				lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				locationManager = lm;
				Criteria criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_FINE);
				criteria.setPowerRequirement(Criteria.POWER_HIGH);
				criteria.setAltitudeRequired(true);
				criteria.setBearingRequired(true);
				criteria.setCostAllowed(true);
				criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
				criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
				criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
				lm.getBestProvider(criteria, true);
				String model = Build.MODEL;
				// These models get no NMEA listener; the fix flag is set instead, so their output
				// comes from processLocation.
				if(model.startsWith("IM-A860")
						|| model.startsWith("LG-F350")
						|| model.startsWith("IM-A900")
						|| model.startsWith("IM-A830")) {
					setHasFix(true);
				} else {
					// API 24 and later use OnNmeaMessageListener; older releases reach the
					// GpsStatus.NmeaListener overload through reflection.
					if (Build.VERSION.SDK_INT >= 24) {
						nmeaListener = new OnNmeaMessageListener() {
							public void onNmeaMessage(String message, long timestamp) {
								if (locationManager == null)
									return;
								if (!message.startsWith("$G"))
									return;
								synchronized (sNmeaLock) {
									onNmeaSentence(timestamp, message);
								}
							}
						};
						try {
							lm.addNmeaListener(nmeaListener);
						} catch (SecurityException ignored) { }
					} else {
						legacyNmeaListener = new GpsStatus.NmeaListener() {
							public void onNmeaReceived(long timestamp, String message) {
								if(locationManager == null)
									return;
								if(!message.startsWith("$G"))
									return;
								synchronized (sNmeaLock) {
									onNmeaSentence(timestamp, message);
								}
							}
						};
						try {
							Method addListener = LocationManager.class
									.getMethod("addNmeaListener", new Class[]{GpsStatus.NmeaListener.class});
							addListener.invoke(lm, legacyNmeaListener);
						} catch (SecurityException ignored) { }
					}
					flags[5] = true;
				}
				// Asks for updates at most every 100 ms with no minimum distance.
				lm.requestLocationUpdates("gps", 100L, 0.0F, locationListener);
				// A last known fix younger than 60 s is forced out at once; 30000 ms old passes
				// and 90000 ms does not. lastLocation then takes this value even when it is stale
				// or null.
				Location location = lm.getLastKnownLocation("gps");
				if(location != null) {
					long time = location.getTime();
					if(Math.abs(System.currentTimeMillis() - time) < 60000L)
						processLocation(location, true);
				}
				lastLocation = location;
				return 0;
			} catch (SecurityException se) {
				se.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		}

		/**
		 * Each removal has its own try so one failure does not skip the rest. The final null makes
		 * callbacks and the timer task treat the receiver as stopped.
		 */
		public void stopLocationManager() {
			if (locationManager != null) {
				try {
					locationManager.removeUpdates(locationListener);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (Build.VERSION.SDK_INT >= 24) {
						locationManager.removeNmeaListener(nmeaListener);
					} else {
						Method removeListener = LocationManager.class
								.getMethod("removeNmeaListener", new Class[]{GpsStatus.NmeaListener.class});
						removeListener.invoke(locationManager, legacyNmeaListener);
					}
				} catch (SecurityException e){
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					locationManager.removeGpsStatusListener(gpsStatusListener);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				locationManager = null;
			}
		}

		/**
		 * The flag clears first. With no manager held the removal throws inside the try and is
		 * only printed.
		 */
		public void stopNmeaListener() {
			LocationManager lm = locationManager;
			try {
				flags[5] = false;
				if(Build.VERSION.SDK_INT >= 24) {
					lm.removeNmeaListener(nmeaListener);
				} else {
					Method removeListener = LocationManager.class
							.getMethod("removeNmeaListener", new Class[]{GpsStatus.NmeaListener.class});
					removeListener.invoke(lm, legacyNmeaListener);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Each message must carry a non-null "msg" string, or equals throws; unknown commands are
		 * ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			String message = msg.getData().getString("msg");
			if(message.equals("stopNMEAListener")) {
				stopNmeaListener();
			} else if(message.equals("StopLocationManager")) {
				stopLocationManager();
			} else if(message.equals("RequestLocation")) {
				startLocationManager();
			} else if(message.equals("ReopenLocation")) {
				restartLocationManager();
			}
		}
	}

	/**
	 * sendAidingCommand compares these by getValue.
	 */
	public enum GpsRestartType {
		UNKNOWN((short)0),
		CHANGELINK((short)1),
		HOTSTART((short)2),
		WARMSTART((short)3),
		COLDSTART((short)4),
		FACTORYRESET((short)5);

		private final short restartType;
		private GpsRestartType(short restartType) {
			this.restartType = restartType;
		}
		public short getValue() {
			return restartType;
		}
	}

	/**
	 * Only ANDROID_DEFAULT leads to any action in sendAidingCommand.
	 */
	public enum GpsChipset {
		UNKNOWN((short)0),
		ANDROID_DEFAULT((short)1),
		OLD_UBLOX((short)2),
		OLD_ATHEROS((short)3),
		SOCKET_3D_DR((short)4);

		private final short type;
		private GpsChipset(short type) {
			this.type = type;
		}

		public short getValue() {
			return type;
		}
	}

	/**
	 * Runs on the Timer thread each second. Every tick it polls the last known fix, writes tagged
	 * $GPMMC status lines, counts stale ticks toward a reopen and, when both clocks are stale,
	 * sends the placeholder block.
	 */
	public class LocationCheckTask extends TimerTask {
		public LocationCheckTask() {}
		@Override
		public void run() {
			long now = System.currentTimeMillis();
			long freshMs = now - lastLocationMs;
			Location loc = null;
			// Without a manager, all clocks are marked fresh so no stale output or restart
			// counting follows.
			if(locationManager == null) {
				lastLocationMs = now;
				lastFixMs = now;
				gapMs = 0;
				return;
			}
			// On SecurityException or another failure, loc stays null and an SCR or EXP status
			// line is written.
			try {
				loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} catch(SecurityException ex1) {
				synchronized (sNmeaLock) {
					String nmea = formatMmcSentence("SCR");
					sink.writeSentence(nmea, nmea.length(), 0);
				}
			} catch(Exception exp) {
				synchronized (sNmeaLock) {
					String nmea = formatMmcSentence("EXP");
					sink.writeSentence(nmea, nmea.length(), 0);
				}
			}
			// With no stored fix, the location is forced through (processLocation ignores null)
			// and an FST line follows.
			if(lastLocation == null) {
				synchronized (sNmeaLock) {
					processLocation(loc, true);
					String nmea = formatMmcSentence("FST");
					sink.writeSentence(nmea, nmea.length(), 0);
				}
			} else if(loc != null) {
				// During log or replay only the newest fix is remembered.
				if(flags[2] || replayMode) {
					lastLocation = loc;
					return;
				}
				// A fix more than 900 ms newer than the stored one is offered unforced, so
				// processLocation still applies its gates, and an FRC line is written.
				if(loc.getTime() - lastLocation.getTime() > 900L) {
					synchronized (sNmeaLock) {
						processLocation(loc, false);
						String nmea = formatMmcSentence("FRC");
						sink.writeSentence(nmea, nmea.length(), 0);
					}
				}
				// Stale or unset clocks set the fix flag, which opens processLocation's unforced
				// path and clears the sentence clock.
				if(now - lastLocationMs > STALE_THRESHOLD_MS || lastLocationMs == -1 || lastSentenceMs == -1) {
					setHasFix(true);
				}
			} else {
				synchronized (sNmeaLock) {
					String nmea = formatMmcSentence("NLL");
					sink.writeSentence(nmea, nmea.length(), 0);
				}
			}
			// A tick counts as stale when no fix was polled or nothing was written for over 2500
			// ms. Successful writes elsewhere reset restartCount, so only an unbroken run reaches
			// the limit and posts ReopenLocation to the main-thread handler.
			long sinceLastFix = now - lastFixMs;
			if(loc == null || sinceLastFix > STALE_THRESHOLD_MS) {
				restartCount++;
				if(restartCount > RESTART_LIMIT) {
					restartCount = 0;
					Bundle data = new Bundle();
					data.putString("msg", "ReopenLocation");
					Message msg = new Message();
					msg.setData(data);
					handler.sendMessage(msg);
				}
				synchronized (sNmeaLock) {
					String nmea = formatMmcSentence("NNN");
					sink.writeSentence(nmea, nmea.length(), 0);
				}
			}
			// Sent each tick while both the write clock and the location clock exceed 2500 ms
			// outside log and replay.
			if(sinceLastFix > STALE_THRESHOLD_MS && freshMs > STALE_THRESHOLD_MS &&
					!flags[2] && !replayMode) {
				synchronized (sNmeaLock) {
					sink.writeSentence(EMPTY_NMEA_BLOCK, EMPTY_NMEA_BLOCK.length(), 2);
				}
			}
		}
	}

	/**
	 * Turns a Location into checksummed GGA and RMC sentences. An unforced call is skipped when a
	 * fix is stored and either the location clock is still fresh (2500 ms or less), a log runs, or
	 * the fix flag is clear. Fixes not newer than the stored one are always dropped.
	 */
	public void processLocation(Location loc, boolean force) {
		int lonInt;
		int latInt;
		int westEast;
		int southNorth;
		long now = System.currentTimeMillis();
		int[] gpsDate = {0, 0, 0};
		double speedKnots;
		float bearing;
		long elapsed;
		String rmc;
		String rmcCsum;
		String gga;
		String ggaCsum;

		if(this.locationManager == null)
			return;

		long sinceLocation = now - lastLocationMs;

		if(loc == null)
			return;
		if(!force && lastLocation != null) {
			if(sinceLocation <= STALE_THRESHOLD_MS)
				return;
			if(flags[2] || !flags[4]) {
				return;
			}
		}
		if(lastLocation != null) {
			if(loc.getTime() <= lastLocation.getTime())
				return;
		}
		long locTime = loc.getTime();
		// UTC tokens in the order day, month, year, hour, minute, second; the first three fill
		// gpsDate and the rest utcHms.
		SimpleDateFormat utcDate = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");
		utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		String _utc = utcDate.format(new Date(locTime));
		int colonSep = 0;

		for (StringTokenizer tok = new StringTokenizer(_utc, ":"); tok.hasMoreElements(); colonSep++) {
			if(colonSep < 3)
				gpsDate[colonSep] = Integer.parseInt(tok.nextToken());
			else
				utcHms[colonSep - 3] = Integer.parseInt(tok.nextToken());
		}

		double lon = loc.getLongitude();
		double lat = loc.getLatitude();
		if (lon >= 0.0D) {
			westEast = 69; // E
		} else {
			westEast = 87; // W
		}

		if (lat >= 0.0D) {
			southNorth = 78; // N
		} else {
			southNorth = 83; // S
		}

		// NMEA uses unsigned degrees; the hemisphere letter carries the sign
		double absLon = Math.abs(lon);
		double absLat = Math.abs(lat);
		// Minutes are truncated, not rounded. Latitude 25.0375 gives 25 degrees and 2.25 minutes,
		// so 2 whole minutes and 2500 ten-thousandths, printed as 2502.2500.
		int longDeg = (int) absLon;
		int latDeg = (int) absLat;
		double lonMins = ((absLon - longDeg) * 60.0);
		double latMins = ((absLat - latDeg) * 60.0);
		lonInt = (int) lonMins;
		latInt = (int) latMins;
		int lonLeftover = (int) ((lonMins - lonInt) * 10000.0);
		int latLeftover = (int) ((latMins - latInt) * 10000.0);
		// Converts m/s to knots; 10 m/s gives 19.438.
		speedKnots = 1.943844 * loc.getSpeed();
		bearing = loc.getBearing();
		// Accuracy divided by five serves as HDOP; 12.5 m gives 2.50. GGA also reports fix quality
		// 1, five satellites and the altitude in both height fields.
		hdop = (loc.getAccuracy() / 5.0f);
		double alt = loc.getAltitude();

		// Build RMC (recommended minimum)
		rmc = String.format(Locale.US,
				"$GPRMC,%02d%02d%02d.0,A,%02d%02d.%04d,%c,%03d%02d.%04d,%c,%.3f,%.2f,%02d%02d%02d,,,",
				utcHms[0], utcHms[1], utcHms[2],
				latDeg, latInt, latLeftover, southNorth,
				longDeg, lonInt, lonLeftover, westEast,
				speedKnots, bearing, gpsDate[0], gpsDate[1], gpsDate[2]);
		rmcCsum = (rmc + computeNmeaChecksum(rmc));

		// Build GGA (fix data)
		gga = String.format(Locale.US,
				"$GPGGA,%02d%02d%02d.0,%02d%02d.%04d,%c,%03d%02d.%04d,%c,1,05,%.2f,%.1f,M,%.1f,M,,",
				utcHms[0], utcHms[1], utcHms[2],
				latDeg, latInt, latLeftover, southNorth,
				longDeg, lonInt, lonLeftover, westEast,
				hdop, alt, alt);
		ggaCsum = (gga + computeNmeaChecksum(gga));
		if(lastFixMs != -1) {
			gapMs = now - lastFixMs;
		}
		elapsed = lastSentenceMs > 0 ? now - lastSentenceMs : 0;
		// Writes when forced, for the first fix, when the location clock is stale, or when the fix
		// flag is set and the sentence clock is stale or unset. Only RMC's result decides
		// acceptance and updates lastLocation, but lastFixMs advances whenever anything was
		// written.
		if(force || lastLocation == null ||
				sinceLocation > STALE_THRESHOLD_MS ||
				flags[4] && (elapsed > STALE_THRESHOLD_MS || lastSentenceMs == -1)) {
			sink.writeSentence(ggaCsum, ggaCsum.length(), 0);
			if(satelliteReport != null && !satelliteReport.equals("")) {
				sink.writeSentence(satelliteReport, satelliteReport.length(), 0);
			}
			int ret = sink.writeSentence(rmcCsum, rmcCsum.length(), 0);
			if(ret == 1) {
				restartCount = 0;
				gapMs = 0;
				lastLocation = loc;
			}
			lastFixMs = System.currentTimeMillis();
		}
		// Updated for every fix that passes the gates, written or not.
		accuracyScaled = (int) (loc.getAccuracy() * 10.0f);
	}

	/**
	 * XORs every byte after the leading '$', skipping CR and LF, and appends "*hh\r\n"; for "$AB",
	 * 0x41 XOR 0x42 gives "*03\r\n".
	 */
	public final String computeNmeaChecksum(String sentenceBody) {
		byte csum = 0;
		byte[] bytes = sentenceBody.getBytes();
		for(int i=1; i<bytes.length; i++) {
			if(bytes[i] == 10 || bytes[i] == 13)
				continue;
			csum ^= bytes[i];
		}
		return String.format("*%02X\r\n", csum);
	}

	/**
	 * Timer and task are created lazily. Starting happens only when no manager is held, with one
	 * restart 200 ms after a negative status. Exceptions are swallowed, and 0 is returned if a
	 * manager already existed.
	 */
	public final int startLocationUpdates() {
		int status = 0;
		if(timer == null) {
			timer = new Timer();
		}
		if(timerTask == null) {
			timerTask = new GpsCheckTaskWrapper(this);
		}
		if (locationManager == null) {
			try {
				status = GpsHandler.startHandler(this.handler);
				if(status < 0) {
					Thread.sleep(200L);
					status = GpsHandler.restartHandler(this.handler);
				}
				if(!timerRunning) {
					startTimer();
				}
			} catch (Exception e){
			}
		}
		return status;
	}

	/**
	 * Builds GSA and GSV text from satellites used in the fix, stopping at the first with a PRN
	 * above 32, and caches it in satelliteReport, which processLocation writes between GGA and
	 * RMC.
	 */
	public final void buildSatelliteSentences() {
		int used = 0;
		StringBuilder glsa = new StringBuilder("");
		StringBuilder[] glsv = new StringBuilder[16];
		StringBuilder combined = new StringBuilder("");
		_SATInfo info = new _SATInfo();
		GpsStatus status = null;
		if (this.locationManager != null && ContextCompat.checkSelfPermission(
				context, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			status = locationManager.getGpsStatus(null);
		}
		if (status != null) {
			int i = 0;
			for (GpsSatellite sat : status.getSatellites()) {
				if (sat.usedInFix()) {
					if (sat.getPrn() > 32)
						break;
					info.PRN[i] = (byte) sat.getPrn();
					info.EAngle[i] = (byte) sat.getElevation();
					info.BAngle[i] = (short) sat.getAzimuth();
					info.SNRatio[i] = (byte) (int) sat.getSnr();
					info.ViewSatNo = (short)i;
					used++;
					i++;
				}
			}
			glsa.append("$GPGSA,A,3");
			for(int k=0; k<12; k++) {
				if(k < used) {
					glsa.append(String.format(",%02d", info.PRN[k]));
				} else {
					glsa.append(",");
				}
			}
			glsa.append(String.format(Locale.US, ",0.0,%.2f,0.0", hdop));
			// append returns the same builder, so glsaCsum and glsa are one object.
			StringBuilder glsaCsum = glsa.append(computeNmeaChecksum(glsa.toString()));
			// One GSV message per four satellites, rounded up; 9 used gives 3 messages holding 4,
			// 4 and 1, and 0 used gives one header-only message numbered 1 of 0.
			int ngsvCnt = used % 4 == 0 ? used / 4 : used / 4 + 1;
			for(i=0; i<16; i++) {
				if(glsv[i] == null)
					glsv[i] = new StringBuilder("");
			}
			glsv[0].append(String.format("$GPGSV,%d,%d,%d", ngsvCnt, 1, used));
			int g = 0;
			int c = 0;
			for(i=0; i<used; i++) {
				// After four entries the current message is closed with its checksum and the next
				// one opened with its sequence number.
				if(c == 4) {
					glsv[g].append(computeNmeaChecksum(glsv[g].toString()));
					g++;
					glsv[g].append(String.format("$GPGSV,%d,%d,%d", ngsvCnt, g + 1, used));
					c = 0;
				}
				glsv[g].append(String.format(",%02d,%02d,%03d,%02d",
						info.PRN[i], info.EAngle[i], info.BAngle[i], info.SNRatio[i]));
				c++;
			}
			glsv[g].append(computeNmeaChecksum(glsv[g].toString()));
			for(i=0; i<=g; i++)
				combined.append(glsv[i].toString());
			satelliteReport = glsaCsum.append(combined.toString()).toString();
		}
	}
}
