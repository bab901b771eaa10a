/*
 * Holds one GPS fix as plain values, with the date and UTC parts stored as char numbers. Init, run
 * by the constructor, returns every field to 0 or false, so one object can be reused between
 * fixes.
 */
package com.tw.sg;

public class JGPSInfo {
	public char Status;
	/**
	 * Being char, these date and time fields are unsigned 16-bit values, so assigning them from an
	 * int variable needs a cast.
	 */
	public char Date_DD;
	public char Date_MM;
	public char Date_YY;
	public char UTC_HH;
	public char UTC_MM;
	public char UTC_SS;
	public int Lon;
	public int Lat;
	/**
	 * Init resets these to 0, the null character, not to a letter.
	 */
	public char LonDir;
	public char LatDir;
	public short Course;
	public short SpeedK;
	public int Height;
	public char UsedSatNo;
	public int HDOP;

	public int nGpsQlty;
	public int nGpsStatus;
	public boolean bIsDR;
	public boolean bIsJump;
	public short GSASVCount;

	public short m_RedGreen3DSv;
	public short m_Pink3DSV;

	public byte Dimension;
	public boolean GPSCNResult;
	public int SEleResult;

	public JGPSInfo() {
		Init();
	}

	public void Init() {
		Status = 0;
		Date_DD = 0;
		Date_MM = 0;
		Date_YY = 0;
		UTC_HH = 0;
		UTC_MM = 0;
		UTC_SS = 0;
		LatDir = 0;
		LonDir = 0;
		Lon = 0;
		Lat = 0;
		UsedSatNo = 0;
		Height = 0;
		HDOP = 0;
		Course = 0;
		SpeedK = 0;

		nGpsQlty = 0;
		nGpsStatus = 0;
		bIsDR = false;
		bIsJump = false;
		GSASVCount = 0;
		m_RedGreen3DSv = 0;
		m_Pink3DSV = 0;
		Dimension = 0;
		GPSCNResult = false;
		SEleResult = 0;
	}

}
