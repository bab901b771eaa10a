/*
 * A Parcelable holder for two floats, three fixed-size int arrays and an int, with a deep clone.
 * writeToParcel and readFromParcel share one field sequence, and CREATOR rebuilds objects through
 * the Parcel constructor.
 */
package com.tw.cydavan.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class _MMOBD2Data implements Cloneable,Parcelable
{
	public static final Parcelable.Creator<_MMOBD2Data> CREATOR = new Parcelable.Creator<_MMOBD2Data>(){

		@Override
		public _MMOBD2Data createFromParcel(Parcel source) {
			return new _MMOBD2Data(source);
		}

		@Override
		public _MMOBD2Data[] newArray(int size) {
			return new _MMOBD2Data[size];
		}
	};
		
	public float CurrentSpeed = 0;
	public float SteeringDegree = 0;
	/**
	 * Parcel.readIntArray fills the existing array and throws if the stored length differs.
	 * WheelPulse must therefore keep 4 entries, and GearLevel and LeftRightLamp 2 each, on both
	 * sides of a parcel.
	 */
	public int[] WheelPulse = {0,0,0,0};
	public int[] GearLevel = {0,0};
	public int[] LeftRightLamp = {0,0};
	public int BrakeSwitch = 0;
	
	public _MMOBD2Data()
	{
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public void readFromParcel(Parcel in) 
	{
		CurrentSpeed = in.readFloat();
		SteeringDegree = in.readFloat();
		in.readIntArray(WheelPulse);
		in.readIntArray(GearLevel);
		in.readIntArray(LeftRightLamp);
		BrakeSwitch = in.readInt();		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeFloat(CurrentSpeed);
		dest.writeFloat(SteeringDegree);
		dest.writeIntArray(WheelPulse);
		dest.writeIntArray(GearLevel);
		dest.writeIntArray(LeftRightLamp);
		dest.writeInt(BrakeSwitch);
	}
	
	@Override
	public _MMOBD2Data clone() 
	{
		_MMOBD2Data o = null;
		try {
		 	// Object.clone copies the scalars but shares the arrays, so the arrays are cloned next
		 	// to keep the copy independent.
		 	o = (_MMOBD2Data) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
		// deep copy of the arrays
		o.WheelPulse = WheelPulse.clone();
		o.GearLevel = GearLevel.clone();
		o.LeftRightLamp = LeftRightLamp.clone();
		return o;
	}
	
	/**
	 * Field initializers run before this body, so the arrays already have their lengths when
	 * readFromParcel fills them.
	 */
	public _MMOBD2Data(Parcel field) 
	{
		readFromParcel(field);
	}

}
