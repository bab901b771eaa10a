/*
 * Smooths a displayed arrival time of day so that it moves toward each new estimate in limited
 * steps instead of jumping. correctTime keeps the last value it returned in adjustedTime. Unless
 * isAdjustmentNeeded asks for a pass-through, correctTime limits each change to an allowance from
 * interpolateCorrection, which depends on the minutes left until the estimate.
 * getCorrectedDuration applies the same logic to durations by adding the current Seoul time of day
 * and then removing it. The singleton's flags carry state between calls, and releaseInstance drops
 * the instance so that the next getInstance call starts fresh.
 */
package com.melvotor.activities.map.adapter;

import android.content.Context;
import android.location.LocationManager;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.location.LocationManager2;
import com.pritabex.melvotor.AppController;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 남은 시간을 보정하기 위한 클래스.
 */
public class RemainTimeCalculator {

    public static RemainTimeCalculator instance = null;

    /**
     * Seconds from midnight of the last corrected value. Zero or less means nothing is stored yet,
     * which forces a pass-through.
     */
    public int adjustedTime = 0;
    public boolean initialized = true;
    public boolean mapMatched = false;
    public boolean resetPending = false;
    /**
     * A pass-through stores its input in adjustedTime only while this flag is true. It starts
     * false and is set by enableAdjustment.
     */
    public boolean adjustEnabled = false;
    /**
     * Zero means getCurrentSecondsOfDay has not run yet, so its first call never flags a day
     * change.
     */
    public int lastDayOfMonth = 0;
    public boolean dayChanged = false;
    /**
     * correctionMinutes is read at every index of thresholdMinutes, so it must be at least as
     * long.
     */
    public int[] thresholdMinutes = {15, 30, 60};    // Time thresholds in minutes
    public int[] correctionMinutes = {1, 2, 4};      // Corresponding correction values

    public static final int SECONDS_PER_HOUR = 3600;
    public static final int SECONDS_PER_MINUTE = 60;

    public static synchronized RemainTimeCalculator getInstance()
    {
        if(instance == null) {
            instance = new RemainTimeCalculator();
        }

        return instance;
    }


    /**
     * 설정과 맵매칭 상태를 읽고, 보정 없이 입력된 시간을 그대로 써야 할 때 true 를 리턴한다.
     */
    public boolean isAdjustmentNeeded() {

        boolean processed = false;

        int settingMode = (Integer) ConfigCache.getInstance().get(110, 0);
        // With no stored value the input passes through. In config mode 1, initialized is also
        // cleared, so the first call that has a stored value passes through once more.
        if(adjustedTime <= 0) {
            processed = true;
            if(settingMode == 1) {
                initialized = false;
            } else {
                initialized = true;
            }
        } else if(settingMode == 1 && initialized == false) {
            initialized = true;
            processed = true;
        }

        // A pending reset ends the matched state only when the current point's status is not 1.
        // Without a pending reset, a status of 1 sets mapMatched.
        if(resetPending) {
            resetPending = false;
            if(mapMatched) {
                MapMatchResult mpr = LocationManager2.getInstance().getCurrentPoint();
                if(mpr != null && mpr.status != 1) {
                    //맵에 붙지 않았으면 초기화
                    mapMatched = false;
                    processed = true;
                }
            }
        } else if(!mapMatched) {
            MapMatchResult mpr = LocationManager2.getInstance().getCurrentPoint();
            if(mpr != null && mpr.status == 1) mapMatched = true;
        }

        MapMatchResult mpr = LocationManager2.getInstance().getCurrentPoint();

        // Apart from the flags above, a current point with status 1 always forces a pass-through.
        if(mpr != null && mpr.status == 1) processed = true;

        // getCurrentSecondsOfDay sets this flag and this method consumes it, so one pass-through
        // follows each change of date.
        if(dayChanged) {
            processed = true;
            dayChanged = false;
        }

        return processed;
    }

    /**
     * 현재보정값을 반영해서 입력된 시간을 보정해서 보여준다.
     */
    public final int correctTime(final int inputSeconds) {  // 입력값은 0시 기준 초에 더해진 값이다. 즉 3600 이면 1시간을 의미
        // A pass-through returns the input unchanged and remembers it only while adjustEnabled is
        // set.
        if (isAdjustmentNeeded()) {
            if (adjustEnabled) {
                this.adjustedTime = inputSeconds;
            }
            return inputSeconds;
        }

        // A gap of more than 12 hours in either direction is treated as crossing midnight. For
        // example, stored 300 minus input 86100 is -85800, which becomes 600.
        int dt = adjustedTime - inputSeconds;
        int crts = this.getCurrentSecondsOfDay();  // 현재 시각(초)
        // An input earlier than now counts as the next day. For example, input 3600 at crts 82800
        // gives (3600 + 3600) / 60 = 120 minutes left.
        int itmins = (inputSeconds < crts) ? (inputSeconds - (crts - SECONDS_PER_HOUR * 24))/60 :  (inputSeconds - crts)/60;

        // 자정을 넘는 경우 하루(86400초)만큼 보정
        if(dt < -3600*12) {
            dt   += 3600*24;
        } else if(dt > 3600*12) {
            dt   -= 3600*24;
        }

        int dm = dt/SECONDS_PER_MINUTE;

        int movingPossibility = dm;

        if(dm < 0) movingPossibility = dm * -1;

        dm = movingPossibility;

        // Use interpolation for smooth time correction based on remaining time
        int maxMinutes = interpolateCorrection(itmins);

        // Example: stored 36000, input 36300 and now 34200 give a 5-minute gap and 35 minutes
        // left. The allowance is 2, so the stored value moves 3 minutes to 36180.
        if (maxMinutes >= dm) {
            return this.adjustedTime;
        } else {
            int reCalculated = dm - maxMinutes;

            if(inputSeconds < adjustedTime)
                return adjustedTime += SECONDS_PER_MINUTE * reCalculated*-1;

            adjustedTime += SECONDS_PER_MINUTE * reCalculated;
        }

        return adjustedTime;

    }

    public final boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppController.getInstance().getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) return false;
        else return true;
    }

    public int getCurrentSecondsOfDay() {
        TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
        Calendar calendar = Calendar.getInstance(tz);

        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Compares the day of month across calls so that a date change sets dayChanged.
        if(lastDayOfMonth > 0 && lastDayOfMonth != currentDayOfMonth) {
            dayChanged = true;
        }
        lastDayOfMonth = currentDayOfMonth;

        // Only hours and minutes count, so 10:15:40 gives 36900.
        int crt = calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_PER_HOUR
                + calendar.get(Calendar.MINUTE) * SECONDS_PER_MINUTE;  //계산리턴값을 초단위로 바꾼다.
        calendar.get(Calendar.SECOND);

        return crt;
    }

    /**
     * 두 지점 간 소요시간(초)을 보정한다.
     * 180초 미만은 그대로 리턴하고, 보정 결과는 최소 60초이다.
     */
    public int getCorrectedDuration(final int inputSeconds) {   //inputSeconds는 두 지점간의 차

        // A longer duration becomes a time of day, goes through correctTime, and is turned back
        // into a duration of at least 60 seconds. For example, 600 at 36000 becomes 36600 before
        // correction.
        if(inputSeconds < 180) return inputSeconds;
        int crt = getCurrentSecondsOfDay(); //현재시간
        int foundTime = inputSeconds + crt;

        foundTime = correctTime(foundTime);

        int inputTime = foundTime - crt;

        if (inputTime < SECONDS_PER_MINUTE) {
            inputTime = SECONDS_PER_MINUTE;
        }

        return inputTime;
    }

    public void reset() {
        adjustedTime = 0;
        adjustEnabled = false;
    }

    public void enableAdjustment() {
        adjustEnabled = true;
    }

    public void requestReset() {
        resetPending = true;
    }

    /**
     * Resets the stored instance and enables adjustment on it, then drops the static reference so
     * that getInstance builds a new object.
     */
    public void releaseInstance() {
        try {
            if(instance != null) {
                instance.reset();
                instance.enableAdjustment();
                instance = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate correction minutes using linear interpolation
     * @param remainingMinutes Current remaining time in minutes
     * @return Interpolated correction value
     */
    public int interpolateCorrection(int remainingMinutes) {
        // Below 15 minutes the allowance scales up from 0, so 10 gives 0. From 60 minutes up the
        // loop ends without a break, and the last entry, 4, remains.
        int result = 0;

        // Find appropriate threshold range
        for (int i = 0; i < thresholdMinutes.length; i++) {
            result = correctionMinutes[i];
            if (remainingMinutes < thresholdMinutes[i]) {
                // Linear interpolation within threshold intervals
                if (i > 0) {
                    int prevThreshold = thresholdMinutes[i - 1];
                    int prevCorrection = correctionMinutes[i - 1];
                    int currThreshold = thresholdMinutes[i];
                    int currCorrection = correctionMinutes[i];
                    // Dividing the step by this factor places the result between the two
                    // corrections. For example, 45 gives 30 / 15 = 2, and 2 + 2 / 2 = 3.
                    float interpolationFactor = (float)(currThreshold - prevThreshold) / (remainingMinutes - prevThreshold);
                    result = (int)((currCorrection - prevCorrection) / interpolationFactor + prevCorrection);
                } else {
                    // Below first threshold, linear scaling
                    result = (correctionMinutes[i] * remainingMinutes) / thresholdMinutes[i];
                }
                break;
            }
        }

        return result;
    }
}
