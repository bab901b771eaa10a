/*
 * Carries one turn for the map: a GCode and distance for the current and the next turn, a crossing
 * name, direction text, an escape flag, via order, toll cost, integer lon/lat, lane colors for
 * both turns, link indexes and a description. It is Parcelable: writeToParcel writes the fields in
 * a fixed order and the Parcel constructor reads them back in that same order, so the two must
 * always change together. Lane colors cross the Parcel as the int from TurnColor.getValue() and
 * are matched back to an enum value when read. Cloning gives a shallow field copy.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.guide.data.TurnInfo;

public class TurnSymbol implements Parcelable, Cloneable {

    private int m_nGCode;
    private int m_nDist;
    private int m_nNextGCode;
    private int m_nNextDist;
    private String m_strCrossName;
    private String m_strDirText;
    private boolean m_bIsEscape;
    private int m_nViaOrder;
    private int m_nTollCost;
    private int m_lon;
    private int m_lat;
    /**
     * Both lane colors start as COLOR_NONE in each constructor, but the setters still accept null.
     */
    private TurnInfo.TurnColor eLaneColor;
    private TurnInfo.TurnColor eNextLaneColor;
    private int turnLinkIdx;
    private int nextTurnLinkIdx;

    private String m_strTurnDesc;

    /**
     * Ints start at 0, strings at null and the escape flag at false; only the two lane colors get
     * a non-null default.
     */
    public TurnSymbol() {
        eLaneColor = TurnInfo.TurnColor.COLOR_NONE;
        eNextLaneColor = TurnInfo.TurnColor.COLOR_NONE;
    }

    /**
     * The text shows the codes, distances, names, escape flag and toll cost only; via order,
     * position, lane colors, link indexes and the description are left out.
     */
    public String toString() {

        return  "TurnSymbol{" +
                "m_nGCode=" + m_nGCode +
                ", m_nDist=" + m_nDist +
                ", m_nNextGCode=" + m_nNextGCode +
                ", m_nNextDist=" + m_nNextDist +
                ", m_strCrossName='" + m_strCrossName + '\'' +
                ", m_strDirText='" + m_strDirText + '\'' +
                ", m_bIsEscape=" + m_bIsEscape +
                ", m_nTollCost=" + m_nTollCost +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Field-by-field copy. The clone shares the same String and TurnInfo.TurnColor references as the
        // original.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 16 values in all. Adding or reordering one here without the same change in the Parcel
     * constructor shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_nGCode);
        dest.writeInt(m_nDist);
        dest.writeInt(m_nNextGCode);
        dest.writeInt(m_nNextDist);
        dest.writeString(m_strCrossName);
        dest.writeString(m_strDirText);
        // The flag is written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(m_bIsEscape ? 1 : 0);
        dest.writeInt(m_nViaOrder);
        dest.writeInt(m_nTollCost);
        dest.writeInt(m_lon);
        dest.writeInt(m_lat);
        // A null color is sent as COLOR_NONE's value, so after a round trip a null lane color
        // comes back as COLOR_NONE rather than null.
        if(eLaneColor != null){
            dest.writeInt(eLaneColor.getValue());
        } else{
            dest.writeInt(TurnInfo.TurnColor.COLOR_NONE.getValue());
        }
        if(eNextLaneColor != null){
            dest.writeInt(eNextLaneColor.getValue());
        } else{
            dest.writeInt(TurnInfo.TurnColor.COLOR_NONE.getValue());
        }
        dest.writeInt(turnLinkIdx);
        dest.writeInt(nextTurnLinkIdx);
        // writeString keeps null, so a null cross name, direction text or description reads back
        // as null.
        dest.writeString(m_strTurnDesc);
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them.
     */
    public TurnSymbol(Parcel in) {
        eLaneColor = TurnInfo.TurnColor.COLOR_NONE;
        eNextLaneColor = TurnInfo.TurnColor.COLOR_NONE;
        m_nGCode = in.readInt();
        m_nDist = in.readInt();
        m_nNextGCode = in.readInt();
        m_nNextDist = in.readInt();
        m_strCrossName = in.readString();
        m_strDirText = in.readString();
        m_bIsEscape = in.readInt() == 1;
        m_nViaOrder = in.readInt();

        m_nTollCost = in.readInt();
        m_lon = in.readInt();
        m_lat = in.readInt();
        eLaneColor = TurnInfo.TurnColor.COLOR_NONE;
        // Looks for the value whose getValue() equals the stored code. An unmatched code leaves
        // COLOR_NONE, and if several values share a code, the last one in values() order wins.
        int a = in.readInt();
        for (TurnInfo.TurnColor colors : TurnInfo.TurnColor.values()) {
            if (a == colors.getValue()) {
                eLaneColor = colors;
            }
        }
        eNextLaneColor = TurnInfo.TurnColor.COLOR_NONE;
        // The next-turn color is decoded the same way from the int that follows.
        int b = in.readInt();
        for (TurnInfo.TurnColor colors : TurnInfo.TurnColor.values()) {
            if (b == colors.getValue()) {
                eNextLaneColor = colors;
            }
        }
        // The link indexes and the description are the last three values written, so they are read
        // last.
        turnLinkIdx = in.readInt();
        nextTurnLinkIdx = in.readInt();
        m_strTurnDesc = in.readString();
    }

    /**
     * Android's Parcelable contract looks for this static CREATOR; createFromParcel hands the
     * Parcel to the Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<TurnSymbol> CREATOR = new Creator<TurnSymbol>() {
        @Override
        public TurnSymbol createFromParcel(Parcel in) {
            return new TurnSymbol(in);
        }

        @Override
        public TurnSymbol[] newArray(int size) {
            return new TurnSymbol[size];
        }
    };

    // getter/setter
    public int getGCode() {
        return m_nGCode;
    }

    public int getDist() {
        return m_nDist;
    }

    public void setDist(int m_nDist) {
        this.m_nDist = m_nDist;
    }

    public int getNextGCode() {
        return m_nNextGCode;
    }

    public int getNextDist() {
        return m_nNextDist;
    }

    public String getCrossName() {
        return m_strCrossName;
    }

    public String getDirText() {
        return m_strDirText;
    }

    public boolean IsEscape() {
        return m_bIsEscape;
    }

    public void setGCode(int nGCode) {
        this.m_nGCode = nGCode;
    }

    public void setNextGCode(int nNextGCode) {
        this.m_nNextGCode = nNextGCode;
    }

    public void setNextDist(int nNextDist) {
        this.m_nNextDist = nNextDist;
    }

    public void setCrossName(String strCrossName) {
        this.m_strCrossName = strCrossName;
    }

    public void setDirText(String strDirText) {
        this.m_strDirText = strDirText;
    }

    public void setEscape(boolean m_bIsEscape) {
        this.m_bIsEscape = m_bIsEscape;
    }

    public int getViaOrder() {
        return m_nViaOrder;
    }

    public void setViaOrder(int m_nViaOrder) {
        this.m_nViaOrder = m_nViaOrder;
    }
    public int getTollCost(){
        return m_nTollCost;
    }

    public void setTollCost(int m_nTollCost) {
        this.m_nTollCost = m_nTollCost;
    }

    public int getLon() {
        return m_lon;
    }

    public int getLat() {
        return m_lat;
    }

    public void setLon(int m_lon) {
        this.m_lon = m_lon;
    }

    public void setLat(int m_lat) {
        this.m_lat = m_lat;
    }

    public String getTurnDescription() {
        return m_strTurnDesc;
    }

    public void setTurnDescription(String strTurnDesc) {
        this.m_strTurnDesc = strTurnDesc;
    }

    /**
     * Returns null if setLaneColor was given null; the value is not replaced until the object goes
     * through a Parcel.
     */
    public TurnInfo.TurnColor getLaneColor() {
        return eLaneColor;
    }

    public int getTurnLinkIdx() {
        return turnLinkIdx;
    }

    public int getNextTurnLinkIdx() {
        return nextTurnLinkIdx;
    }

    public void setNextTurnLinkIdx(int nextidx) {
        this.nextTurnLinkIdx = nextidx;
    }

    /**
     * Null is accepted here and is sent as COLOR_NONE by writeToParcel.
     */
    public void setLaneColor(TurnInfo.TurnColor eColor) {
        eLaneColor = eColor;
    }

    public TurnInfo.TurnColor getNextLaneColor() {
        return eNextLaneColor;
    }

    /**
     * Like setLaneColor, this accepts null, which writeToParcel turns into COLOR_NONE.
     */
    public void setNextLaneColor(TurnInfo.TurnColor eColor) {
        eNextLaneColor = eColor;
    }

    public void setTurnLinkIdx(int turnLinkIdx) {
        this.turnLinkIdx = turnLinkIdx;
    }
}
