/*
 * Holds the data for one turn point of a route: a guide code, a distance, the entering and leaving
 * map, link and direction shorts, x/y coordinates, several name strings, toll figures, a link
 * order and a via order. Every field is public and also has a Set/Get pair, except tollExCost and
 * tollAccuracy, which are private and reached only through their accessors, and m_eRoadColor,
 * which has no accessor. The constructor runs Init, and Init can be called again on the same
 * instance, after which it keeps no value from an earlier turn.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class NaviTurnInfo {

    /**
     * Colour tag for the road at the turn; getValue returns the int each constant was built with,
     * from 0 for COLOR_NONE up to 3 for COLOR_BLUE.
     */
    public enum RoadColor {
        COLOR_NONE(0),
        COLOR_PINK(1),
        COLOR_GREEN(2),
        COLOR_BLUE(3);

        private int value = 0;

        private RoadColor(int value)
        {
            this.value = value;
        }

        public final int getValue()
        {
            return value;
        }
    }

    /**
     * Init sets this to -1 while every other number goes to 0, so -1 from GetTurnIndex means
     * SetTurnIndex has not been called since the last reset, unless -1 itself was passed.
     */
    public int m_nIndex;
    public int m_nGCode;
    public int m_nDist;
    /**
     * The six in/out ids and directions are shorts, so an int handed to their setters must be
     * narrowed first, and a value outside -32768..32767 wraps on that cast.
     */
    public short m_nInMapID;
    public short m_nInLiknID;
    public short m_nInDir;
    public short m_nOutMapID;
    public short m_nOutLinkID;
    public short m_nOutDir;
    public int m_PointX;
    public int m_PointY;

    public String m_strCrossName;
    public String m_bArrDirName;
    public String m_bArrZoomName;
    public String m_strPassCrossName;
    public String m_bArrVoiceTurnName;

    public int m_nLinkOrder;           ///< Turn의 경로 Order
    public int m_nTollPay = 0;          ///< 요금 정보 (요금 비용)
    /**
     * No Set/Get pair is declared for the road colour, so it is read and written only through this
     * public field.
     */
    public RoadColor m_eRoadColor; ///< 해당 Turn 지점이 포함하는 ROAD 색상
    /**
     * Private, unlike its neighbours; only SetTollExCost and GetTollExCost reach it, and toString
     * prints it under the name m_nTollExCost.
     */
    private int tollExCost = 0;
    private int tollAccuracy = 0;    ///< 요금 정보 확정 여부
    public int m_nViaOrder = 0;         ///< 경유지 Order

    /**
     * Delegates to Init so that a new object and a reset one start from identical values.
     */
    public NaviTurnInfo(){
        Init();
    }

    /**
     * Resets all 22 fields: strings to null, the road colour to COLOR_NONE, the index to -1 and
     * every other number to 0. It allocates nothing, so it can be called on an instance that is
     * still in use between turns.
     */
    public void  Init(){
        m_nIndex = -1;
        m_nGCode = 0;
        m_nDist = 0;
        m_nInMapID = 0;
        m_nInLiknID = 0;
        m_nInDir = 0;
        m_nOutMapID = 0;
        m_nOutLinkID = 0;
        m_nOutDir = 0;
        m_PointX = 0;
        m_PointY = 0;

        m_strCrossName = null;

        m_nTollPay = 0;          ///< 요금 정보 (요금 비용)
        m_eRoadColor = RoadColor.COLOR_NONE; ///< 해당 Turn 지점이 포함하는 ROAD 색상
        m_nLinkOrder = 0;           ///< Turn의 경로 Order
        tollExCost = 0;
        tollAccuracy = 0;    ///< 요금 정보 확정 여부
        m_nViaOrder = 0;         ///< 경유지 Order

        m_bArrDirName = null;

        m_bArrZoomName = null;

        m_strPassCrossName = null;

        m_bArrVoiceTurnName = null;
    }

    /**
     * These setters and getters do no checks; null names and zero or negative distances are stored
     * and returned exactly as given.
     */
    public void SetTurnIndex(int nIdx){ m_nIndex = nIdx; }
    public void SetCrossName(String strRoadName){ m_strCrossName = strRoadName; }
    public String GetCrossName(){ return m_strCrossName; }

    public void SetArrDirName(String arrDirStr){ m_bArrDirName = arrDirStr; }
    public String GetArrDirName(){ return m_bArrDirName; }

    public void SetArrVoiceTurnName(String arrVoiceTurnStr){ m_bArrVoiceTurnName = arrVoiceTurnStr; }
    public String GetArrVoiceTurnName(){ return m_bArrVoiceTurnName; }

    public void SetArrPassCrossName(String strPassRoadName){ m_strPassCrossName = strPassRoadName; }
    public String GetArrPassCrossName(){ return m_strPassCrossName; }

    public void SetArrZoomName(String arrZoomStr){ m_bArrZoomName = arrZoomStr; }
    public String GetArrZoomName(){ return m_bArrZoomName; }

    public void SetGuideCode(int guideCode){ m_nGCode = guideCode;}
    public void SetTurnDist(int turnDist){ m_nDist = turnDist; }
    public void SetInMapID(short InMapID){m_nInMapID = InMapID; }
    public void SetInLinkID(short InLiknID){ m_nInLiknID = InLiknID; }
    public void SetInDir(short InDir){ m_nInDir = InDir; }
    public void SetOutMapID(short OutMapID){ m_nOutMapID = OutMapID; }
    public void SetOutLinkID(short OutLiknID){ m_nOutLinkID = OutLiknID; }
    public void SetOutDir(short OutDir){ m_nOutDir = OutDir; }
    public void SetX(int X){ m_PointX = X; }
    public void SetY(int Y){ m_PointY = Y; }

    public void SetTollAccuracy(int tollAccuracy){ this.tollAccuracy = tollAccuracy; }
    public void SetTollPay(int tollPay){ m_nTollPay = tollPay; }
    public void SetLinkOrder(int linkOrder){ m_nLinkOrder = linkOrder; }
    public void SetTollExCost(int tollExCost){ this.tollExCost = tollExCost; }
    public void SetViaOrder(int nViaOrder){ m_nViaOrder = nViaOrder; }

    public int GetGuideCode(){ return m_nGCode; }
    public int GetTurnDist(){ return m_nDist; }
    public short GetInMapID(){ return m_nInMapID; }
    public short GetInLinkID(){ return m_nInLiknID; }
    public short GetInDir(){ return m_nInDir; }
    public short GetOutMapID(){ return m_nOutMapID; }
    public short GetOutLinkID(){ return m_nOutLinkID; }
    public short GetOutDir(){ return m_nOutDir; }

    /**
     * Builds a new Point from m_PointX and m_PointY on every call, so editing the returned Point
     * leaves this object unchanged; after SetX(10) and SetY(20) it returns (10, 20).
     */
    public Point GetPoint(){
        Point point = new Point();
        point.set(m_PointX, m_PointY);
        return point;
    }

    public int GetTurnIndex(){ return m_nIndex; }
    public int GetTollAccuracy(){ return tollAccuracy; }
    public int GetTollPay(){ return m_nTollPay; }
    public int GetLinkOrder(){ return m_nLinkOrder; }
    public int GetTollExCost(){ return tollExCost; }
    public int GetViaOrder(){ return m_nViaOrder; }

    /**
     * Prints the numeric fields, the cross, direction and zoom names in single quotes (a null name
     * shows as 'null'), the link order and the toll figures, with the two private toll fields
     * labelled m_nTollExCost and m_nTollAccuracy.
     */
    @Override
    public String toString() {
        return "NaviTurnInfo{" +
                "m_nIndex=" + m_nIndex +
                ", m_nGCode=" + m_nGCode +
                ", m_nDist=" + m_nDist +
                ", m_nInMapID=" + m_nInMapID +
                ", m_nInLiknID=" + m_nInLiknID +
                ", m_nInDir=" + m_nInDir +
                ", m_nOutMapID=" + m_nOutMapID +
                ", m_nOutLinkID=" + m_nOutLinkID +
                ", m_nOutDir=" + m_nOutDir +
                ", m_PointX=" + m_PointX +
                ", m_PointY=" + m_PointY +
                ", m_strCrossName='" + m_strCrossName + '\'' +
                ", m_bArrDirName='" + m_bArrDirName + '\'' +
                ", m_bArrZoomName='" + m_bArrZoomName + '\'' +
                ", m_nLinkOrder=" + m_nLinkOrder +
                ", m_nTollPay=" + m_nTollPay +
                ", m_nTollExCost=" + tollExCost +
                ", m_nTollAccuracy=" + tollAccuracy +
                '}';
    }
}
