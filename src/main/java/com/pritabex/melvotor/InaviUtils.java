/*
 * Gathers stateless static helpers: byte packing and unpacking, packed-coordinate conversion, the
 * bearing between two points, network, screen and menu-key checks, and time formatting in a fixed
 * GMT+9 zone. The byte helpers use two byte orders. intToBytes and shortToBytes write the least
 * significant byte first, while longToBytes, doubleToBytes and bytesToInt use big-endian
 * ByteBuffer order. Checks that take no context get one from PathUtils.getAppContext().
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static helpers for byte packing, coordinates, bearing, network state and time formatting.
 * Methods that call PathUtils.getAppContext() without a null check require it to return a context.
 */
public class InaviUtils {
	/**
	 * Sizes in bytes of Java primitive types; several sizes appear under two or three names.
	 */
	public static final int BYTE_BYTES = 1;
	public static final int SHORT_BYTES = 2;
	public static final int INT_BYTES = 4;
	public static final int LONG_BYTES = 8;
	public static final int FLOAT_BYTES = 4;
	public static final int DOUBLE_BYTES = 8;
	public static final int INT_BYTES_ALT = 4;
	public static final int CHAR_BYTES = 2;
	public static final int SHORT_BYTES_ALT = 2;
	public static final int BOOL_BYTES = 1;
	public static final int BYTE_BYTES_ALT = 1;
	public static final int LONG_BYTES_ALT = 8;
	public static final int INT_BYTES_ALT2 = 4;
	
	/**
	 * isLargeScreen compares the longer side of the content view against this pixel count.
	 */
	public static final int MAX_SCREEN_SIZE_PX = 2708;
	/**
	 * About 180 divided by pi; it turns atan results into degrees.
	 */
	public static float DEGREES_PER_RADIAN = 57.29578f;
	public static boolean enabled = false;
	
	public static int getByteLength(byte[] value_) {
		return value_.length;
	}
	
	/**
	 * Writes the value big-endian into a new 8-byte array, so 1 becomes seven zero bytes followed
	 * by 1.
	 */
	public static byte[] longToBytes(long value_) {
	    byte[] result = new byte[Long.SIZE / Byte.SIZE];
	    ByteBuffer.wrap(result).asLongBuffer().put(0, value_);
	    return result;
	}
	
	/**
	 * Reads the raw resource one byte at a time until end of stream, then decodes the collected
	 * bytes with the platform default charset. An IOException gives null instead of a string.
	 */
	public static String readRawResourceAsString(Context context_, int resourceId_) {
	    InputStream inputStream = context_.getResources().openRawResource(resourceId_);
	    int i;
	    try {
	    	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    	i = inputStream.read();
	        while (i != -1) {
	            outputStream.write(i);
	            i = inputStream.read();
	        }
	        inputStream.close();
	        return outputStream.toString();
	    } catch (IOException e) {
	        return null;
	    }
	}
	
	/**
	 * Writes the least significant byte first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
	 */
	public static byte[] intToBytes(int i) {
		byte[] b = new byte[4];
		b[0] = (byte) (i & 0xFF);
		b[1] = (byte) ((i >> 8) & 0xFF);
		b[2] = (byte) ((i >> 16) & 0xFF);
		b[3] = (byte) ((i >> 24) & 0xFF);
		return b;
	}
	
	public static byte[] shortToBytes(short s_) {
		byte[] b = new byte[2];
		b[0] = (byte) (s_ & 0xFF);
		b[1] = (byte) ((s_ >> 8) & 0xFF);
		return b;
	}
	
	/**
	 * Reads the last four bytes of the array as a big-endian int, padding on the left with zeros
	 * when fewer bytes are given. For example, {0x01, 0x02} becomes 0x00000102, which is 258, and
	 * an empty array gives 0. Any bytes before the last four are ignored.
	 */
	public static int bytesToInt(byte[] byteArray_) {
		ByteBuffer bb = ByteBuffer.allocate(4);
		byte[] dst = new byte[4];
		for (int i = 0; i < 4; ++i) {
			if (byteArray_.length + i < 4) {
				dst[i] = 0;
			}
			else {
				dst[i] = byteArray_[byteArray_.length + i - 4];
			}
		}
		return ByteBuffer.wrap(dst).getInt();
	}
	
	public static short bytesToShort(byte[] byteArray_) {
		return 0;
	}

	/**
	 * Keeps the exact IEEE 754 bit pattern and stores it big-endian in 8 bytes.
	 */
	public static byte[] doubleToBytes(double sourceD_) {
		long lValue = Double.doubleToLongBits(sourceD_);
		return longToBytes(lValue);
	}

	/**
	 * Masking removes sign extension, so (byte) -1 gives 255.
	 */
	public static short toUnsignedByte(byte b_) {
		return (short) (b_ & 0xFF);
	}
	
	/**
	 * Masking with a long removes sign extension, so -1 gives 4294967295.
	 */
	public static long toUnsignedInt(int i_) {
       return i_ & 0xFFFFFFFFL;
	}
	
	/**
	 * The boxed argument is unboxed, so a null Short throws NullPointerException; (short) -1 gives
	 * 65535.
	 */
	public static int toUnsignedShort(Short s_) {
		return s_ & 0xFFFF;
	}
	
	/**
	 * Divides by 3600 and then by 100, which is 360000 in all, so 45360000 gives 126.0.
	 */
	public static double scaleCoordinate(double coordinatePart_) {
		return coordinatePart_/3600./100.;
	}
	
	/**
	 * Splits the int into whole units and thousandths. For example, 12345 gives 12 + 0.345 =
	 * 12.345, and -12345 gives -12.345 because both parts keep the sign. 500 goes through the
	 * first branch and gives 0.5.
	 */
	public static float convertPackedCoordinate(int packedCoordinate_) {
		int part1 = packedCoordinate_ / 1000;
		int part2 = packedCoordinate_ % 1000;
		
		if (packedCoordinate_ > -1000 && packedCoordinate_ < 1000)
			return (float) (part2 * 0.001);
		else 
			return (float) (part1 + part2 * 0.001);
	}
	
	/**
	 * Returns null for a null or empty string. Otherwise it copies the default-charset bytes into
	 * a zero-filled array of the given length, so "AB" with length 5 gives {65, 66, 0, 0, 0}. The
	 * encoded string must fit, or arraycopy throws IndexOutOfBoundsException.
	 */
	public static byte[] stringToPaddedBytes(String paddedData_, int totalPaddedLength_) {
		if (paddedData_ == null || paddedData_.length() == 0)
			return null;
		
		byte[] b = new byte[totalPaddedLength_];
		byte[] d = paddedData_.getBytes();
		System.arraycopy(d, 0, b, 0, d.length);
		return b;
	}
	
	/**
	 * True only when an active network exists and reports itself connected; a missing
	 * ConnectivityManager gives false.
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager conMan = 
			(ConnectivityManager)PathUtils.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan == null) return false;
		NetworkInfo info = conMan.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}
	
	
	/**
	 * Runs the same check as isNetworkConnected, using the caller's context.
	 */
	public static boolean isNetworkConnectedWith(Context context_) {
		ConnectivityManager conMan = 
			(ConnectivityManager)context_.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan == null) return false;
		
		NetworkInfo info = conMan.getActiveNetworkInfo();
		
		return (info != null && info.isConnected());
	}
	
	// Bearing in whole degrees from (s_x1, s_y1) to (s_x2, s_y2).
	public static double calculateBearing(int s_x1, int s_y1, int s_x2, int s_y2) {
		int bearingInDegrees;
		float _x = s_x2 - s_x1;
		float _y = s_y2 - s_y1;
		float fTheta;	// Bearing.
		
		// With no change in y, a positive x change gives 90 and anything else gives 270, including
		// two identical points.
		if (_y == 0) {
			if(_x > 0)
				fTheta = 90;
			else
				fTheta = 270;
		}
		else if (_y > 0) {
			fTheta = (float) (Math.abs(Math.atan(_x/_y)) * DEGREES_PER_RADIAN);
			if (_x <= 0)
				fTheta = (360 - fTheta);
		}
		else {
			fTheta = (float) (Math.abs(Math.atan(_x/_y)) * DEGREES_PER_RADIAN);
			if (_x < 0)
				fTheta = fTheta + 180;
			else
				fTheta = (180 - fTheta);
		}
			
		bearingInDegrees = (int) fTheta;
		// Folds 360 back to 0. The case y > 0 with x = 0 produces 360 - 0 = 360, which becomes 0.
		bearingInDegrees = (bearingInDegrees + 360) % 360;
		
		return bearingInDegrees;
	}

	/**
	 * True when a network of the given type exists and its subtype name is anything other than
	 * "UNKNOWN"; its connection state is not checked.
	 */
	public static boolean isNetworkTypeConnected(int connectivityType_) {
		ConnectivityManager conMan = 
			(ConnectivityManager) PathUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getNetworkInfo(connectivityType_);
		return (info != null && 0 != info.getSubtypeName().compareTo("UNKNOWN"));
	}
	
	/**
	 * Before layout the content view measures 0 by 0, so the result is false until the view has
	 * been laid out.
	 */
	public static boolean isLargeScreen(Activity activity_) {
		if (activity_ == null) return false;
		
		boolean isLargeScreen = false;
		View rootView = activity_.getWindow().findViewById(android.R.id.content);
		if (rootView == null) return false;
				
		int maxWidth = Math.max(rootView.getWidth(), rootView.getHeight());
		
		isLargeScreen = (maxWidth > MAX_SCREEN_SIZE_PX);
		return isLargeScreen;
	}
	
	public static boolean isLowDensityDisplay() {
		Context appContext = PathUtils.getAppContext();
		if (appContext == null) return false;
		
		boolean isLowDensity = false;
		float screenDensity = appContext.getResources().getDisplayMetrics().density;
		// Densities up to and including 1.5 count as low, so 1.5 is low and 2.0 is not.
		if (screenDensity <= 1.5f) isLowDensity = true;
		return isLowDensity;
	}
	
	/**
	 * A Wi-Fi network that is still connecting counts as connected, and any exception from the
	 * lookup leaves the result false.
	 */
	public static boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) PathUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean networkConnected = false;
		try {
			NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
				networkConnected = true;
			}
		} catch (Exception e) {
		}
		return networkConnected;
	}
	
	/**
	 * Uses context_, or the app context when context_ is null. Returns null when no context is
	 * available or no listed network is connected. Otherwise returns the type name of the first
	 * connected entry, in the order getAllNetworkInfo lists them.
	 */
	public static String getActiveNetworkType(Context context_) {
		Context context = context_;
		if (context == null) {
			context = PathUtils.getAppContext();
		}
		
		if (context == null) return null;
		
		String sNetWorkType = null;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			for (NetworkInfo ni : cm.getAllNetworkInfo()) {
				ni.getState();
				// A mobile entry is reported as WIFI while Wi-Fi is connected.
				if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
					// isWifiConnected uses the PathUtils context, not context_.
					if (isWifiConnected()) {
						sNetWorkType = "WIFI";
						break;
					}
				}
				
				if (ni.isConnected()) {
					sNetWorkType = ni.getTypeName();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sNetWorkType;
	}
	
	/**
	 * Formats the current time as year-month-day hours:minutes in the fixed GMT+9 zone, whatever
	 * the device time zone is.
	 */
	public static String getCurrentTimeString() {
		String retval = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		TimeZone tz = TimeZone.getTimeZone("GMT+9:00");
		df.setTimeZone(tz);
		retval = df.format(new Date(System.currentTimeMillis()));
		
		return retval;
	}

	/**
	 * formatString_ is a SimpleDateFormat pattern; an invalid pattern makes the constructor throw
	 * IllegalArgumentException.
	 */
	public static String formatCurrentTime(String formatString_) {
		String retval = null;
		DateFormat df = new SimpleDateFormat(formatString_);
		TimeZone tz = TimeZone.getTimeZone("GMT+9:00");
		df.setTimeZone(tz);
		retval = df.format(new Date(System.currentTimeMillis()));
		
		return retval;
	}
	
	/**
	 * getTimeInMillis counts from the epoch in UTC, so the GMT+9 zone set here does not change the
	 * result, which is returned in seconds and cast to int.
	 */
	public static int getCurrentEpochSeconds() {
		GregorianCalendar calendarUTC = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));
		calendarUTC.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
		return (int) (calendarUTC.getTimeInMillis() / 1000);
	}
	
	public static String formatDateTimeFromEpoch(int epochSeconds_) {
		String retval = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		TimeZone tz = TimeZone.getTimeZone("GMT+9:00");
		df.setTimeZone(tz);
		// Multiplying by a long keeps second counts above about 2.1 million from overflowing int.
		retval = df.format(new Date(epochSeconds_ * 1000L));
		
		return retval;
	}
	
	/**
	 * Formats only the hour and minute in GMT+9, so 3600 gives "10:00".
	 */
	public static String formatTimeOfDay(int epochSeconds_) {
		String retval = null;
		DateFormat df = new SimpleDateFormat("HH:mm");
		TimeZone tz = TimeZone.getTimeZone("GMT+9:00");
		df.setTimeZone(tz);
		retval = df.format(new Date(epochSeconds_ * 1000L));
		
		return retval;
	}
	
	/**
	 * Returns null if the lookup throws; the exception is only printed.
	 */
	public static  NetworkInfo[] getAllNetworkInfo() {
		ConnectivityManager connectivityManager = (ConnectivityManager) PathUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = null;
		
		try {
			networkInfos = connectivityManager.getAllNetworkInfo();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		
		return networkInfos;
	}
	
	
	/**
	 * Captures the stack at this point with a new Exception, whose first frame is this method, and
	 * logs it at error level between start and end marker lines under tag_.
	 */
	public static  void logStackTrace(String tag_) {
		StringBuffer stackTraceBuffer = new StringBuffer(); 
		
		StackTraceElement[] steArray = new Exception().getStackTrace();
		for (int i = 0; i < steArray.length; ++i) {
			stackTraceBuffer.append(steArray[i].toString() + "\n");
		}
		
		Log.e(tag_, "-------------------------stacktrace start_");
		Log.e(tag_, stackTraceBuffer.toString());
		Log.e(tag_, "-------------------------stacktrace end_");
	}
	
	/**
	 * False when there is no app context; otherwise the result of
	 * ViewConfiguration.hasPermanentMenuKey.
	 */
	public static boolean hasHardwareMenuKey() {
		Context context = PathUtils.getAppContext();
		if (context == null) return false;
		
		boolean hasHardwareMenuKey = false;
		ViewConfiguration config = ViewConfiguration.get(context);
		if (config.hasPermanentMenuKey()) hasHardwareMenuKey = true;
		return hasHardwareMenuKey;
	}
}
