/*
 * Converts typographic and density-independent sizes to pixels from a Resources object's display
 * metrics, and rounds and formats meter distances for display with an m or km unit. The three
 * applyDimension-based converters also leave the metrics they read in a shared static field. Every
 * distance helper first truncates to whole tens of meters and clamps negatives to zero.
 */
package com.melvotor.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.util.Locale;

public class UnitUtils {
    /**
     * Overwritten by each ptToPx, dpToPx and spToPx call, so it holds only the latest call's
     * metrics; access is not synchronized.
     */
    public static DisplayMetrics displayMetrics;

    public static int ptToPx(float pt, Resources resources){
        displayMetrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, displayMetrics);
    }

    public static int dpToPx(float dp, Resources resources){
        displayMetrics = resources.getDisplayMetrics();
        // The int cast truncates instead of rounding: 1.5 dp at density 3.0 is 4.5 px and yields
        // 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Uses 72 points per inch and densityDpi in integer math, truncating: 10 at 420 dpi gives 4200
     * / 72 = 58. ptToPx, through applyDimension, scales by xdpi instead.
     */
    public static int intPointsToPx(int sp, Resources resources){
        int dpi = resources.getDisplayMetrics().densityDpi;
        return sp * dpi / 72;
    }

    public static int spToPx(float sp, Resources resources){
        displayMetrics = resources.getDisplayMetrics();
        // The SP unit goes through scaledDensity, so the user's font scale is applied.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    public static int roundDistanceMeters(int distance) {
        // Java's % keeps the sign, so -15 gives -15 - (-5) = -10, which the clamp then raises to
        // 0.
        int roundDistance = distance - (distance % 10); // distance round off 10m
        if (roundDistance < 0)
            roundDistance = 0;

        // 1,000m 이하는 10m 단위로 절삭
        // 1,000m 초과는 100m 단위로 절삭
        int disKM = roundDistance / 1000;
        int disM = roundDistance % 1000;
        // Below 1 km the tens value is returned; from 1 to under 100 km it is rounded to the
        // nearest 100 m, so 1999 becomes 1990, then "2.0", then 2000; from 100 km it is truncated
        // to whole km, so 150789 becomes 150000.
        if(disKM > 99) {
            disM = disKM * 1000;
        } else if(disKM > 0) {
            // Locale.US keeps a period as the decimal point so parseFloat can read the string
            // back.
            String distanceKM = String.format(Locale.US, "%.1f", (float)roundDistance / (float)1000);
            disM = (int)(Float.parseFloat(distanceKM) * 1000);
        }
        return disM;
    }


    /**
     * Gives whole meters below 1 km, one-decimal rounded kilometers up to 99 km, and whole
     * kilometers beyond, with the unit appended when bUnit is set. For example 456 gives "450m",
     * 1999 gives "2.0km" and 123456 gives "123km".
     */
    public static String formatDistance(int distance, boolean bUnit) {
        // 1,000m 이하는 10m 단위로 절삭
        // 1,000m 초과는 100m 단위로 절삭
        int roundDistance = distance - (distance % 10); // distance round off 10m
        if (roundDistance < 0)
            roundDistance = 0;

        String distanceResult;
        int disKM = roundDistance / 1000;
        int disM = roundDistance % 1000;
        if(disKM > 99) {
            distanceResult = String.format("%d", disKM);
        } else if(disKM > 0) {
            // Uses the default locale, so the decimal separator follows the device settings.
            distanceResult = String.format("%.1f", (float)roundDistance / (float)1000);
        } else {
            distanceResult = String.format("%d", disM);
        }

        if(bUnit) {
            return ((new StringBuilder(String.valueOf(distanceResult))).append(getDistanceUnit(roundDistance))).toString();
        } else {
            return distanceResult;
        }
    }

    /**
     * Like formatDistance, but tenths are truncated rather than rounded and dropped from 10 km up:
     * 1999 gives "1.9km", 12345 gives "12km" and 456 gives "450m".
     */
    public static String formatDistanceShort(int distance, boolean bUnit) {
        int roundDistance = distance - (distance % 10); // distance round off 10m
        if (roundDistance < 0)
            roundDistance = 0;

        // 1,000m 이하는 m 단위로 표시됨
        // 1,000m 초과는 100m 단위로 절삭
        String distanceResult;
        int disKM = roundDistance / 1000;
        int disM = roundDistance % 1000;
        if(disKM > 99) {
            distanceResult = String.format("%d", disKM);
        } else if(disKM >= 10) {
            distanceResult = String.format("%d", roundDistance / 1000);
        } else if(disKM > 0) {
            // disM / 100 takes the hundreds digit of the remainder, so 1990 yields "1.9".
            distanceResult = String.format("%d.%d", roundDistance / 1000, disM / 100);
        } else {
            distanceResult = String.format("%d", disM);
        }
        if(bUnit) {
            return ((new StringBuilder(String.valueOf(distanceResult))).append(getDistanceUnit(roundDistance))).toString();
        } else {
            return distanceResult;
        }
    }

    public static String getDistanceUnit(int distance) {
        // Callers pass the truncated distance, so 1005 becomes 1000 and shows km while 999 stays
        // m.
        return distance > 999 ? "km" : "m";
    }

    /**
     * Divides meters by 1000 and formats with decOffset fraction digits, using DecimalFormat's
     * default HALF_EVEN rounding and the default locale's separator; 1234.0 with 2 gives "1.23".
     */
    public static String formatKilometers(double meters, int decOffset) {
        String decSymbol = "#0.";
        for (int i=0;i<decOffset;i++) {
            decSymbol += "0";
        }
        DecimalFormat  simpleFormat = new DecimalFormat(decSymbol);
        return simpleFormat.format(meters/1000);
    }


}
