/*
 * Holds one speed value with an over-speed flag and makes it Parcelable, so it can be written to
 * an Android Parcel and rebuilt from one; the Parcel constructor reads back exactly what
 * writeToParcel writes.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedSymbol implements Parcelable {

    private int     m_nSpeed;
    private boolean m_bIsOverSpeed;

    public SpeedSymbol() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor; the flag is stored
        // as an int, 1 for true and 0 for false.
        dest.writeInt(m_nSpeed);
        dest.writeInt(m_bIsOverSpeed ? 1:0);
    }

    public SpeedSymbol(int _nSpeed, boolean _bIsOverSpeed) {
        m_nSpeed        = _nSpeed;
        m_bIsOverSpeed  = _bIsOverSpeed;
    }

    public SpeedSymbol(Parcel in){

        m_nSpeed        = in.readInt();
        // Any stored value other than 1 reads back as false.
        m_bIsOverSpeed  = in.readInt() == 1;
    }

    public static final Creator<SpeedSymbol> CREATOR = new Creator<SpeedSymbol>() {
        @Override
        public SpeedSymbol createFromParcel(Parcel in) {
            return new SpeedSymbol(in);
        }

        @Override
        public SpeedSymbol[] newArray(int size) {
            return new SpeedSymbol[size];
        }
    };

    // getter/setter
    public int getSpeed() {
        return m_nSpeed;
    }

    public boolean isOverSpeed() {
        return m_bIsOverSpeed;
    }

    public void setOverSpeed(boolean bIsOverSpeed) {
        m_bIsOverSpeed = bIsOverSpeed;
    }

    public void setSpeed(int nSpeed) {
        m_nSpeed = nSpeed;
    }
}
