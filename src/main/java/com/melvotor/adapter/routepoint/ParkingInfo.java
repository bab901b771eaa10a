/*
 * Holds a parking record as a region number and a string identifier. The values are fixed at
 * construction because there are no setters, and the record travels through Parcels inside
 * RPointInfo.
 */
package com.melvotor.adapter.routepoint;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingInfo implements Parcelable {
    private int m_nRegion = 0;
    private String m_strParkingAsn;

    public ParkingInfo(int nRegion, String strParkingAsn) {
        m_nRegion = nRegion;
        m_strParkingAsn = strParkingAsn;
    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them; changing one
     * side alone would misalign every later read.
     */
    public ParkingInfo(Parcel in) {
        m_nRegion = in.readInt();
        m_strParkingAsn = in.readString();
    }

    public static final Creator<ParkingInfo> CREATOR = new Creator<ParkingInfo>() {
        @Override
        public ParkingInfo createFromParcel(Parcel in) {
            return new ParkingInfo(in);
        }

        @Override
        public ParkingInfo[] newArray(int size) {
            return new ParkingInfo[size];
        }
    };

    public int getRegion() {
        return m_nRegion;
    }

    public String getParkingAsn() {
        return m_strParkingAsn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_nRegion);
        dest.writeString(m_strParkingAsn);
    }
}
