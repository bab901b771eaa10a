/*
 * Holds one row of a drive-history list, tagged by type as the top summary row, a daily row or a
 * monthly row. Each row carries a date in epoch seconds, a distance and a point total, and travels
 * between components as a Parcelable. getTitleText combines the type and the date to build the
 * row's heading.
 */
package com.melvotor.activities.mymenu.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DriveHistoryListObj extends DriveHistoryObj implements NaviObj, Parcelable
{
    public final static int TYPE_TOP_AREA = 0;
    public final static int TYPE_DAYS_DATA = 1; // 일일 데이터
    public final static int TYPE_MONTHS_DATA = 2; // 월간 데이터

    private int type;

    /**
     * Epoch seconds as a decimal string, parsed only when type is not TYPE_TOP_AREA.
     */
    String date;
    long distance;

    long point;

    public static final Creator<DriveHistoryListObj> CREATOR = new Creator<DriveHistoryListObj>()
    {
        @Override
        public DriveHistoryListObj createFromParcel(Parcel in)
        {
            return new DriveHistoryListObj(in);
        }

        @Override
        public DriveHistoryListObj[] newArray(int size)
        {
            return new DriveHistoryListObj[size];
        }
    };

    public DriveHistoryListObj(Parcel in)
    {
        super();
        type = in.readInt();
        date = in.readString();
        distance = in.readLong();
        point = in.readLong();
    }

    /**
     * Any int is accepted as the type; getTitleText treats every value other than the top and
     * daily constants as monthly.
     */
    public DriveHistoryListObj(int _type, String _date, long _distance, long _point)
    {
        super();

        type = _type;

        date = _date;
        distance = _distance;
        point = _point;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof DriveHistoryListObj))
            return false;

        DriveHistoryListObj obj = (DriveHistoryListObj)o;
        // Rows compare equal by date alone, so a daily row and a monthly row with the same date
        // string are equal.
        return obj.getDate().equals(getDate());
    }

    public String getTitleText()
    {
        // The top row gets a fixed label and never parses date, so its date may hold any value.
        if (type == TYPE_TOP_AREA)
        {
            return "총 주행거리";
        } else
        {
            long millisecond = Long.parseLong(date) * 1000L;
            Date date = new Date(millisecond);

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
            cal.setTime(date);

            if (type == TYPE_DAYS_DATA)
            {
                // Calendar.MONTH is zero-based, hence the +1. A date of "0" is 09:00 on 1 January
                // 1970 at GMT+9, so a daily row reads "01월01일".
                int month = cal.get(Calendar.MONTH) + 1;
                int days = cal.get(Calendar.DAY_OF_MONTH);

                return String.format("%02d월%02d일", month, days);
            } else
            {
                // Any type other than TYPE_DAYS_DATA lands here, unknown values included, and
                // shows only the month, for example "01월" for a date of "0".
                int month = cal.get(Calendar.MONTH) + 1;
                return String.format("%02d월", month);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order type, date, distance, point must match the Parcel constructor.
        dest.writeInt(type);
        dest.writeString(date);
        dest.writeLong(distance);
        dest.writeLong(point);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDate()
    {
        return date;
    }

    public long getDistance()
    {
        return distance;
    }

    public long getPoint()
    {
        return point;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Changing type after construction changes what getTitleText renders for the same date.
     */
    public void setType(int type)
    {
        this.type = type;
    }
}
