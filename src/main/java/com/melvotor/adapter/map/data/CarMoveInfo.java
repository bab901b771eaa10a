/*
 * Holds one vehicle-movement record as five public, mutable fields, which the constructor sets in
 * a single step without any checks.
 */
package com.melvotor.adapter.map.data;

public class CarMoveInfo {
	public boolean isOn;
	public int nType;
	public boolean isLand;
	public int nWidth;
	public int nHeight;

	public CarMoveInfo(boolean isOn, int nType, boolean isLand, int nWidth, int nHeight) {
		super();
		this.isOn = isOn;
		this.nType = nType;
		this.isLand = isLand;
		this.nWidth = nWidth;
		this.nHeight = nHeight;
	}
}
