/*
 * Holds one scheduled trip: start, goal and via route points, departure and arrival times in epoch
 * milliseconds, two alarm times, an hour-alarm flag and a notification ID. It acts as a list row
 * through the RoutePointItem methods, which turn those times into day and time labels in the UTC+9
 * zone. It travels between Android components as a Parcelable. The nested comparator orders trips
 * by departure time for sorting.
 */
package com.melvotor.activities.timeprediction;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;
import com.melvotor.adapter.routepoint.RPointInfo;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

public class TpAlarmData implements NaviObj, Parcelable, RoutePointItem {
    public static final Parcelable.Creator<TpAlarmData> CREATOR =
            new Parcelable.Creator<TpAlarmData>() {
                @Override
                public TpAlarmData createFromParcel(Parcel source) {
                    return new TpAlarmData(source);
                }

                @Override
                public TpAlarmData[] newArray(int size) {
                    return new TpAlarmData[size];
                }
            };

    private RPointInfo startRp = null;
    private RPointInfo goalRp = null;
    private ArrayList<RPointInfo> viaRp = null;
    private long startTimeMilis = 0;
    private long endTimeMillis = 0;
    private boolean hasHourAlarm = false;
    private long alarm15min = 0;
    private long alarm60min = 0;
    /**
     * The full constructor does not set this, so it stays 0 until setNotiId is called, yet it is
     * still written to and read from the parcel.
     */
    private int notiId = 0;

    public TpAlarmData() {
    }

    public TpAlarmData(RPointInfo startRp,
                       RPointInfo goalRp,
                       ArrayList<RPointInfo> viaRp,
                       long startTimeMilis,
                       long endTimeMillis,
                       boolean hasHourAlarm,
                       long alarm15min,
                       long alarm60min) {
        this.startRp = startRp;
        this.goalRp = goalRp;
        this.viaRp = viaRp;
        this.startTimeMilis = startTimeMilis;
        this.endTimeMillis = endTimeMillis;
        this.hasHourAlarm = hasHourAlarm;
        this.alarm15min = alarm15min;
        this.alarm60min = alarm60min;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a mismatch would
     * shift every later value. The via list is rebuilt as a new ArrayList through
     * RPointInfo.CREATOR.
     */
    public TpAlarmData(Parcel in) {
        this.startRp = in.readParcelable(RPointInfo.class.getClassLoader());
        this.goalRp = in.readParcelable(RPointInfo.class.getClassLoader());
        this.viaRp = in.createTypedArrayList(RPointInfo.CREATOR);
        this.startTimeMilis = in.readLong();
        this.endTimeMillis = in.readLong();
        this.hasHourAlarm = in.readByte() != 0;
        this.alarm15min = in.readLong();
        this.alarm60min = in.readLong();
        this.notiId = in.readInt();
    }

    /**
     * Formats a time as a zero-padded hour and minute in UTC+9, since the Etc/GMT-9 ID inverts the
     * sign. It adds the departure label when divided is 0 and the arrival label otherwise, so 9:05
     * gives "09:05" followed by a space and the label. Because the label already starts with a
     * space, the result has two spaces before it and a trailing space.
     */
    private String getDayString(long milis, int divided) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        c.setTimeInMillis(milis);
        int nHou = c.get(Calendar.HOUR_OF_DAY);
        int nMin = c.get(Calendar.MINUTE);
        String strDay = String.format("%02d:%02d %s ", nHou, nMin, divided == 0 ? " 출발" : " 도착");
        return strDay;
    }

    @Override
    public CharSequence getLeftTopStr() {
        // Compares today's date with the departure date, both taken in UTC+9, and returns the
        // today label only when the year, month and day all match.
        Calendar cToday = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        int monthToday = cToday.get(Calendar.MONTH);
        int dayToday = cToday.get(Calendar.DAY_OF_MONTH);
        // The array from getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 to 7, so
        // nDayOfWeek can index it directly.
        String[] WEEK_OF_KOREAN = new DateFormatSymbols(Locale.KOREA).getShortWeekdays();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        c.setTimeInMillis(startTimeMilis);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int nDayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        if (cToday.get(Calendar.YEAR) == c.get(Calendar.YEAR) && monthToday == month && dayToday == day) {
            return "오늘";
        } else {
            // Strips the weekday suffix so only the short day name remains. Calendar.MONTH is
            // zero-based, hence the +1, so a start on 7 March becomes " 03월07일(day) " with padding
            // on both sides.
            String strDayOfWeek = WEEK_OF_KOREAN[nDayOfWeek].replace("요일", "");
            String strDay = String.format(" %02d월%02d일(%s) ", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), strDayOfWeek);
            return strDay;
        }
    }

    @Override
    public CharSequence getRightTopStr1() {
        return String.format("%s", getDayString(startTimeMilis, 0));
    }

    @Override
    public CharSequence getRightTopStr2() {
        return String.format("%s", getDayString(endTimeMillis, 1));
    }

    @Override
    public RPointInfo getStart() {
        return startRp;
    }

    @Override
    public RPointInfo getGoal() {
        return goalRp;
    }

    @Override
    public ArrayList<RPointInfo> getVias() {
        return viaRp;
    }

    /**
     * Returns the stored list object itself, the same one getVias returns, so a change made
     * through either affects the stored route.
     */
    public ArrayList<RPointInfo> getViaRp() {
        return viaRp;
    }

    public void setViaRp(ArrayList<RPointInfo> viaRp) {
        this.viaRp = viaRp;
    }

    public RPointInfo getViaRp(int i) {
        return viaRp.get(i);
    }

    /**
     * Inserts at index i and shifts later entries right rather than replacing one. The index i
     * must be between 0 and the current size and viaRp must be non-null, or the call throws.
     */
    public void setViaRp(RPointInfo r, int i) {
        viaRp.add(i, r);
    }

    public RPointInfo getStartRp() {
        return startRp;
    }

    public void setStartRp(RPointInfo startRp) {
        this.startRp = startRp;
    }

    public RPointInfo getGoalRp() {
        return goalRp;
    }

    public void setGoalRp(RPointInfo goalRp) {
        this.goalRp = goalRp;
    }

    public boolean hasHourAlarm() {
        return hasHourAlarm;
    }

    public void setHasHourAlarm(boolean hasHourAlarm) {
        this.hasHourAlarm = hasHourAlarm;
    }

    public long getStartTimeMilis() {
        return startTimeMilis;
    }

    public void setStartTimeMilis(long startTimeMilis) {
        this.startTimeMilis = startTimeMilis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public long getAlarm15min() {
        return alarm15min;
    }

    public void setAlarm15min(long alarm15min) {
        this.alarm15min = alarm15min;
    }

    public long getAlarm60min() {
        return alarm60min;
    }

    public void setAlarm60min(long alarm60min) {
        this.alarm60min = alarm60min;
    }

    public int getNotiId() {
        return notiId;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. The via list uses writeTypedList so that
        // createTypedArrayList can rebuild it, and the flag is written as one byte.
        dest.writeParcelable(this.startRp, flags);
        dest.writeParcelable(this.goalRp, flags);
        dest.writeTypedList(this.viaRp);
        dest.writeLong(this.startTimeMilis);
        dest.writeLong(this.endTimeMillis);
        dest.writeByte(this.hasHourAlarm ? (byte) 1 : (byte) 0);
        dest.writeLong(this.alarm15min);
        dest.writeLong(this.alarm60min);
        dest.writeInt(this.notiId);
    }

    public static class StartTimeComparator implements Comparator<TpAlarmData> {
        // Sorts by start time, latest first
        @Override
        public int compare(TpAlarmData lhs, TpAlarmData rhs) {
            // Compares explicitly rather than subtracting, so a large difference between the longs
            // cannot overflow an int. With lhs at 100 and rhs at 200 it returns 1, so rhs sorts
            // before lhs.
            final long rhsStart = rhs.getStartTimeMilis();
            final long lhsStart = lhs.getStartTimeMilis();
            if (rhsStart > lhsStart) return 1;
            if (rhsStart < lhsStart) return -1;
            return 0;
        }
    }
}
