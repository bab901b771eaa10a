/*
 * Wraps a map id and link id pair of shorts so it can travel in a Parcel; an instance is built
 * empty or copied from a JCoastLink.
 */
package com.melvotor.adapter.guide.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tw.sg.JCoastLink;

public class NaviCoastLink implements Parcelable {
    public short m_sMapID = 0;
    public short m_sLinkID = 0;

    public NaviCoastLink(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public NaviCoastLink(JCoastLink coastLink){
        // Copies the two values, so the wrapper keeps no reference to the source object.
        m_sMapID = coastLink.m_sMapID;
        m_sLinkID = coastLink.m_sLinkID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Shorts are widened to int for the parcel, and the casts in the Parcel constructor narrow
        // them back. Because the values started as shorts, nothing is lost.
        dest.writeInt(m_sMapID);
        dest.writeInt(m_sLinkID);
    }

    public NaviCoastLink(Parcel source) {
        m_sMapID = (short)source.readInt();
        m_sLinkID = (short)source.readInt();
    }

    public static final Parcelable.Creator<NaviCoastLink> CREATOR = new Parcelable.Creator<NaviCoastLink>() {
        @Override
        public NaviCoastLink createFromParcel(Parcel source) {
            return new NaviCoastLink(source);
        }

        @Override
        public NaviCoastLink[] newArray(int size) {
            return new NaviCoastLink[size];
        }
    };
}
