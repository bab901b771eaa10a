/*
 * Converts between whole seconds and "HH:mm:ss" time strings.
 */
package com.lorrera.VastParser.adsplay.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VastTimeUtils {
    @SuppressLint("DefaultLocale")
    public static String convertIntToTimeStr(int second) {

        // For example, 3725 seconds splits into 1, 2 and 5 and is formatted as 01:02:05; hours are
        // not capped at 24.
        int hour = second / 3600;
        int min = (second % 3600) / 60;
        int sec = second % 60;

        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    @SuppressLint("SimpleDateFormat")
    public static int convertTimeStrToIntValue(String time) {
        // The formatter is lenient by default, so out-of-range fields roll over: "00:90:00" is
        // read as 01:30:00.
        DateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
            int hour = 0;
            int min = 0;
            int sec = 0;
            try {
                // DateFormat.parse reads from the start of the string and may ignore trailing
                // text, so "00:00:30.000" still yields 30; a string with no parsable prefix throws
                // and returns 0.
                Date time_date = timeformat.parse(time);
                Calendar cal = Calendar.getInstance();

                if(time_date != null) {
                    cal.setTime(time_date);
                    hour = cal.get(Calendar.HOUR_OF_DAY);
                    min = cal.get(Calendar.MINUTE);
                    sec = cal.get(Calendar.SECOND);
                } else {
                    return 0;
                }
            } catch (ParseException e) {
                return 0;
            }
        // For example, "00:01:30" gives 0*3600 + 1*60 + 30 = 90.
        return (hour * 3600) + (min * 60) + sec;
    }
}
