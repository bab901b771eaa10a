/*
 * Holds one label's id, name and color id in public mutable fields; setId writes the label id, and
 * no setter checks or copies its value.
 */
package com.tw.cynebex;

public class NUserLabel {

	public int m_nLabelId;

	public String m_szLabelName;

	public int m_nColorId;
	public NUserLabel() {
	}
	
	public int getLabelId() {
		return m_nLabelId;
	}
	
	public String getLabelName() {
		return m_szLabelName;
	}
	
	public int getColorId() {
		return m_nColorId;
	}
	public void setId(int id) {
		this.m_nLabelId = id;
	}
	
	public void setLabelName(String labelname){
		this.m_szLabelName = labelname;
	}
	
	public void setColorId(int colorId){
		this.m_nColorId = colorId;
	}
}
