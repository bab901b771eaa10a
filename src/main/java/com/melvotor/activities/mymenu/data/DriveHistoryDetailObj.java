/*
 * Carries one recorded drive between Android components as a Parcelable: its reg_id, start and end
 * addresses, start and end times as strings of epoch seconds, a distance and a point value. It is
 * built only from a Parcel, so it depends on the same fixed field order in the constructor and
 * writeToParcel. The time getters turn the stored seconds into a 12-hour clock string at a fixed
 * GMT+9 offset.
 */
package com.melvotor.activities.mymenu.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.kt.userpoint.FormatUtils;
import com.pritabex.melvotor.NaviObj;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DriveHistoryDetailObj extends DriveHistoryObj implements NaviObj, Parcelable
{
    String reg_id, start_addr, end_addr, start_dt, end_dt;

    long distance, point;

    public static final Creator<DriveHistoryDetailObj> CREATOR = new Creator<DriveHistoryDetailObj>()
    {
        @Override
        public DriveHistoryDetailObj createFromParcel(Parcel in)
        {
            return new DriveHistoryDetailObj(in);
        }

        @Override
        public DriveHistoryDetailObj[] newArray(int size)
        {
            return new DriveHistoryDetailObj[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Plain super() is enough because the base class puts nothing in the
     * parcel.
     */
    public DriveHistoryDetailObj(Parcel in)
    {
        super();
        reg_id = in.readString();
        start_addr = in.readString();
        end_addr = in.readString();
        start_dt = in.readString();
        end_dt = in.readString();
        distance = in.readLong();
        point = in.readLong();
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity is the reg_id alone, so addresses, times, distance and point are ignored. The
        // compared object's reg_id must be non-null.
        if (!(o instanceof DriveHistoryDetailObj))
            return false;

        DriveHistoryDetailObj obj = (DriveHistoryDetailObj)o;
        return obj.getRegId().equals(getRegId());
    }

    public String getEndDriveTime()
    {
        // end_dt must hold whole seconds as a decimal string; a null or non-numeric value makes
        // parseLong throw NumberFormatException.
        long millisecond = Long.parseLong(end_dt) * 1000L;
        Date date = new Date(millisecond);

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        cal.setTime(date);
        int am_pm = cal.get(Calendar.AM_PM);
        int hour_12 = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);

        // Calendar.HOUR runs 0 to 11, so the noon hour is shown as 12 while the midnight hour
        // stays 00. For example, 12600 seconds is 12:30 at GMT+9, which is PM with hour 0, giving
        // "오후 12:30"; 0 seconds gives "오전 09:00".
        return String.format("%s %02d:%02d", am_pm == Calendar.AM ? "오전" : "오후", (am_pm == Calendar.PM && hour_12 == 0) ? 12 : hour_12, minute);
    }

    public String getStartDriveTime()
    {
        // Same conversion and formatting as getEndDriveTime, applied to start_dt.
        long millisecond = Long.parseLong(start_dt) * 1000L;
        Date date = new Date(millisecond);

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        cal.setTime(date);
        int am_pm = cal.get(Calendar.AM_PM);
        int hour_12 = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);

        return String.format("%s %02d:%02d", am_pm == Calendar.AM ? "오전" : "오후", (am_pm == Calendar.PM && hour_12 == 0) ? 12 : hour_12, minute);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(reg_id);
        dest.writeString(start_addr);
        dest.writeString(end_addr);
        dest.writeString(start_dt);
        dest.writeString(end_dt);
        dest.writeLong(distance);
        dest.writeLong(point);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns display text rather than the raw long, and the formatting is left to
     * FormatUtils.formatCountWithUnit.
     */
    public String getDistance()
    {
        return FormatUtils.formatCountWithUnit(distance);
    }

    public String getEndAddr()
    {
        return end_addr;
    }

    public long getPoint()
    {
        return point;
    }

    public String getRegId()
    {
        return reg_id;
    }

    public String getStartAddr()
    {
        return start_addr;
    }
}
