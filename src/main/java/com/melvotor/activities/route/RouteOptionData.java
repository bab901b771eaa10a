/*
 * Describes one route option by name, with selected and alternative flags and a route index, and
 * carries it between components as a Parcelable. The name and flag setters return the same object
 * so calls can be chained, but setRouteIndex returns void and so ends a chain.
 */
package com.melvotor.activities.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteOptionData implements Parcelable
{
    private int routeIndex;
    private String optionNm;
    private boolean isSelected;
    private boolean isAlternative;

    public static final Creator<RouteOptionData> CREATOR = new Creator<RouteOptionData>()
    {
        @Override
        public RouteOptionData createFromParcel(Parcel in)
        {
            return new RouteOptionData(in);
        }

        @Override
        public RouteOptionData[] newArray(int size)
        {
            return new RouteOptionData[size];
        }
    };

    /**
     * Reads name, selected byte, alternative byte, then index, mirroring writeToParcel. This
     * differs from the field declaration order, which has no effect on the stream.
     */
    public RouteOptionData(Parcel in)
    {
        optionNm = in.readString();
        isSelected = in.readByte() != 0;
        isAlternative = in.readByte() != 0;
        routeIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(optionNm);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isAlternative ? 1 : 0));
        dest.writeInt(routeIndex);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Leaves optionNm null, both flags false and routeIndex at 0.
     */
    public RouteOptionData(){}

    /**
     * routeIndex keeps its default of 0 unless the four-argument form or setRouteIndex sets it.
     */
    public RouteOptionData(String optionNm, boolean isSelected, boolean isAlternative)
    {
        super();
        this.optionNm = optionNm;
        this.isSelected = isSelected;
        this.isAlternative = isAlternative;
    }

    public RouteOptionData(String optionNm, boolean isSelected, boolean isAlternative, int index)
    {
        // Delegates to the three-argument constructor, then sets the index.
        this(optionNm, isSelected, isAlternative);
        this.routeIndex = index;
    }

    public String getOptionNm()
    {
        return optionNm;
    }

    public RouteOptionData setOptionNm(String optionNm)
    {
        this.optionNm = optionNm;
        return this;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public RouteOptionData setSelected(boolean selected)
    {
        isSelected = selected;
        return this;
    }

    public boolean isAlternative()
    {
        return isAlternative;
    }

    public RouteOptionData setAlternative(boolean alternative)
    {
        isAlternative = alternative;
        return this;
    }

    public int getRouteIndex()
    {
        return routeIndex;
    }

    public void setRouteIndex(int routeIndex)
    {
        this.routeIndex = routeIndex;
    }
}
