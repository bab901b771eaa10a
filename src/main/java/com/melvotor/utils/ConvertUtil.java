/*
 * Converts display units to pixels through a Resources object's DisplayMetrics, and formats metre
 * distances as text with a km or m unit. The unit methods truncate to int rather than round.
 */
package com.melvotor.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.text.DecimalFormat;

public class ConvertUtil {
    /**
     * Holds the metrics fetched by the last DIP2PX, SP2PX or DIP2PT call; each of them reloads it
     * before use.
     */
    private static DisplayMetrics displayMetrics;

    public static int DIP2PX(float dip, Resources _resource) {
        displayMetrics = _resource.getDisplayMetrics();
        float mPX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
        // The cast truncates, so 3 dip at density 1.5 gives 4.5 and returns 4.
        return (int) mPX;
    }

    public static int PT2PX(int pt, Resources _resource) {
        DisplayMetrics dm = _resource.getDisplayMetrics();
        // The arithmetic is all int before the float: at 480 dpi, 10 pt gives 4800 / 72 = 66, and
        // the 0.67 is lost.
        float px = pt * dm.densityDpi / 72;
        return (int) px;
    }

    public static int SP2PX(float sp, Resources _resource) {
        displayMetrics = _resource.getDisplayMetrics();
        float mPX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
        return (int) mPX;
    }

    public static int DIP2PT(float dip, Resources _resource) {
        displayMetrics = _resource.getDisplayMetrics();
        // Treats the input as points (COMPLEX_UNIT_PT) and returns the pixel count for it.
        float mPX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, dip, displayMetrics);
        return (int) mPX;
    }

    /**
     * Builds a pattern with point fraction digits, so point 1 gives "#0.0" and 2500 m prints
     * "2.5".
     */
    public static String metterToKmString(double meter, int point) {
        String format = "#0.";
        for (int i = 0; i < point; i++) {
            format += '0';
        }
        DecimalFormat dc = new DecimalFormat(format);
        return dc.format(meter / 1000d);
    }

    public static String convDistStr(int a_nDistMeter, boolean a_bShowUnit) {

        // Cuts off the ones digit, so 1234 becomes 1230; a negative value such as -1234 becomes
        // -1230 and is clamped to 0 on the next line.
        int nDistMeter10 = a_nDistMeter - (a_nDistMeter % 10);// 일의 자리 이하 절삭
        nDistMeter10 = nDistMeter10 < 0 ? 0 : nDistMeter10;
        int nKiloMeter = nDistMeter10 / 1000;
        int nMeter = nDistMeter10 % 1000;

        String strDist = "";
        float dist = 0;
        // Above 99 km it shows whole km (123450 m gives "123"), from 1 to 99 km one decimal (1230
        // m gives "1.2"), and under 1 km whole metres ("980"). At 99990 m the one-decimal branch
        // rounds to "100.0". String.format uses the default locale's decimal separator.
        if (nKiloMeter > 99) {
            strDist = String.format("%d", nKiloMeter);
        } else if (nKiloMeter > 0) {
            dist = ((float) nDistMeter10 / 1000f);
            strDist = String.format("%.1f", dist);
        } else {
            strDist = String.format("%d", nMeter);
        }

        String strRes = null;
        if (a_bShowUnit) {
            // The unit is chosen from the truncated value, so 999 m becomes 990 and gets "m".
            strRes = strDist + convDistUnit(nDistMeter10);
        } else {
            strRes = strDist;
        }
        return strRes;
    }

    public static String convDistUnit(int a_nDistMeter) {

        String strUnit = null;
        // Values of 1000 m and above are labelled km.
        if (a_nDistMeter > 999) {
            strUnit = "km";
        } else {
            strUnit = "m";
        }

        return strUnit;
    }
}
