/*
 * Holds one route plan: a start point, a goal point, an ordered list of via points and a start
 * time in epoch milliseconds, and passes it between Android components as a Parcelable. The start
 * and goal objects are created once and kept, and their setters copy values into them. The via
 * list is emptied and refilled in place, so references taken from the getters keep showing current
 * values. As a RoutePointItem it supplies a date label for the top-left text and hands back the
 * same points. Two nested comparators order sets by start time.
 */
package com.melvotor.adapter.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.timeprediction.RoutePointItem;
import com.pritabex.melvotor.NaviObj;
import com.melvotor.adapter.routepoint.RPointInfo;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

public class RoutePointSet implements NaviObj, Parcelable, RoutePointItem {
    private RPointInfo startPoint;
    private RPointInfo goalPoint;
    private ArrayList<RPointInfo> viaPoints;
    /**
     * Epoch milliseconds; defaults to the moment of construction and is what the comparators and
     * getLeftTopStr read.
     */
    private long startTimeMilis;

    public RoutePointSet() {
        startPoint = new RPointInfo();
        goalPoint = new RPointInfo();
        // The field has no initializer, so the default constructor always creates a fresh list
        // here and starts with no via points.
        if(viaPoints == null)
            viaPoints = new ArrayList<>();

        viaPoints.clear();
        startTimeMilis = System.currentTimeMillis();
    }

    /**
     * Reads in the order writeToParcel writes: start, goal, the via list, then the start time.
     */
    public  RoutePointSet(Parcel in) {
        // Passing RPointInfo's class loader lets the nested parcelables be re-created as
        // RPointInfo.
        startPoint = in.readParcelable(RPointInfo.class.getClassLoader());
        goalPoint = in.readParcelable(RPointInfo.class.getClassLoader());
        // Must pair with writeTypedList on the write side; the list comes back built from
        // RPointInfo.CREATOR.
        viaPoints = in.createTypedArrayList(RPointInfo.CREATOR);
        startTimeMilis = in.readLong();
    }

    public static final Creator<RoutePointSet> CREATOR = new Creator<RoutePointSet>() {
        @Override
        public RoutePointSet createFromParcel(Parcel in) {
            return new RoutePointSet(in);
        }

        @Override
        public RoutePointSet[] newArray(int size) {
            return new RoutePointSet[size];
        }
    };

    public RPointInfo getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(RPointInfo startPoint) {
        // Copies into the existing start object rather than replacing it. A null argument leaves
        // it unchanged, and SetRPointInfo cuts names longer than 19 characters to 19.
        this.startPoint.SetRPointInfo(startPoint);
    }


    public RPointInfo getGoalPoint() {
        return goalPoint;
    }

    public void setGoalPoint(RPointInfo goalPoint) {
        // Same copy-in behaviour as setStartPoint.
        this.goalPoint.SetRPointInfo(goalPoint);
    }

    public ArrayList<RPointInfo> getViaPoints() {
        return viaPoints;
    }

    public void setViaPoints(ArrayList<RPointInfo> viaPoints) {
        // Empties the owned list and then refills it, so the caller's list object is not kept; the
        // argument must not be null because addAll throws on null.
        this.viaPoints.clear();
        this.viaPoints.addAll(viaPoints);
    }

    public long getStartTimeMilis() {
        return startTimeMilis;
    }

    public void setStartTimeMilis(long startTimeMilis) {
        this.startTimeMilis = startTimeMilis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must stay identical to the reads in the Parcel constructor.
        dest.writeParcelable(startPoint, flags);
        dest.writeParcelable(goalPoint, flags);
        dest.writeTypedList(viaPoints);
        dest.writeLong(startTimeMilis);
    }

    @Override
    public CharSequence getLeftTopStr() {

        // Etc/GMT-9 is the POSIX-style name for UTC+9 (the sign is inverted), so the label shows
        // that zone's date whatever zone the device uses.
        Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        // getShortWeekdays is indexed by Calendar.DAY_OF_WEEK (1 is Sunday through 7 is Saturday,
        // and index 0 is empty), so the value read below can index it directly.
        String[] DAY_OF_WEEK = new DateFormatSymbols(Locale.KOREA).getShortWeekdays();

        currentTime.setTimeInMillis(startTimeMilis);
        int dayIndex = currentTime.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits, any
        // 요일 suffix is stripped from the weekday, and the result has a space on each side.
        String bestRouteDay = String.format(" %02d월%02d일(%s) ", currentTime.get(Calendar.MONTH) + 1, currentTime.get(Calendar.DATE), DAY_OF_WEEK[dayIndex].replace("요일", ""));

        return bestRouteDay;
    }

    @Override
    public CharSequence getRightTopStr1() {
        // This item type has no right-side text, so callers receive null here and from
        // getRightTopStr2.
        return null;
    }

    @Override
    public CharSequence getRightTopStr2() {
        return null;
    }

    @Override
    public RPointInfo getStart() {
        return getStartPoint();
    }

    @Override
    public RPointInfo getGoal() {
        return getGoalPoint();
    }

    @Override
    public ArrayList<RPointInfo> getVias() {
        return getViaPoints();
    }

    /**
     * Orders later start times first: with a at 100 and b at 200, compare(a, b) returns 1, so a
     * sorts after b. Comparing explicitly avoids the overflow that subtracting two longs could
     * cause.
     */
    public static class StartTimeAscComparator implements Comparator<RoutePointSet> {

        @Override
        public int compare(RoutePointSet arg0, RoutePointSet arg1) {
            long val1 = arg1.getStartTimeMilis();
            long val2 = arg0.getStartTimeMilis();
            return val1 > val2 ? 1 : val1 < val2 ? -1 : 0;

        }

    }

    /**
     * Orders earlier start times first: with a at 100 and b at 200, compare(a, b) returns -1, and
     * equal times give 0.
     */
    public static class StartTimeDescComparator implements Comparator<RoutePointSet> {

        @Override
        public int compare(RoutePointSet arg0, RoutePointSet arg1) {
            long val1 = arg1.getStartTimeMilis();
            long val2 = arg0.getStartTimeMilis();
            return val1 > val2 ? -1 : val1 < val2 ? 1 : 0;

        }

    }



}
