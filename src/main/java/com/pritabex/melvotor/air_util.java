package com.pritabex.melvotor;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * App-wide helpers: EUC-KR strings from the native structs, the app fonts, the data paths the
 * earlier AIR version used, random ids, and little-endian reads from native record buffers.
 */
public class air_util {

    private static final Charset EUC_KR = Charset.forName("EUC-KR");

    private static final String RANDOM_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom random = new SecureRandom();

    /**
     * Decodes EUC-KR bytes up to the first 0 byte (native strings are NUL-terminated); null gives "".
     */
    public static String EUC2UTF(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, EUC_KR);
    }

    /**
     * Decodes UTF-8 bytes up to the first 0 byte; null gives null.
     */
    public static String utf8ToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * The inavidata folder, where the earlier AIR version kept its user files.
     */
    public static String getAirOldPath() {
        return M_NaviDataController.getPath(AIRMAIN_FILE_PATH.INAVIDATA.value());
    }

    /**
     * The earlier version's recent-places file (inavidata/AirRecent.dat).
     */
    public static String getAirOldRecentPath() {
        return M_NaviDataController.getPath(AIRMAIN_FILE_PATH.RECENT_POS_PATH.value());
    }

    public static Typeface GetDefaultFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.pretendard_regular);
    }

    public static Typeface getMediumTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.pretendard_medium);
    }

    public static Typeface GetBoldFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.pretendard_bold);
    }

    /**
     * The app ships no heavier face than bold, so extra bold is the bold font.
     */
    public static Typeface GetExtraBoldFont(Context context) {
        return GetBoldFont(context);
    }

    /**
     * Letters and digits, length characters long.
     */
    public static String generateRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    public static int readUnsignedByte(byte[] buffer, int offset) {
        return buffer[offset] & 0xFF;
    }

    public static int readUnsignedShort(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8)
                | ((buffer[offset + 2] & 0xFF) << 16) | ((buffer[offset + 3] & 0xFF) << 24);
    }
}
