/*
 * Common Parcelable base for drive-history items. It holds no state, writes nothing to a parcel,
 * reads nothing back, and its title getters return null.
 */
package com.melvotor.activities.mymenu.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

public class DriveHistoryObj implements NaviObj, Parcelable
{
    public DriveHistoryObj()
    {

    }

    public DriveHistoryObj(Parcel in)
    {}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Neither subclass shown overrides getTitle or getSubTitle, so they return null there too.
     */
    public String getTitle()
    {
        return null;
    }

    public String getSubTitle()
    {
        return null;
    }

    public static final Creator<DriveHistoryObj> CREATOR = new Creator<DriveHistoryObj>()
    {
        @Override
        public DriveHistoryObj createFromParcel(Parcel in)
        {
            return new DriveHistoryObj(in);
        }

        @Override
        public DriveHistoryObj[] newArray(int size)
        {
            return new DriveHistoryObj[size];
        }
    };
}
