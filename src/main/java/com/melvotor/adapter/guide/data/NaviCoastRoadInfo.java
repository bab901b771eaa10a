/*
 * Describes one coast road and carries it across a Parcel: its index, type, name, start and end
 * coordinates, and its array of NaviCoastLink entries. The no-argument constructor runs Init,
 * which sets m_sIndex to -1 and everything else to zero, empty or null. The link array is
 * parcelled through NaviCoastLink.CREATOR, so the parcel formats of both classes must stay in
 * step.
 */
package com.melvotor.adapter.guide.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviCoastRoadInfo implements Parcelable {
    /**
     * Has no initializer; its starting value of -1 comes only from Init.
     */
    public short m_sIndex;
    public short m_sType = 0;
    public String m_strName = "";
    public int m_nStartX = 0;
    public int m_nStartY = 0;
    public int m_nEndX = 0;
    public int m_nEndY = 0;
    public int m_nLinkCount = 0;
    public NaviCoastLink[] m_coastLink = null;

    public NaviCoastRoadInfo(){
        Init();
    }

    public void Init(){
        m_sIndex = -1;
        m_sType = 0;
        m_strName = "";
        m_nStartX = 0;
        m_nStartY = 0;
        m_nEndX = 0;
        m_nEndY = 0;
        m_nLinkCount = 0;
        m_coastLink = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_sIndex);
        dest.writeInt(m_sType);
        dest.writeString(m_strName);
        dest.writeInt(m_nStartX);
        dest.writeInt(m_nStartY);
        dest.writeInt(m_nEndX);
        dest.writeInt(m_nEndY);
        // m_nLinkCount is written as its own int, and the array below carries its own length, so
        // parcelling does not tie the two together.
        dest.writeInt(m_nLinkCount);
        // A null array is written as length -1, and createTypedArray turns that back into null, so
        // an instance in its Init state round-trips with m_coastLink still null.
        dest.writeTypedArray(m_coastLink, flags);
    }

    /**
     * m_sIndex and m_sType are parcelled as ints and read back as shorts.
     */
    public NaviCoastRoadInfo(Parcel source) {
        m_sIndex = (short) source.readInt();
        m_sType = (short) source.readInt();
        m_strName = source.readString();
        m_nStartX = source.readInt();
        m_nStartY = source.readInt();
        m_nEndX = source.readInt();
        m_nEndY = source.readInt();
        m_nLinkCount = source.readInt();
        m_coastLink = source.createTypedArray(NaviCoastLink.CREATOR);
    }

    public static final Parcelable.Creator<NaviCoastRoadInfo> CREATOR = new Parcelable.Creator<NaviCoastRoadInfo>() {
        @Override
        public NaviCoastRoadInfo createFromParcel(Parcel source) {
            return new NaviCoastRoadInfo(source);
        }

        @Override
        public NaviCoastRoadInfo[] newArray(int size) {
            return new NaviCoastRoadInfo[size];
        }
    };
}
