/*
 * Singleton that reports device identity: an ID derived from ANDROID_ID, the phone number (MDN),
 * app version and a local IP address. getMDN checks the cached field first, then a manually saved
 * number from PrefManager, then the TelephonyManager line number. The manual number is stored as a
 * hex string through byteArrayToHexString and read back with hexStringToByteArray. getVersion
 * relies on the context given to initializeInstance, while the other lookups take a context
 * argument; clear drops the singleton and the cached number.
 */
package com.melvotor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;


/**
 * 디바이스 정보를 제공하는 클래스 
 **/
public class DeviceInfo
{
	/**
	 * Set only by getInstance and reset by clear; isInitialize reports whether it is non-null.
	 */
	private static DeviceInfo instance = null;
	
	/**
	 * Used only by getVersion; it stays null until initializeInstance is called on this instance.
	 */
	private Context context = null;
	
	/** 캐시된 전화번호(MDN)*/
	private String mdn = null;
	
	/**
	 * 생성자
	 */
	private DeviceInfo()
	{
		
	}

	/**
	 * 인스턴스 반환 메소드
	 */
	public synchronized static DeviceInfo getInstance()
	{
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	/**
	 * 인스턴스 생성 유무
	 */
	public static boolean isInitialize()
	{
		if (instance != null)
			return true;
		else
			return false;
	}

	/**
	 * 컨텍스트 설정
	 */
	public void initializeInstance(Context context)
	{
		this.context = context;
	}

	 /**
	 * device id를 반환한다.
	   * android id로 만든 UUID를 리턴(android id가 없거나 알려진 공통 값이면 임의 UUID 사용)
	 */
	public String getDeviceId(Context context){
	    	String androidId = Settings.Secure.getString(
	                                context.getContentResolver(),
	                                Settings.Secure.ANDROID_ID);
		UUID uuid = null;
		// When ANDROID_ID is empty or equals ANDROID_NULL_ID, a random UUID is produced, and
		// because nothing is stored, each such call returns a different value.
		if( TextUtils.isEmpty( androidId ) || ANDROID_NULL_ID.equals(androidId) ){
			uuid = UUID.randomUUID();
		}else{
			// Otherwise the result is the name-based UUID of the ID's bytes, so it stays stable
			// for a given ANDROID_ID.
			uuid = UUID.nameUUIDFromBytes(androidId.getBytes());
		}
		return (uuid == null) ? "" : uuid.toString();
	 }
	static final String ANDROID_NULL_ID = "9774d56d682e549c";
	
	/**
	 * 전화번호(MDN)를 반환
	 */
	public String getMDN(Context context)
	{
		if(context == null)
			return "";
			
		// Only a non-empty cache short-circuits, so a number that failed validation (cached as "")
		// triggers a fresh lookup on every call.
		if(this.mdn != null && this.mdn.isEmpty() == false)
			return this.mdn;
			
		String manuallyMDN = this.getManuallyMDN();
		if(TextUtils.isEmpty(manuallyMDN) == false)
		{
			this.mdn = manuallyMDN; 
			return manuallyMDN;
		}
			
		return this.getDeviceMDN(context);
	}

	public String getDeviceMDN(Context context)
	{
		// Returns "" only when both permissions are missing; either one alone is enough to
		// continue.
		if( ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
		)
		{
			return ("");
		}

		try /** 전화번호가 null로 넘어오는 경우 예외처리*/
		{
			/** TelephonyManager 가져오기*/
			TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

			/** null값이 넘어오면  return 시켜줌*/
			if(tMgr == null)
			{
				return 	("");
			}
			String mdn = tMgr.getLine1Number();
			
			/** 11자리를 넘으면 +82를 0으로 변환 */
			if(!TextUtils.isEmpty(mdn) && mdn.length() > 11)
			{
				// For example, "+821012345678" (13 characters) becomes "01012345678".
				mdn = mdn.replace("+82", "0");
			}
			
			/** 01X로 시작하는 휴대폰 번호 형식(대시 없음 / 대시 포함)인지 확인 */
			boolean isPlainNumber = Pattern.matches("^01\\d(?:\\d{3}|\\d{4})\\d{4}$", mdn);
			// Accepts 010 + 3 or 4 digits + 4 digits, with or without dashes, such as "0101234567"
			// or "010-1234-5678"; a null number throws inside matches and is caught below.
			boolean isDashedNumber = Pattern.matches("^01\\d-(?:\\d{3}|\\d{4})-\\d{4}$", mdn);
			if(!isPlainNumber && !isDashedNumber)
			{
				this.mdn = "";
			}
			else
			{
				this.mdn = mdn;
			}
			
		} catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Out here, mdn names the field, not the local in the try block: the result is the
		// validated number, "" on a format mismatch, or the previous cached value if an exception
		// came first.
		return mdn;
	}
	
	/**
	 * MDN 수동 입력 값을 저장
	 *
	 */
	public void saveManuallyMDN(String mdn)
	{
		// Stores the default-charset bytes as uppercase hex; "010" is saved as "303130".
		String hexStringForTheByteMDN = this.byteArrayToHexString(mdn.getBytes());
		PrefManager.getInstance().setString("KEY_SAVED_PLAIN_MDN", hexStringForTheByteMDN);
	}
	
	/**
	 * 수동입력 MDN을 반환한다.
	 */
	public String getManuallyMDN()
	{
		String hexStringMDN = PrefManager.getInstance().getString("KEY_SAVED_PLAIN_MDN", "");
		
		// An empty preference decodes to an empty array, so this returns "" when nothing was
		// saved.
		byte[] bytesMDN = this.hexStringToByteArray(hexStringMDN);
		
		String returnMDN = new String(bytesMDN);
		
		return returnMDN; 
	}
	
	
	public static String byteArrayToHexString(byte[] bytes){
	    StringBuilder sb = new StringBuilder();
	    for(byte b : bytes){
	        sb.append(String.format("%02X", b&0xff));
	    }
	    return sb.toString();
	}
	
	/**
	 * Expects an even-length hex string; an odd length makes charAt(i+1) throw on the last pair.
	 */
	public static byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] data = new byte[len / 2];
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
	                             + Character.digit(s.charAt(i+1), 16));
	    }
	    return data;
	}
	
	
	
	public String getVersion()
	{

		String version = "";
		try {
			version = this.context.getPackageManager()
					.getPackageInfo(this.context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch(NullPointerException e){
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 인스턴스와 저장된 MDN을 초기화
	 */
	public void clear()
	{
		// Only the static reference and this object's cache are reset; a later getInstance builds
		// a new object whose context is null until initializeInstance is called again.
		instance = null;
		this.mdn = null;
	}
	
	public String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddress = networkInterface
						.getInetAddresses(); enumIpAddress.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddress.nextElement();

					// Returns the first non-loopback address in enumeration order, which may be
					// IPv4 or IPv6, and returns null if there is none or if listing the interfaces
					// fails.
					if (!inetAddress.isLoopbackAddress()) {
						String ipAddress = inetAddress.getHostAddress();
						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}

		return null;
	}

}
