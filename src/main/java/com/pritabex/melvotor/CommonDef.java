/*
 * Static helpers that convert between primitives, byte arrays and strings, do unit, angle and time
 * arithmetic with times shown in a fixed GMT+9 offset, and query screen and network state. The
 * class holds no shared state apart from the public DEBUG flag. Methods without a Context
 * parameter get one from M_NaviDataController.getCommonContext(), so they depend on that context
 * having been set before they are called.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.http.util.EncodingUtils;

public class CommonDef {
    public static boolean DEBUG = false;

    /**
     * Used by GetAngle to turn the radians returned by Math.atan into degrees.
     */
    static float degreesPerRadian = 57.29578F;

    public static final int BOOLEAN_FIELD_SIZE  = 1; // byte로 처리하지만
    public static final int BYTE_FIELD_SIZE     = 1; // byte
    public static final int SHORT_FIELD_SIZE    = 2;
    public static final int CHAR_FIELD_SIZE     = 2;
    public static final int INT_FIELD_SIZE      = 4;
    public static final int LONG_FIELD_SIZE     = 8;
    public static final int FLOAT_FIELD_SIZE    = 4;
    public static final int DOUBLE_FIELD_SIZE   = 8;

    public static final int BYTE_SIZE           = 1;
    public static final int SHORT_SIZE          = 2;
    public static final int INT_SIZE            = 4;
    public static final int OBJREF_SIZE         = 4;
    public static final int OBJECT_SHELL_SIZE   = 8;


    /**
     * Returns the array length; a null array throws NullPointerException.
     */
    public static int getoffset(byte[] values )
    {
        int offset = 0;
        offset += values.length;
        return offset;
    }

    public static short byte2UnsingedByte(byte b)
    {
        // Masking widens the sign bit away, e.g. (byte)0xF0, which is -16, becomes 240.
        return (short)(b & 0xff);
    }

    public static int Short2UnsignedShort(Short s)
    {
        return s.shortValue() & 0xffff;
    }

    public static long Int2UnsingedInt(int i)
    {
        return i & 0xffffffffL;
    }

    /**
     * Returns null for null or empty input; otherwise copies the default-charset bytes into a
     * zero-filled buffer of buf_num bytes. An encoding longer than buf_num makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public static byte[] Str2ByteArr(String str, int buf_num)
    {
        byte[] dest = null;
        if (str == null || str.length() == 0)
        {
            return null;
        }

        dest = new byte [buf_num];
        byte[] strbyte = str.getBytes();
        System.arraycopy(strbyte, 0, dest, 0, strbyte.length);
        return dest;
    }

    public static byte[] longToByteArray(long value) {
        byte[] byteArray = new byte[8];
        // ByteBuffer defaults to big-endian, so 1L becomes seven zero bytes followed by 0x01.
        ByteBuffer.wrap(byteArray).asLongBuffer().put(0, value);
        return byteArray;
    }

    public static byte[] Double2byteArr(double d)
    {
        return longToByteArray(Double.doubleToLongBits(d));
    }

  public static byte[] Int2byteArr(int i)
    {
        // Little-endian layout: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        byte[] dest = new byte [INT_FIELD_SIZE];
        dest[0] = (byte) (i & 0xff);
        dest[1] = (byte) (i >> 8 & 0xff);
        dest[2] = (byte) (i >> 16 & 0xff);
        dest[3] = (byte) (i >> 24 & 0xff);
        return dest;
    }

    /**
     * Reads the last four bytes of arr as a big-endian int, left-padding shorter arrays with
     * zeros. For example {0x01, 0x02} becomes {0, 0, 1, 2}, which is 258; bytes before the last
     * four are ignored.
     */
    public static int ByteArr2Int(byte[] arr)
    {
        ByteBuffer b = ByteBuffer.allocate(4);
        byte[] cvBy = new byte[4];
        for(int i = 0 ; i < 4 ; i ++)
        {
            if((arr.length + i) < 4)
            {
               cvBy[i] = 0x00;
            }
            else
            {
                cvBy[i] = arr[arr.length + i - 4];
            }
        }
        b = ByteBuffer.wrap(cvBy);
        return b.getInt();
    }

    public static short ByteArry2Short(byte[] arr)
    {
        return 0;
    }

    public static String ByteArry2String(byte[] arr)
    {
        // Decodes the whole array as EUC-KR text.
        return EncodingUtils.getString(arr, 0, arr.length, "EUC-KR");
    }

    public static double SwapDegree(double degree)
    {
        double degreeTine = 3600.;
        double degreeCentisecond = 100.;
        double re = degree;
        // Divides by 3600 and then by 100, so one degree equals 360000 input units; for example
        // 45720000 becomes 127.0.
        re = ((re / degreeTine) / degreeCentisecond);

        return re;
    }

    public static byte[] short2ByteArr(short s)
    {
        // Little-endian like Int2byteArr: 0x1234 becomes {0x34, 0x12}.
        byte[] dest = new byte [SHORT_FIELD_SIZE];
        dest[0] = (byte) (s & 0xff);
        dest[1] = (byte) (s >> 8 & 0xff);
        return dest;
    }

    public static float M2KM(int meter)
    {
        int dkm = meter / 1000;
        int dm = meter % 1000;
    	float km;
    	// Below 1000 m, dkm is 0, so both branches give the same value; for example 2500 becomes 2
    	// + 500 * 0.001 = 2.5.
    	if(meter < 1000)
    	{
    	   km = (float) (dm * 0.001);
    	}
    	else
    	{
    	   km = (float) (dkm + dm * 0.001);
    	}
    	return km;
    }

    public static boolean IsLowDpi()
    {
        Context context = M_NaviDataController.getCommonContext();
        if(context == null) return false;

        float density = context.getResources().getDisplayMetrics().density;
        // A density of exactly 1.5 still counts as low.
        boolean result = density <= 1.5f;

        return result;
    }

    public static final int LARGE_DP_HEIGHT_CRITERIA = 2708;

    public static boolean IsLargeDpHeight(Activity context) {
        if (context == null) return false;

        View mView = context.getWindow().findViewById(android.R.id.content);
        if (mView == null) return false;

        // Uses the longer side of the content view in pixels, so orientation does not matter.
        // Before layout both sides are 0, so the result is false.
        int maxY = Math.max(mView.getWidth(), mView.getHeight());
        boolean result = maxY > LARGE_DP_HEIGHT_CRITERIA;

        return result;
    }

    public static boolean IsVisibleNavigationBar() {
        Context context = M_NaviDataController.getCommonContext();
        if (context == null) {
            return false;
        }

        ViewConfiguration config = ViewConfiguration.get(context);
        // Treats the absence of a hardware menu key as meaning an on-screen navigation bar is
        // shown.
        return !config.hasPermanentMenuKey();
    }

    public static boolean IsWIFIOn() {
        boolean result = false;

        ConnectivityManager conManager = (ConnectivityManager) M_NaviDataController.getCommonContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = null;

        // Any exception, including a null NetworkInfo for Wi-Fi, is reported as Wi-Fi off.
        try {
            mWifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            result = mWifi.isConnectedOrConnecting();
        } catch (Exception e){
            result = false;
        }

        return result;
    }

    public static String GetAvailableNetworkName(Context context) {
        ConnectivityManager cm;

        // A null argument falls back to the shared context; if that is also null, the method
        // returns null.
        if (context == null) {
            context = M_NaviDataController.getCommonContext();
        }
        if (context == null) return null;
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo[] netInfoAry = cm.getAllNetworkInfo();
            // Returns on the first matching entry in array order: a mobile entry yields "WIFI"
            // when Wi-Fi is connected or connecting; otherwise the first connected network gives
            // its type name. With no match, the method returns null.
            for (NetworkInfo networkInfo : netInfoAry) {
                networkInfo.getState();
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && IsWIFIOn()) {
                    return "WIFI";
                } else if (networkInfo.isConnected()) {
                    return networkInfo.getTypeName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean IsExistNetwork(int networkType) {
        boolean isNetAvail = false;
        ConnectivityManager cm;
        NetworkInfo netInfo = null;

        cm = (ConnectivityManager) M_NaviDataController.getCommonContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = cm.getNetworkInfo(networkType);

        // A network counts as existing when its info is present and its subtype name is not
        // "UNKNOWN"; it does not have to be connected.
        if(netInfo != null && netInfo.getSubtypeName().compareTo("UNKNOWN") != 0){
            isNetAvail = true;
        }
        else{
            isNetAvail = false;
        }
        return isNetAvail;
    }

    public static boolean IsNetworkAvailable(Context context) {
        boolean isNetAvail = false;
        ConnectivityManager cm;
        NetworkInfo netInfo = null;

        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null) return false;
        // Only the active network is checked, and it must be connected and not merely connecting.
        netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnected()){
            isNetAvail = true;
        }
        else{
            isNetAvail = false;
        }
        return isNetAvail;
    }

    public static boolean IsNetworkAvailable() {
        boolean isNetAvail = false;
        ConnectivityManager cm;
        NetworkInfo netInfo = null;

        // Same check as the Context overload, but it goes through the application context of the
        // shared context.
        cm = (ConnectivityManager) M_NaviDataController.getCommonContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null) return false;
        netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnected()){
            isNetAvail = true;
        }
        else{
            isNetAvail = false;
        }
        return isNetAvail;
    }

    /***
     *  네트워크 종류
     *  이더넷 : ConnectivityManager.TYPE_ETHERNET
     *  wifi : ConnectivityManager.TYPE_WIFI
     *  LTE : ConnectivityManager.TYPE_MOBILE
     *  BLUE TOOTH : ConnectivityManager.TYPE_BLUETOOTH
     *  등등...
     *
     **/
    public static NetworkInfo[] GetNetworksType(){

        ConnectivityManager cm; // NetworkInfo을 구하기.
        cm = (ConnectivityManager) M_NaviDataController.getCommonContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = null;
        try {
            // If getAllNetworkInfo throws, the stack trace is printed and null is returned.
            info = cm.getAllNetworkInfo();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return info;
    }

    public static int GetCurTimeValue()
    {
        GregorianCalendar mGregorianCalendarDate = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));
        mGregorianCalendarDate.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        // The time zone does not affect getTimeInMillis, so this is plain Unix epoch seconds
        // narrowed to int.
        return (int) (mGregorianCalendarDate.getTimeInMillis() / 1000);
    }

    public static String GetCurTime()
    {
        // Formats the current time as "yyyy-MM-dd HH:mm" using a fixed GMT+9 offset rather than
        // the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String GetCurTime(String string)
    {
        // The caller supplies a SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(string);
        format.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String GetDateString(int value)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        // value is in seconds; widening to long before multiplying by 1000 keeps the milliseconds
        // from overflowing int.
        return format.format(new Date((long)value * 1000));
    }

    public static String GetTimeString(int value)
    {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        return format.format(new Date((long)value * 1000));
    }

    /**
     * Returns a bearing from start to end, with 0 along +y and increasing toward +x. For example,
     * (dx, dy) = (1, 1) gives 45, (1, -1) gives 135 and (-1, -1) gives 225. The fraction is
     * truncated to an int.
     */
    public static double GetAngle(int start_x, int start_y, int end_x, int end_y)
    {
    	float dx = end_x - start_x;
    	float dy = end_y - start_y;
    	
    	float degree = 0;	    
	    if (dy == 0) { 
	        // Horizontal and zero-length moves both land here; dx = 0 and dy = 0 give 270.
	        degree = (dx > 0) ? 90 : 270; 
	    } else if (dy > 0) { 	    	
	        double arc = Math.abs(Math.atan(dx / dy)); 
	        float angle = (float) (arc * degreesPerRadian);
	        degree = (dx > 0) ? angle : 360-angle; 
	    } else { // dy < 0
	        double arc = Math.abs(Math.atan(dx / dy)); 
	        float angle = (float) (arc * degreesPerRadian);
	        degree = (dx > 0) ? 180-angle : 180+angle;
	    }	    
	    // Folds 360 back to 0: dx = 0 with dy > 0 gives 360 - 0 in the branch above, which becomes
	    // 0 here.
	    return (((int)degree)+360)%360;
    }

    public static void GetTrace(String tag) {
        StringBuffer sb = new StringBuffer();
        // The new Exception records the current call stack, so GetTrace itself is the first frame
        // logged.
        StackTraceElement[] ste = new Exception().getStackTrace();
        int e = ste.length;
        for (int i = 0; i < e; i++)
            sb.append(ste[i].toString() + "\n");
        Log.e(tag, "-------------------------stacktrace start_");
        Log.e(tag, sb.toString());
        Log.e(tag, "-------------------------stacktrace end_");
    }

    public static String readRawTextFile(Context ctx, int resId)
    {
        // Reads the raw resource one byte at a time. The bytes are decoded with the platform
        // default charset, and an IOException returns null.
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            return null;
        }
        return byteArrayOutputStream.toString();
    }
}
