/*
 * Supplies values that identify the device: a UUID built from the platform's Android ID, the line
 * number (MDN), the first non-loopback IP address and the app's version name. A single shared
 * object comes from getInstance. getAppVersionName reads the context field, so setContext must run
 * before it. getMdn looks for the number first in cachedMdn, then in the hex string that saveMdn
 * stored in preferences, and last in the telephony service through getPhoneNumber, which also
 * refreshes cachedMdn.
 */
package com.melvotor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 디바이스 식별 정보 클래스
 */
public class DeviceIdentity {

    public static DeviceIdentity instance;
    public Context context = null;
    public String cachedMdn = null;

    public static synchronized DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Drops the shared reference so the next getInstance builds a new object, and empties this
     * object's number cache; callers already holding this object keep it with its context
     * unchanged.
     */
    public void clear() {
        instance = null;
        cachedMdn = null;
    }

    public String getDeviceUuid(Context context) {
        String deviceId = null;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The same Android ID always yields the same name-based UUID; when the ID is empty or
        // equals the single excluded value, a fresh random UUID is returned, so that result
        // differs on every call.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            deviceId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        } else {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId == null ? "" : deviceId;
    }


    public String getPhoneNumber(Context context) {
        // Above API 29 the phone-number permission is checked, otherwise phone-state; the lookup
        // goes ahead if either READ_SMS or that permission is granted, and "" is returned only
        // when both are denied.
        String permission = Build.VERSION.SDK_INT > 29 ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        try {
            // Uses the context parameter. A missing line number yields ""; other failures are
            // caught and the previous cachedMdn is returned, possibly null.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                return "";
            }

            String mdn = telephonyManager.getLine1Number();

            // Numbers longer than 11 characters have "+82" replaced by "0", e.g. "+821012345678"
            // (13 characters) becomes "01012345678".
            if (!TextUtils.isEmpty(mdn) && mdn.length() > 11) {
                mdn = mdn.replace("+82", "0");
            }


            // Accepts 01x, then 3 or 4 digits, then 4 digits, either run together ("01012345678")
            // or hyphenated ("010-123-4567"); anything else caches an empty string.
            boolean checkPnum = Pattern.matches("^01\\d(?:\\d{3}|\\d{4})\\d{4}$", mdn);
            boolean checkPnumHyphen = Pattern.matches("^01\\d-(?:\\d{3}|\\d{4})-\\d{4}$", mdn);

            if (checkPnum || checkPnumHyphen) {
                cachedMdn = mdn;
            } else {
                cachedMdn = "";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            cachedMdn = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedMdn;
    }

    public String getIpAddress() {
        try {
            // Returns the first non-loopback address in interface and address enumeration order,
            // which may be IPv4 or IPv6; null when none is found or the enumeration fails.
            for (Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces(); networks.hasMoreElements(); ) {
                final Enumeration<InetAddress> addresses = networks.nextElement().getInetAddresses();

                while (addresses.hasMoreElements()) {
                    final InetAddress address = addresses.nextElement();

                    if (!address.isLoopbackAddress()) {
                        final String ipAddress = address.getHostAddress();
                        return ipAddress;
                    }
                }
            }
            return null;
        } catch (final SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMdn(Context context) {
        if (context == null) {
            return "";
        }

        // An empty cached value counts as missing, so an earlier failed lookup is tried again.
        if (cachedMdn != null && !cachedMdn.isEmpty()) {
            return cachedMdn;
        }

        String storedMdn = loadSavedMdn();
        if (!TextUtils.isEmpty(storedMdn)) {
            cachedMdn = storedMdn;
            return cachedMdn;
        }

        return getPhoneNumber(context);
    }

    public String loadSavedMdn() {
        // With nothing saved, the default "" decodes to an empty array and so to an empty string,
        // which sends getMdn on to getPhoneNumber.
        String hexMdn = PreferenceManager2.getInstance().getString("KEY_SAVED_PLAIN_MDN", "");
        byte[] plainBytes = hexToBytes(hexMdn);
        return new String(plainBytes);
    }

    public String getAppVersionName() {
        PackageInfo packageInfo = null;
        String currentVersionName = "";
        try {
            // Uses the context field; if setContext was never called, the NullPointerException is
            // caught below and "" is returned.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionName = packageInfo.versionName;
            return currentVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void saveMdn(String str) {
        // Stores uppercase hex of the string's default-charset bytes, e.g. "01" becomes "3031";
        // loadSavedMdn reverses this through hexToBytes.
        PreferenceManager2.getInstance().putString("KEY_SAVED_PLAIN_MDN", bytesToHex(str.getBytes()));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex characters forms one byte: the high digit shifted left four bits
            // plus the low digit, e.g. "31" gives 3*16+1 = 0x31.
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }
}
