/*
 * Carries two camera positions, a major one and a minor one, across a Parcel; each has
 * coordinates, an id and two name strings. Init resets both groups to zero and null, the same
 * values the field initializers give, so an instance can be cleared and reused. writeToParcel and
 * the Parcel constructor walk the fields in the same order, major group first, with ints before
 * strings in each group.
 */
package com.melvotor.adapter.guide.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviCCTVAlternativeInfo implements Parcelable {
    public int m_nMajor_x = 0;
    public int m_nMajor_y = 0;
    public int m_nMajor_CCTVID = 0;
    public String m_Major_RoadName = null;
    public String m_Major_CCTVName = null;

    public int m_nMinor_x = 0;
    public int m_nMinor_y = 0;
    public int m_nMinor_CCTVID = 0;
    public String m_Minor_RoadName = null;
    public String m_Minor_CCTVName = null;

    public NaviCCTVAlternativeInfo(){
        Init();
    }

    /**
     * Public so that a caller can clear a reused instance; the no-argument constructor calls it
     * too.
     */
    public void Init(){
        m_nMajor_x = 0;
        m_nMajor_y = 0;
        m_nMajor_CCTVID = 0;
        m_Major_RoadName = null;
        m_Major_CCTVName = null;

        m_nMinor_x = 0;
        m_nMinor_y = 0;
        m_nMinor_CCTVID = 0;
        m_Minor_RoadName = null;
        m_Minor_CCTVName = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The Parcel constructor reads in exactly this order, so changing one side alone shifts
        // every later field.
        dest.writeInt(m_nMajor_x);
        dest.writeInt(m_nMajor_y);
        dest.writeInt(m_nMajor_CCTVID);
        dest.writeString(m_Major_RoadName);
        dest.writeString(m_Major_CCTVName);

        dest.writeInt(m_nMinor_x);
        dest.writeInt(m_nMinor_y);
        dest.writeInt(m_nMinor_CCTVID);
        dest.writeString(m_Minor_RoadName);
        dest.writeString(m_Minor_CCTVName);
    }

    /**
     * Does not call Init: every field is assigned from the parcel, so the initializer defaults are
     * overwritten.
     */
    public NaviCCTVAlternativeInfo(Parcel source) {
        m_nMajor_x = source.readInt();
        m_nMajor_y = source.readInt();
        m_nMajor_CCTVID = source.readInt();
        m_Major_RoadName = source.readString();
        m_Major_CCTVName = source.readString();

        m_nMinor_x = source.readInt();
        m_nMinor_y = source.readInt();
        m_nMinor_CCTVID = source.readInt();
        m_Minor_RoadName = source.readString();
        m_Minor_CCTVName = source.readString();
    }

    public static final Parcelable.Creator<NaviCCTVAlternativeInfo> CREATOR = new Parcelable.Creator<NaviCCTVAlternativeInfo>() {
        @Override
        public NaviCCTVAlternativeInfo createFromParcel(Parcel source) {
            return new NaviCCTVAlternativeInfo(source);
        }

        @Override
        public NaviCCTVAlternativeInfo[] newArray(int size) {
            return new NaviCCTVAlternativeInfo[size];
        }
    };
}
