/*
 * Bundles the values of an arrival summary (start and destination names, distance, time, average
 * and highest speed, total pay, destination x and y) and passes them between components as a
 * Parcelable. The no-argument constructor leaves every string null and every number 0 until the
 * setters fill them. writeToParcel writes two strings and then seven ints. The Parcel constructor
 * must read them in exactly that order, since a Parcel stores values by position, not by name.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrivalSymbol implements Parcelable {

    private String m_strStartName = null;
    private String m_strDestName = null;

    /**
     * Units are not fixed by this class; the values are whatever the setter callers supply.
     */
    private int m_nDist = 0;
    private int m_nTime = 0;
    private int m_nSpeedAvg = 0;
    private int m_nSpeedHighest = 0;
    private int m_nTotalPay = 0;     //요금

    private int m_nDestX = 0;
    private int m_nDestY = 0;

    public ArrivalSymbol() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strStartName);
        dest.writeString(m_strDestName);
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or every later value shifts by one.
        dest.writeInt(m_nDist);
        dest.writeInt(m_nTime);
        dest.writeInt(m_nSpeedAvg);
        dest.writeInt(m_nSpeedHighest);
        dest.writeInt(m_nTotalPay);
        dest.writeInt(m_nDestX);
        dest.writeInt(m_nDestY);
    }

    public ArrivalSymbol(Parcel in) {
        // Strings that were written as null read back as null, so getStartName and getDestName may
        // return null.
        m_strStartName = in.readString();
        m_strDestName = in.readString();
        m_nDist = in.readInt();
        m_nTime = in.readInt();
        m_nSpeedAvg = in.readInt();
        m_nSpeedHighest = in.readInt();
        m_nTotalPay = in.readInt();
        m_nDestX = in.readInt();
        m_nDestY = in.readInt();
    }

    public static final Creator<ArrivalSymbol> CREATOR = new Creator<ArrivalSymbol>() {
        @Override
        public ArrivalSymbol createFromParcel(Parcel in) {
            return new ArrivalSymbol(in);
        }

        @Override
        public ArrivalSymbol[] newArray(int size) {
            return new ArrivalSymbol[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDestName() {
        return m_strDestName;
    }

    public int getDestX() {
        return m_nDestX;
    }

    public int getDestY() {
        return m_nDestY;
    }

    public int getDist() {
        return m_nDist;
    }

    public int getSpeedAvg() {
        return m_nSpeedAvg;
    }

    public int getSpeedHighest() {
        return m_nSpeedHighest;
    }

    public String getStartName() {
        return m_strStartName;
    }

    public int getTime() {
        return m_nTime;
    }

    public int getTotalPay() {
        return m_nTotalPay;
    }

    public void setDestName(String strDestName) {
        m_strDestName = strDestName;
    }

    public void setDestX(int nDestX) {
        m_nDestX = nDestX;
    }

    public void setDestY(int nDestY) {
        m_nDestY = nDestY;
    }

    public void setDist(int nDist) {
        m_nDist = nDist;
    }

    public void setSpeedAvg(int nSpeedAvg) {
        m_nSpeedAvg = nSpeedAvg;
    }

    public void setSpeedHighest(int nSpeedHighest) {
        m_nSpeedHighest = nSpeedHighest;
    }

    public void setStartName(String strStartName) {
        m_strStartName = strStartName;
    }

    public void setTime(int nTime) {
        m_nTime = nTime;
    }

    public void setTotalPay(int nTotalPay) {
        m_nTotalPay = nTotalPay;
    }
}
