package com.melvotor.utils;

import com.tw.cydavan.remote.mapmatch.MapMatchRequest;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 시분 및 시각 포맷 변환을 담당하는 유틸리티.
 *
 * <p>초 단위 시각 값을 이용하여 다양한 문자열 포맷을 생성한다.</p>
 */
public class TimeUtil {

    /**
     * 시분 형식.
     *
     * <pre>
     *     오전 5시 30분
     * </pre>
     */
    public final static int FORMAT_KOREAN_FULL = 0;
    /**
     * 오전/오후 표시 없이 12시간제를 사용하는 형식.
     *
     * <pre>
     *      9:21
     * </pre>
     */
    public final static int FORMAT_CLOCK = 1;
    /**
     * 오전/오후 & 12 hour clock를 사용하는 형식.
     *
     * <pre>
     *      오전 12:21
     * </pre>
     */
    public final static int FORMAT_AMPM_CLOCK = 2;

    /**
     * 소요 시간을 시간, 분 단위로 표시하는 형식.
     *
     * <pre>
     *     1시간 5분
     * </pre>
     */
    public final static int FORMAT_DURATION_KOREAN = 3;

    /**
     * 소요 시간을 시:분으로 표시하는 형식.
     *
     * <pre>
     *     1:05
     * </pre>
     */
    public final static int FORMAT_DURATION_CLOCK = 4;

    public static TimeZone SEOUL_ZONE = TimeZone.getTimeZone("Asia/Seoul");

    /**
     * 두 초 단위 값을 더한 시각을
     * {@link com.melvotor.utils.TimeUtil#FORMAT_CLOCK} 포맷의 문자열로 변환한다.
     *
     * @param timeDeParture 초 단위 시각
     * @param timeTaken     더할 초 단위 시간
     * @return 변환된 문자열
     */
    public static String formatClockSum(int timeDeParture, int timeTaken) {
        return formatClockWithMode(timeDeParture, timeTaken, FORMAT_CLOCK);
    }

    /**
     * The sum is in seconds, despite the local name, because formatTime reads its argument as
     * seconds.
     */
    public static String formatClockWithMode(int timeDeParture, int timeTaken, int mode) {
        int minutes = timeDeParture + timeTaken;
        return formatTime(minutes, mode);
    }

    /**
     * 초 단위 시각을
     * {@link com.melvotor.utils.TimeUtil#FORMAT_CLOCK} 형식의
     * 문자열로 변환하여 리턴한다.
     *
     * @param seconds 00:00의 값이 0초임
     * @return 변환된 문자열
     */
    public static String formatClock(int seconds) {
        return formatTime(seconds, FORMAT_CLOCK);
    }

    public static String formatDurationClock(int seconds) {
        return formatTime(seconds, FORMAT_DURATION_CLOCK);
    }

    public static String formatDurationKorean(int seconds) {
        return formatTime(seconds, FORMAT_DURATION_KOREAN);
    }


    /**
     * 초 단위 시각을
     * 포맷에 따른 문자열로 변환하여 리턴한다.
     *
     * @param seconds 00:00의 값이 0초임
     * @param formart 포맷
     *                <ul>
     *                <li>{@link #FORMAT_KOREAN_FULL}</li>
     *                <li>{@link #FORMAT_CLOCK}</li>
     *                <li>{@link #FORMAT_AMPM_CLOCK}</li>
     *                <li>{@link #FORMAT_DURATION_KOREAN}</li>
     *                <li>{@link #FORMAT_DURATION_CLOCK}</li>
     *                </ul>
     * @return 변환된 문자열. 지원하지 않는 포맷이면 null.
     */
    public static String formatTime(int seconds, int formart) {
        String ap = "";
        String hour = "";
        String minuteResult = "";
        // Negative inputs clamp to hour 0, and to minute 0 then 1 below. Example: 45000 s gives
        // hour 12, minute 30.
        int hour24 = seconds / 3600;
        if (hour24 < 0) hour24 = 0;
        int minutes = (seconds % 3600) / 60;
        if (minutes < 0) minutes = 0;

        // Any time under one minute past midnight is shown as 0:01, so the result never reads as
        // zero.
        if (hour24 < 1 && minutes < 1) minutes = 1;//0시 00  -> 0시 1분

        if (hour24 < 12) {
            ap = "오전";
            hour = Integer.toString(hour24);
        } else if (hour24 == 12) {
            ap = "오후";
            hour = Integer.toString(hour24);
        } else if (hour24 < 24) {
            ap = "오후";
            hour = Integer.toString(hour24 % 12);
        } else if (hour24 < 36 || hour24 >= 48) {
            ap = "오전";
            hour = Integer.toString(hour24 % 12);
        } else if (hour24 < 48) {
            ap = "오후";
            hour = Integer.toString((hour24 - 1) % 12 + 1);
        }

        // Midnight hour is written as 12 only in clock formats. Duration formats compute their own
        // values and never use this hour.
        if (hour.equalsIgnoreCase("0") && ap.equalsIgnoreCase("오전")) {
            if (formart == FORMAT_KOREAN_FULL || formart == FORMAT_CLOCK || formart == FORMAT_AMPM_CLOCK) {
                hour = "12";
            }
        }

        if (minutes == 0) {
            minuteResult = "00";
        } else {
            if (minutes < 10) minuteResult = "0" + Integer.toString(minutes);
            else minuteResult = Integer.toString(minutes);
        }

        if (formart == FORMAT_KOREAN_FULL) {
            return String.format("%s %s시 %s분", ap, hour, minuteResult);
        } else if (formart == FORMAT_CLOCK) {
            return String.format("%s:%s", hour, minuteResult);
        } else if (formart == FORMAT_AMPM_CLOCK) {
            return String.format("%s %s:%s", ap, hour, minuteResult);
        } else if (formart == FORMAT_DURATION_KOREAN) {
            // Durations use the raw seconds, not the clamped clock fields. Example: 3900 s is 65
            // min, giving "1시간 5분". Anything under a minute, including negative input, shows "1분".
            int totalMinute = seconds / 60;
            int hour2 = totalMinute / 60;
            int minute2 = totalMinute % 60;

            if (hour2 > 0) {
                if (minute2 == 0) {
                    return String.format("%d시간", hour2);
                } else {
                    return String.format("%d시간 %d분", hour2, minute2);
                }
            } else {
                return String.format("%d분", minute2 < 1 ? 1 : minute2);
            }
        } else if (formart == FORMAT_DURATION_CLOCK) {
            int totalMinute = seconds / 60;
            int hour2 = totalMinute / 60;
            int minute2 = totalMinute % 60;

            if (hour2 > 0) {
                return String.format("%d:%02d", hour2, minute2);
            } else {
                // Under an hour this prints "0:MM" with at least one minute. Example: 30 s gives
                // "0:01".
                return String.format("%d:%02d", hour2, minute2 < 1 ? 1 : minute2);
            }
        } else {
            return null;
        }
    }

    public static String currentEpochSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static Calendar toCalendar(MapMatchRequest mapMatchRequest) {
        if (mapMatchRequest != null) {
            if (mapMatchRequest.radius == 0 && mapMatchRequest.height == 0) {
                return nowCalendarGmt9();
            }
            // "Etc/GMT-9" is UTC+9, because the POSIX sign in Etc zones is inverted.
            TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT-9");
            Calendar instance = Calendar.getInstance(timeZone);
            // radius and height are written into the month and day fields. Year, second and
            // millisecond keep their current values, and a lenient Calendar rolls overflowing
            // hours into the next day.
            instance.set(Calendar.MONTH, mapMatchRequest.radius);
            instance.set(Calendar.DAY_OF_MONTH, mapMatchRequest.height);
            instance.set(Calendar.HOUR_OF_DAY, mapMatchRequest.hour + 9);
            instance.set(Calendar.MINUTE, mapMatchRequest.minute);
            return instance;
        }
        return nowCalendarGmt9();
    }

    public static Calendar nowCalendarGmt9() {
        // Setting the time zone to GMT+9, 한국(대한민국)과 일본(일본)
        TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT-9");
        Calendar c = Calendar.getInstance(timeZone);
        c.setTimeInMillis(System.currentTimeMillis());

        return c;
    }

    /**
     * Result is seconds since local midnight in Seoul, 0..86399. Example: 09:30:15 gives 34215.
     */
    public static int secondsOfDaySeoul() {
        Calendar seoulCalendar = Calendar.getInstance(SEOUL_ZONE);
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        calendar.setTimeInMillis(currentTimeMillis);

        int hour = seoulCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = seoulCalendar.get(Calendar.MINUTE);
        int second = seoulCalendar.get(Calendar.SECOND);

        return hour * 3600 + minute * 60 + second;
    }

    public static int adjustTimeSeconds(int hour, int minute, int second) {
        // 시, 분, 초를 합산한 초 값
        return minute * 60 + hour * 3600 + second;
    }

}
