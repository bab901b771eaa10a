/*
 * Describes one route point: its name, road and jibun addresses, category, POI id, ctr strings,
 * and its location in three coordinate forms (lon/lat, Dp and Reg). It also holds map, link and
 * node ids, a direction, via settings and optional parking info. Init resets every field to a
 * sentinel: -1 for ids and lon/lat, -999999 for Dp and Reg, empty strings and null parking.
 * GetDpX, GetDpY and GetRpRegXY fall back to Reg whenever Dp is not positive. SetRPointInfo copies
 * another point in place, which is how RoutePointSet updates its start and goal.
 */
package com.melvotor.adapter.routepoint;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.IBasePoi;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.NaviObj;

public class RPointInfo implements Parcelable, NaviObj, IBasePoi {

    /**
     * The setters cap the name at 19 characters, but the Parcel constructor stores whatever was
     * written.
     */
    String m_strName;
    String m_strAddrRoad;
    String m_strAddrJibun;
    String m_strCategory;
    int m_nPOIID;
    String m_ctrIdx1;
    String m_ctrIdx2_1;
    String m_ctrIdx2_2;
    String m_ctrSortFlag;

    /**
     * Set to -1 by Init; IsValid checks this pair as position type 2.
     */
    int m_nLon;
    int m_nLat;
    /**
     * Values of 0 or below, including the -999999 default, make the Dp getters use the Reg values
     * instead.
     */
    int m_nDpX;
    int m_nDpY;
    /**
     * getRPX and getRPY treat exactly 0 as absent and derive a value from lon/lat, while -999999
     * is returned as is.
     */
    int m_nRegX;
    int m_nRegY;
    int m_nMapID;
    int m_nLinkID;
    int m_nNodeID;
    int m_nDirection;
    int m_viaType;
    int m_viaLocStart;
    int m_viaLocEnd;
    /**
     * Stays null until a SetParkingInfo call supplies a record.
     */
    ParkingInfo m_parkingInfo;

    public RPointInfo() {
        Init();
    }

    /**
     * Assigns every field, so it also fully resets a reused instance.
     */
    public void Init() {
        m_strName = "";
        m_strAddrRoad = "";
        m_strAddrJibun = "";
        m_strCategory = "";
        m_ctrIdx1 = "";
        m_ctrIdx2_1 = "";
        m_ctrIdx2_2 = "";
        m_ctrSortFlag = "";
        m_nPOIID = -1;

        m_nLon = -1;
        m_nLat = -1;
        m_nDpX = -999999;
        m_nDpY = -999999;
        m_nRegX = -999999;
        m_nRegY = -999999;
        m_nMapID = -1;
        m_nLinkID = -1;
        m_nNodeID = -1;
        m_nDirection = -1;

        m_viaType = -1;
        m_viaLocStart = 0;
        m_viaLocEnd = 0;

        m_parkingInfo = null;
    }

    public boolean IsValid() {
        // valid if either the lon/lat (type 2) or the registered x/y (type 0) passes the map check
        CurLocationAdapter.getInstance();
        if(CurLocationAdapter.IsCheckValidPos(2, m_nLon, m_nLat)) return true;
        CurLocationAdapter.getInstance();
        if(CurLocationAdapter.IsCheckValidPos(0, m_nRegX, m_nRegY)) return true;

        return false;
    }

    public void SetParkingInfo(ParkingInfo parkingInfo) {
        m_parkingInfo = parkingInfo;
    }

    /**
     * A null or empty ASN returns early and leaves any existing parking info in place rather than
     * clearing it.
     */
    public void SetParkingInfo(int nRegion, String strAsn) {
        if(TextUtils.isEmpty(strAsn))
            return;
        m_parkingInfo = new ParkingInfo(nRegion, strAsn);
    }

    public void SetRPointInfo(RPointInfo in) {
        // A null source is ignored and this point stays unchanged.
        if(in == null) return;
        if(!TextUtils.isEmpty(in.m_strName)) {
            // Names over 19 characters are truncated: a 25-character name keeps characters 0
            // through 18.
            if (in.m_strName.length() <= 19)
                m_strName = in.m_strName;
            else
                m_strName = in.m_strName.substring(0, 19);
        } else {
            m_strName = "";
        }
        // Strings and the parking object are shared by reference, not cloned; Strings are
        // immutable and ParkingInfo has no setters.
        m_strAddrRoad = in.m_strAddrRoad;
        m_strAddrJibun = in.m_strAddrJibun;
        m_strCategory = in.m_strCategory;
        m_nPOIID = in.m_nPOIID;
        m_ctrIdx1 = in.m_ctrIdx1;
        m_ctrIdx2_1 = in.m_ctrIdx2_1;
        m_ctrIdx2_2 = in.m_ctrIdx2_2;
        m_ctrSortFlag = in.m_ctrSortFlag;

        m_nLon = in.m_nLon;
        m_nLat = in.m_nLat;
        m_nDpX = in.m_nDpX;
        m_nDpY = in.m_nDpY;
        m_nRegX = in.m_nRegX;
        m_nRegY = in.m_nRegY;
        m_nMapID = in.m_nMapID;
        m_nLinkID = in.m_nLinkID;
        m_nNodeID = in.m_nNodeID;
        m_nDirection = in.m_nDirection;

        m_viaType = in.m_viaType;
        m_viaLocStart = in.m_viaLocStart;
        m_viaLocEnd = in.m_viaLocEnd;

        m_parkingInfo = in.m_parkingInfo;
    }

    public void SetRpLonLat(int x, int y) {
        m_nLon = x; m_nLat = y;
    }

    public void SetRpName(String strName) {
        if(TextUtils.isEmpty(strName)) {
            m_strName = "";
            return;
        }

        // Applies the same 19-character cap as SetRPointInfo; null or empty input becomes the
        // empty string.
        if (strName.length() <= 19)
            this.m_strName = strName;
        else
            this.m_strName = strName.substring(0, 19);
    }

    public Point GetRpLonLat() {
        return new Point(m_nLon, m_nLat);
    }

    public void clearCtrData() {
        m_ctrIdx1 = "";
        m_ctrIdx2_1 = "";
        m_ctrIdx2_2 = "";
        m_ctrSortFlag = "";
    }

    public int GetDpX() {
        // Falls back to Reg when Dp is 0 or negative: with Dp x at its -999999 default and Reg x
        // at 1234, the result is 1234.
        return (m_nDpX <= 0 ? m_nRegX : m_nDpX);
    }

    public int GetDpY() {
        return (m_nDpY <= 0 ? m_nRegY : m_nDpY);
    }

    public Point GetDpXY() {
        // Returns the Reg pair directly with no Dp preference; GetRpRegXY is the method that
        // prefers Dp.
        return new Point(m_nRegX, m_nRegY);
    }

    public String GetCtrIdx1() {
        return m_ctrIdx1;
    }

    public String GetCtrIdx2_1() {
        return m_ctrIdx2_1;
    }

    public String GetCtrIdx2_2() {
        return m_ctrIdx2_2;
    }

    public String GetCtrSortFlag() {
        return m_ctrSortFlag;
    }

    public ParkingInfo GetParkingInfo() {
        return m_parkingInfo;
    }

    public String GetRpName() {
        return m_strName;
    }

    public int GetRpLon() {
        return m_nLon;
    }

    public int GetRpLat() {
        return m_nLat;
    }

    public Point GetRpRegXY() {
        // Applies the GetDpX and GetDpY rule separately for each axis, so x may come from Dp while
        // y comes from Reg.
        return new Point( (m_nDpX <= 0 ? m_nRegX : m_nDpX), (m_nDpY <= 0 ? m_nRegY : m_nDpY) );
    }

    public int GetRpMapID() {
        return m_nMapID;
    }
    public int GetRpLinkID() {
        return m_nLinkID;
    }

    public String GetRpAdminName() {
        // Returns the road address field, which getNewAddr also returns.
        return m_strAddrRoad;
    }

    public int GetRpPOIID() {
        return m_nPOIID;
    }
    public int GetRpDirection() {
        return m_nDirection;
    }
    public String GetRpAddrJibun() {
        return m_strAddrJibun;
    }// 지번주소
    public int GetRpRegY() {
        return m_nRegY;
    }
    public int GetRpRegX() {
        return m_nRegX;
    }
    public void SetRpLon(int in) {
        m_nLon = in;
    }
    public void SetRpLat(int in) {
        m_nLat = in;
    }

    public void SetCtrIdx1(String in) {
        m_ctrIdx1 = in;
    }
    public void SetCtrIdx2_1(String in) {
        m_ctrIdx2_1 = in;
    }
    public void SetCtrIdx2_2(String in) {
        m_ctrIdx2_2 = in;
    }
    public void SetCtrSortFlag(String in) {
        m_ctrSortFlag = in;
    }
    public void SetDpX(int in) {
        m_nDpX = in;
    }
    public void SetDpY(int in) {
        m_nDpY = in;
    }
    public void SetRpNodeID(int in) {
        m_nNodeID = in;
    }
    public int GetRpNodeID() {
        return m_nNodeID;
    }
    public void SetRpAddrJibun(String in) {
        m_strAddrJibun = in;
    }// 지번주
    public void SetRpRegXY(int x, int y) {
        m_nRegX = x;
        m_nRegY = y;
    }
    public void SetRpDirection(int in) {
        m_nDirection = in;
    }
    public void SetRpLinkID(int in) {
        m_nLinkID = in;
    }
    public void SetRpMapID(int in) {
        m_nMapID = in;
    }
    public void SetRpAdminName(String in) {
        m_strAddrRoad = in;
    }
    public void SetRpCategory(String in) {
        m_strCategory = in;
    }
    public String GetRpCategory() {
        return m_strCategory;
    }
    public void SetDpXY(int x, int y) {
        m_nDpX = x;
        m_nDpY = y;
    }
    public void SetRpRegX(int in) {
        m_nRegX = in;
    }
    public void SetRpRegY(int in) {
        m_nRegY = in;
    }
    public void SetRpPOIID(int in) {
        m_nPOIID = in;
    }
    public int GetViaType () { return m_viaType; }
    public int GetViaLocStart () { return m_viaLocStart; }
    public int GetViaLocEnd () { return m_viaLocEnd; }
    public void SetViaType (int type) { m_viaType = type; }
    public void setM_viaLocStart(int m_viaLocStart) {
        this.m_viaLocStart = m_viaLocStart;
    }
    public void setM_viaLocEnd(int m_viaLocEnd) {
        this.m_viaLocEnd = m_viaLocEnd;
    }

    @Override
    public String getOldAddr() {
        // The old-style address is the jibun field, and getNewAddr gives the road field.
        return m_strAddrJibun;
    }

    @Override
    public String getNewAddr() {
        return m_strAddrRoad;
    }

    public static final Creator<RPointInfo> CREATOR = new Creator<RPointInfo>() {
        @Override
        public RPointInfo createFromParcel(Parcel in) {
            return new RPointInfo(in);
        }

        @Override
        public RPointInfo[] newArray(int size) {
            return new RPointInfo[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, fourteen ints, then the
     * parking record.
     */
    public RPointInfo(Parcel in) {

        m_strName = in.readString();
        m_strAddrRoad = in.readString();
        m_strAddrJibun = in.readString();
        m_strCategory = in.readString();
        m_ctrIdx1 = in.readString();
        m_ctrIdx2_1 = in.readString();
        m_ctrIdx2_2 = in.readString();
        m_ctrSortFlag = in.readString();

        m_nPOIID = in.readInt();
        m_nLon = in.readInt();
        m_nLat = in.readInt();
        m_nDpX = in.readInt();
        m_nDpY = in.readInt();
        m_nRegX = in.readInt();
        m_nRegY = in.readInt();
        m_nMapID = in.readInt();
        m_nLinkID = in.readInt();
        m_nNodeID = in.readInt();
        m_nDirection = in.readInt();

        m_viaType = in.readInt();
        m_viaLocStart = in.readInt();
        m_viaLocEnd = in.readInt();
        // readParcelable returns null when a null record was written, so a point without parking
        // survives the round trip.
        m_parkingInfo = in.readParcelable(ParkingInfo.class.getClassLoader());
    }

    @Override
    public String getRPX() {
        // Only exactly 0 triggers the conversion; the -999999 default is nonzero and is returned
        // as the string -999999.
        if(m_nRegX != 0) {
            return String.valueOf(m_nRegX);
        } else {
            double[] pXY = new double[1];
            // lon2Reg writes its result into the one-element array. The value is then divided by
            // 1.2 and returned as a decimal string, unlike the integer string in the other branch.
            NaviGeo.lon2Reg(m_nLon, pXY);

            pXY[0] = pXY[0] / 1.2;
            return String.valueOf(pXY[0]);
        }
    }
    @Override
    public String getRPY() {
        // Mirrors getRPX, but the converted latitude is returned without the 1.2 division.
        if(m_nRegY != 0) {
            return String.valueOf(m_nRegY);
        } else {
            double[] pXY = new double[1];
            NaviGeo.lat2Reg(m_nLat, pXY);

            return Double.toString(pXY[0]);
        }
    }
    @Override
    public String getDPX() {
        // Prints the raw Dp value without the Reg fallback that GetDpX applies, so an unset point
        // yields -999999.
        return String.format("%d", m_nDpX);
    }
    @Override
    public String getDPY() {
        return String.format("%d", m_nDpY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order must match the Parcel constructor; any new field has to go in at the same position
        // on both sides.
        dest.writeString(m_strName);
        dest.writeString(m_strAddrRoad);
        dest.writeString(m_strAddrJibun);
        dest.writeString(m_strCategory);
        dest.writeString(m_ctrIdx1);
        dest.writeString(m_ctrIdx2_1);
        dest.writeString(m_ctrIdx2_2);
        dest.writeString(m_ctrSortFlag);

        dest.writeInt(m_nPOIID);
        dest.writeInt(m_nLon);
        dest.writeInt(m_nLat);
        dest.writeInt(m_nDpX);
        dest.writeInt(m_nDpY);
        dest.writeInt(m_nRegX);
        dest.writeInt(m_nRegY);
        dest.writeInt(m_nMapID);
        dest.writeInt(m_nLinkID);
        dest.writeInt(m_nNodeID);
        dest.writeInt(m_nDirection);

        dest.writeInt(m_viaType);
        dest.writeInt(m_viaLocStart);
        dest.writeInt(m_viaLocEnd);
        dest.writeParcelable(m_parkingInfo, flags);
    }

    @Override
    public String getCateCode() {
        return m_strCategory;
    }

    @Override
    public CharSequence getName() {
        return m_strName;
    }

    @Override
    public int getPOIID() { return m_nPOIID; }
}
