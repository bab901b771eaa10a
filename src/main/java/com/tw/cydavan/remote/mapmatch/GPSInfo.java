/*
 * Holds one GPS fix and packs part of it into a fixed 32-byte record. getByteArray passes Lat and
 * Lon, which must be in 1/100 arc seconds, to HelperFunctions.Arldensky and reads the WGS84 result
 * from its static fields. It then appends, in order, longitude, latitude, speed, heading, year,
 * month, day, hour, minute and second, each converted by CommonDef.
 */
package com.tw.cydavan.remote.mapmatch;

import com.pritabex.melvotor.CommonDef;
import com.tw.cydavan.HelperFunctions;

public class GPSInfo {
	
	public char Status;
	public char LatDir;
	public char LonDir;
	public int Lat;
	public int Lon;
	public short SpeedK;

	public byte[] Date = { 0, 0, 0 };

	public byte[] UTC = { 0, 0, 0 };

	public short Course;
	public double HDOP;
	public byte Dimension;
	public int Height;
	public boolean bIsDR;

	public short sHeading;

	public boolean GPSCNResult;

	public short GSASVCount;

	public boolean bIsJump;

	public int nGpsQlty;

	public short UTC_hh;
	public short UTC_mm;
	public short UTC_ss;


	public int gpsStatus;
	public int nSerial;
	public float pressure;
	public int nAccuracy;
	public int SEleResult;

	public short m_Pink3DSV;
	public short m_RedGreen3DSv;

	public short Date_dd;
	public short Date_mm;
	public short Date_yy;
	public short UsedSatNo;

	public void setHeading(short heading) {
		this.sHeading = heading;
	}

	public byte[] getByteArray() {

		byte[] provider = new byte[getsize()];

		HelperFunctions.wgs84_lat = 0;
		HelperFunctions.wgs84_lon = 0;
		// The result is read from shared static fields straight after this call, so no other
		// conversion may run between.
		HelperFunctions.Arldensky(Lat, Lon);

		double wgs_lon = CommonDef.SwapDegree(HelperFunctions.wgs84_lon);
		double wgs_lat = CommonDef.SwapDegree(HelperFunctions.wgs84_lat);
		
		byte[] wgslonb = CommonDef.Double2byteArr(wgs_lon);
		int offset = 0;
		// Each field's offset advances by the length returned for the previous piece. If the
		// pieces together exceed getsize(), System.arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(wgslonb, 0, provider, offset, wgslonb.length);


		offset = offset + wgslonb.length;

		byte[] wgslatb = CommonDef.Double2byteArr(wgs_lat);
		System.arraycopy(wgslatb, 0, provider, offset, wgslatb.length);
		offset = offset + wgslatb.length;

		byte[] speedk = CommonDef.short2ByteArr(SpeedK);
		System.arraycopy(speedk, 0, provider, offset, speedk.length);
		offset = offset + speedk.length;

		byte[] heading = CommonDef.short2ByteArr(sHeading);
		System.arraycopy(heading, 0, provider, offset, heading.length);

		offset = offset + heading.length;

		byte[] year = CommonDef.short2ByteArr(Date_yy);
		
		System.arraycopy(year, 0, provider, offset, year.length);
		offset = offset + year.length;

		byte[] month = CommonDef.short2ByteArr(Date_mm);
		System.arraycopy(month, 0, provider, offset, month.length);
		offset = offset + month.length;

		

		byte[] day = CommonDef.short2ByteArr(Date_dd);
		System.arraycopy(day, 0, provider, offset, day.length);
		offset = offset + day.length;

		// convert to KST
		byte[] hour = CommonDef
				.short2ByteArr((short) ((UTC_hh + 9) % 24));
		// The hour written is UTC_hh + 9 wrapped mod 24, so UTC 20 becomes 5. The date fields
		// above are the unadjusted values.
		System.arraycopy(hour, 0, provider, offset, hour.length);
		offset = offset + hour.length;


		byte[] minute = CommonDef.short2ByteArr(UTC_mm);
		System.arraycopy(minute, 0, provider, offset, minute.length);
		offset = offset + minute.length;


		byte[] second = CommonDef.short2ByteArr(UTC_ss);
		System.arraycopy(second, 0, provider, offset, second.length);
		


		return provider;

	}

	/**
	 * Sets the buffer length used by getByteArray, so it must cover all ten packed fields.
	 */
	public int getsize() {
		return 32;
	}

}
