/*
 * Holds one map marker: its position, resource ids for the normal, pressed and selected states, a
 * min and max pair, a type and a clickable flag. The selected flag starts false and changes only
 * through setSelect. The fields are public, so callers read them directly.
 */
package com.pritabex.melvotor.map.mapoverlay;

public class MapIcon {
	public double mX;
	public double mY;
	public int mNormalRes;
	public int mPressRes;
	public int mSelectRes;
	public int mType;

	public int mMin;
	public int mMax;

	boolean mSelected;
	boolean mClickable;

	public MapIcon(double x,double y,int normal_res,int press_res,int select_res,int min,int max,boolean clickable,int type) {
		mX = x;
		mY = y;
		mNormalRes=normal_res;
		mPressRes=press_res;
		mSelectRes=select_res;
		mMin=min;
		mMax=max;
		mClickable=clickable;
		mType=type;
		mSelected=false;
	}
	public boolean isSelected() {
		return mSelected;
	}
	public void setSelect(boolean select_state) {
		mSelected=select_state;
	}

	/**
	 * Leaves mPressRes at its default of 0, because this constructor takes no press resource.
	 */
	public MapIcon(double x,double y,int normal_res,int select_res,int min,int max,boolean clickable,int type) {
		mX = x;
		mY = y;
		mNormalRes=normal_res;
		mSelectRes=select_res;
		mMin=min;
		mMax=max;
		mClickable=clickable;
		mType=type;
		mSelected=false;
	}
}
