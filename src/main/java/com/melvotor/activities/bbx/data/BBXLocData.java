/*
 * Carries one location entry as four strings (location, x, y, angle) and lets it be written to and
 * rebuilt from an Android Parcel, for example inside a BBXDataSet list. writeToParcel and the
 * Parcel constructor use the same field order, and the two must be kept in step.
 */
package com.melvotor.activities.bbx.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BBXLocData implements Parcelable{

	
	/**
	 * Both constructors always replace these empty-string defaults, so a field can still be null
	 * when null was passed in or parcelled.
	 */
	private String location = "";
	private String x = "";
	private String y = "";
	private String angle = "";
	
	
	public BBXLocData(String location, String x, String y, String angle)
	{
		this.location = location;
		this.x = x;
		this.y = y;
		this.angle = angle;
	}
	
	@Override
	public String toString() {
		// Null fields print as the text null, e.g. a null location and x "3" give
		// BBXLocData{location='null', x='3', ...}.
		return "BBXLocData{" +
				"location='" + location + '\'' +
				", x='" + x + '\'' +
				", y='" + y + '\'' +
				", angle='" + angle + '\'' +
				'}';
	}

	/**
	 * writeToParcel
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(location);
		dest.writeString(x);
		dest.writeString(y);
		dest.writeString(angle);

		
	}

	/**
	 * None Static createfromparcel
	 */
	public BBXLocData(Parcel in)
	{
		
		location = in.readString();
		x = in.readString();
		y = in.readString();
		angle = in.readString();
		
	}

	public static final Creator<BBXLocData> CREATOR = new Creator<BBXLocData>()
			{

				@Override
				public BBXLocData createFromParcel(Parcel source) {
					return new BBXLocData(source);
				}

				@Override
				public BBXLocData[] newArray(int size) {
					return new BBXLocData[size];
				}
			};
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAngle() {
		return angle;
	}
	public String getLocation() {
		return location;
	}
	public String getX() {
		return x;
	}
	public String getY() {
		return y;
	}
	public void setAngle(String angle) {
		this.angle = angle;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setX(String x) {
		this.x = x;
	}
	public void setY(String y) {
		this.y = y;
	}
}
