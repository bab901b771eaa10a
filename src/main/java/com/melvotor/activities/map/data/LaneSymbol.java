/*
 * Holds lane guidance data: scalar counts and flags plus three byte arrays of per-lane codes,
 * types and recommendations. Setters copy the incoming arrays, so later changes to the caller's
 * array do not reach this symbol. Clone makes independent array copies, while the getters hand out
 * the held arrays directly. The Parcel format is five ints followed by three length-prefixed byte
 * arrays, written and read in the same order.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LaneSymbol implements Parcelable, Cloneable {

    private int m_nCount = 0;
    private int m_nDistance = 0;
    private boolean m_bIsHipass = false;
    private boolean m_bEqualTurn = false;  //입구, 출구 나뉨
    private int m_nRoadType = 0;

    private byte[] m_arrLaneCode = null;
    private byte[] m_arrLaneType = null;
    private byte[] m_arrLaneRecomm = null;

    public LaneSymbol() {

    }

    /**
     * super.clone copies each field as is, so without the replacements below the clone would share
     * its three arrays with this object; each non-null array gets its own copy and null stays
     * null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LaneSymbol cloneLane = (LaneSymbol)super.clone();

        //array는 새로 만들어 준다.
        cloneLane.m_arrLaneCode = m_arrLaneCode == null ? null : m_arrLaneCode.clone();
        cloneLane.m_arrLaneType = m_arrLaneType == null ? null : m_arrLaneType.clone();
        cloneLane.m_arrLaneRecomm = m_arrLaneRecomm == null ? null : m_arrLaneRecomm.clone();

        return cloneLane;
    }

    public void setLaneCode(byte[] laneCode) {
        // Null clears the stored codes; otherwise the bytes are copied into an array of the new
        // length, e.g. {1,2,3} is stored as a separate three-byte array.
        if(laneCode == null) {
            m_arrLaneCode = null;
            return;
        }

        if(m_arrLaneCode == null || m_arrLaneCode.length != laneCode.length) {
            m_arrLaneCode = new byte[laneCode.length];
        }
        m_arrLaneCode = new byte[laneCode.length];

        System.arraycopy(laneCode, 0, m_arrLaneCode, 0, laneCode.length);
    }

    public void setLaneRecomm(byte[] laneRecomm) {
        if(laneRecomm == null) {
            m_arrLaneRecomm = null;
            return;
        }

        // An existing array of equal length is reused and overwritten in place, so an array
        // returned earlier by getLaneRecomm shows the new values; a different length gets a fresh
        // array. For example, a held length of 4 and a new length of 4 reuse the array, while a
        // new length of 5 allocates one.
        if(m_arrLaneRecomm == null || m_arrLaneRecomm.length != laneRecomm.length) {
            m_arrLaneRecomm = new byte[laneRecomm.length];
        }
        System.arraycopy(laneRecomm, 0, m_arrLaneRecomm, 0, laneRecomm.length);
    }

    public void setLaneType(byte[] laneType) {
        // Null clears the stored types; a non-null input is copied and never kept by reference.
        if(laneType == null) {
            m_arrLaneType = null;
            return;
        }

        if(m_arrLaneType == null || m_arrLaneType.length != laneType.length) {
            m_arrLaneType = new byte[laneType.length];
        }

        m_arrLaneType = new byte[laneType.length];

        System.arraycopy(laneType, 0, m_arrLaneType, 0, laneType.length);
    }

    @Override
    public String toString() {
        return "LaneSymbol{" + "\n" +
                "m_nCount=" + m_nCount + "\n" +
                "m_nDistance=" + m_nDistance + "\n" +
                "m_bIsHipass=" + m_bIsHipass + "\n" +
                "m_bEqualTurn=" + m_bEqualTurn + "\n" +
                "m_arrLaneCode=" + Arrays.toString(m_arrLaneCode) + "\n" +
                "m_arrLaneType=" + Arrays.toString(m_arrLaneType) + "\n" +
                "m_arrLaneRecomm=" + Arrays.toString(m_arrLaneRecomm) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader relies on this order: count, distance, the two flags as 1/0 ints, road type,
        // then each array.
        dest.writeInt(m_nCount);
        dest.writeInt(m_nDistance);
        dest.writeInt(m_bIsHipass ? 1 : 0);
        dest.writeInt(m_bEqualTurn ? 1 : 0);
        dest.writeInt(m_nRoadType);
        // a zero length is written for a missing array, since the reader always reads a length
        if (m_arrLaneCode != null && m_arrLaneCode.length > 0) {
            dest.writeInt(m_arrLaneCode.length);
            dest.writeByteArray(m_arrLaneCode);
        } else {
            // An empty array also takes this branch, so after a round trip it comes back as null,
            // not as an empty array.
            dest.writeInt(0);
        }

        if (m_arrLaneType != null && m_arrLaneType.length > 0) {
            dest.writeInt(m_arrLaneType.length);
            dest.writeByteArray(m_arrLaneType);
        } else {
            dest.writeInt(0);
        }

        if (m_arrLaneRecomm != null && m_arrLaneRecomm.length > 0) {
            dest.writeInt(m_arrLaneRecomm.length);
            dest.writeByteArray(m_arrLaneRecomm);
        } else {
            dest.writeInt(0);
        }
    }

    public LaneSymbol(Parcel in) {
        m_nCount = in.readInt();
        m_nDistance = in.readInt();
        m_bIsHipass = in.readInt() == 1;
        m_bEqualTurn = in.readInt() == 1;
        m_nRoadType = in.readInt();

        int nArrLaneCodeLength = in.readInt();
        // Only a positive length creates an array; readByteArray then fills the array sized here,
        // so this length must match the one written with the bytes.
        if (nArrLaneCodeLength > 0) {
            m_arrLaneCode = new byte[nArrLaneCodeLength];
            in.readByteArray(m_arrLaneCode);
        }

        int nArrLaneTypeLength = in.readInt();
        if (nArrLaneTypeLength > 0) {
            m_arrLaneType = new byte[nArrLaneTypeLength];
            in.readByteArray(m_arrLaneType);
        }

        int nArrLaneRecommLength = in.readInt();
        if (nArrLaneRecommLength > 0) {
            m_arrLaneRecomm = new byte[nArrLaneRecommLength];
            in.readByteArray(m_arrLaneRecomm);
        }
    }

    public static final Creator<LaneSymbol> CREATOR = new Creator<LaneSymbol>() {
        @Override
        public LaneSymbol createFromParcel(Parcel in) {
            return new LaneSymbol(in);
        }

        @Override
        public LaneSymbol[] newArray(int size) {
            return new LaneSymbol[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return m_nCount;
    }

    public int getDistance() {
        return m_nDistance;
    }

    public byte[] getLaneCode() {
        // Returns the held array itself, so writes by the caller change this symbol's lane codes;
        // the same holds for the other two array getters.
        return m_arrLaneCode;
    }

    public byte[] getLaneRecomm() {
        return m_arrLaneRecomm;
    }

    public byte[] getLaneType() {
        return m_arrLaneType;
    }

    public int getRoadType() {
        return m_nRoadType;
    }

    public boolean isEqualTurn() {
        return m_bEqualTurn;
    }

    public boolean isHipass() {
        return m_bIsHipass;
    }

    public void setCount(int nCount) {
        m_nCount = nCount;
    }

    public void setDistance(int nDistance) {
        m_nDistance = nDistance;
    }

    public void setEqualTurn(boolean bEqualTurn) {
        m_bEqualTurn = bEqualTurn;
    }

    public void setIsHipass(boolean bIsHipass) {
        m_bIsHipass = bIsHipass;
    }

    public void setRoadType(int nRoadType) {
        m_nRoadType = nRoadType;
    }
}
