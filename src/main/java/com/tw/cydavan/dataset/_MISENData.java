/*
 * A Parcelable holder of four floats and two bytes, so it can pass between Android components.
 * writeToParcel emits the fields in one fixed sequence. CREATOR rebuilds an object through the
 * Parcel constructor, which calls readFromParcel to read them back in that same sequence.
 */
package com.tw.cydavan.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class _MISENData implements Cloneable,Parcelable
{
	public static final Parcelable.Creator<_MISENData> CREATOR = new Parcelable.Creator<_MISENData>(){

		@Override
		public _MISENData createFromParcel(Parcel source) {
			return new _MISENData(source);
		}

		@Override
		public _MISENData[] newArray(int size) {
			return new _MISENData[size];
		}
	};
		
	public float cal_status = 0;
	public float pressure = 0;
	public float yaw_rate = 0;
	public float pitch_angle = 0;
	public byte odometer_calibrated = 0;
	public byte gyro_calibrated  = 0;
	
	public _MISENData()
	{
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The reads must mirror writeToParcel exactly, four floats and then two bytes. A field added
	 * or moved on one side only shifts every later value.
	 */
	public void readFromParcel(Parcel in) 
	{
		cal_status = in.readFloat();
		pressure = in.readFloat();
		yaw_rate = in.readFloat();
		pitch_angle = in.readFloat();
		odometer_calibrated = in.readByte();
		gyro_calibrated = in.readByte();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeFloat(cal_status);
		dest.writeFloat(pressure);
		dest.writeFloat(yaw_rate);
		dest.writeFloat(pitch_angle);
		dest.writeByte(odometer_calibrated);
		dest.writeByte(gyro_calibrated);
	}
	
	public _MISENData(Parcel field) 
	{
		readFromParcel(field);
	}
}
