/*
 * Holds one saved user point in public mutable fields: name, jibun and road addresses, the DP and
 * RP coordinate pairs, parent and child POI ids, flag bytes and label ids. The Destination2 and
 * SearchItem methods expose the same data in other shapes, such as coordinates as strings.
 */
package com.tw.cynebex;

import android.text.TextUtils;

import com.melvotor.activities.search.SearchItem;
import com.melvotor.appwidget.Destination2;

public class NUserPoint implements Cloneable, Destination2, SearchItem {
	
	public int m_nID;
	public String m_nKey;
		
	public String m_nName;
	public String m_nJibunAddress;
	public String m_nRoadAddress;
	
	public int m_nDpX;
	public int m_nDpY;
	public int m_nRpX;
	public int m_nRpY;
	
	public int m_nParentPOIID;
	public int m_nChildPOIID;
	
	public byte m_cGuideFlag;
  	public byte m_cType;
  	public short m_cReserved;
    public int[] m_nLabelIDList;
    
    /**
     * The class implements Cloneable, so super.clone copies field by field, and the copy shares
     * the same m_nLabelIDList array with the original.
     */
    @Override
    public Object clone() {
    	Object obj = null;
    	try {
    		obj = super.clone();
    	} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return obj;
    }
    
	
    public NUserPoint() {
    }
    @Override
    public String getName() {
    	return m_nName;
    }
    
	// get
	public int getId() {
		return m_nID;
	}
	
	@Override
	public String getStrName(){
		return m_nName;
	}
	
	public int getDpX(){
		return m_nDpX;
	}
	public int getDpY(){
		return m_nDpY;
	}
	public int getRpX(){
		return m_nRpX;
	}
	public int getRpY(){
		return m_nRpY;
	}
	
	public String getJibunAddress(){
		return m_nJibunAddress;
	}
	public String getRoadAddress(){
		return m_nRoadAddress;
	}
	public int getParentPoiId(){
		return m_nParentPOIID;
	}
	public int getChildPoiId(){
		return m_nChildPOIID;
	}
	public byte getGuideFlag(){
		return m_cGuideFlag;
	}
	public byte getType(){
		return m_cType;
	}
    public short getReserved(){
    	return m_cReserved;
    }
    
    public String getKey(){
    	return m_nKey;
    }
    
    @Override
	public String getDPX() {
		return String.valueOf(m_nDpX);
	}
    @Override
	public String getDPY() {
		return String.valueOf(m_nDpY);
	}
    @Override
	public String getRPX() {
		return String.valueOf(m_nRpX);
	}
    @Override
	public String getRPY() {
		return String.valueOf(m_nRpY);
	}
    @Override
	public String getPoidId() {
		// A parent id of zero or below is reported as "0", so -1 gives "0" and 512 gives "512";
		// getPOIID returns the raw value.
		return m_nParentPOIID <= 0 ? "0" : String.valueOf(m_nParentPOIID);
	}
    
    @Override
	public String getCateCode() {
		return null;
	}
    
    @Override
	public CharSequence getOldAddr() {
		return m_nJibunAddress;
	}
    
    @Override
	public CharSequence getNewAddr() {
		return m_nRoadAddress;
	}
    
    /**
     * getX and getY report the RP pair, not the DP pair.
     */
    @Override
	public int getX() {
		return m_nRpX;
	}
    @Override
	public int getY() {
		return m_nRpY;
	}
	
	@Override
	public int getPOIID() {
		return m_nParentPOIID;
	}
	
	@Override
	public String getFullAddrName() {
		return m_nJibunAddress;
	}
	
	
	public int[] getLabelIdList() {
		return m_nLabelIDList;
	}

	@Override
	public String toString() {
		return m_nName;
	}
	
	
	// set
	public void setName(String strName){
		// Surrounding whitespace is trimmed, so "  Home " is stored as "Home"; null stays null.
		m_nName = strName == null ? strName : strName.trim();
	}
    
	/**
	 * Resets ids, strings, coordinates and POI ids, but leaves m_cGuideFlag, m_cType, m_cReserved
	 * and m_nLabelIDList as they were.
	 */
	public void init(){
		m_nID=0;
		m_nKey=null;
		m_nName=null;
		m_nJibunAddress=null;
	    m_nRoadAddress=null;

		m_nDpX=0;
		m_nDpY=0;
		m_nRpX=0;
		m_nRpY=0;
		
		m_nParentPOIID=0;
		m_nChildPOIID=0;
	}

	public void setName(CharSequence str) {
		// Null or empty input is stored as an empty string, unlike the String overload, which
		// keeps null.
		if (TextUtils.isEmpty(str)) {
			setName("");
		} else {
			setName(str.toString());
		}
	}

}
