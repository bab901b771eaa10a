/*
 * A mutable record of public fields with no behavior. Natives.nativeGetGPSInfo returns this type,
 * so its field names and types are part of that native interface.
 */
package com.tw.cydavan.dataset;

public class _GPSInfo 
{
	/**
	 * Date and UTC are three-byte arrays kept apart from the short fields beside them, and nothing
	 * here keeps the two forms in step.
	 */
	public byte[] Date = {0, 0, 0};  
	public short Date_dd;
	public short Date_mm;
	public short Date_yy;
	public byte[] UTC = {0, 0, 0};
	public short UTC_hh;
	public short UTC_mm;
	public short UTC_ss;
	public char Status;
	public int Lat;
	public char LatDir;
	public int Lon;
	public char LonDir;
	public short SpeedK;	
	public short Course;
	public int  Height;
	public char Dimension;
	public short UsedSatNo;
	public double HDOP;
	public int nGpsQlty;
	public float pressure;
	public boolean bIsDR;
	public boolean bIsJump;
	public short    m_Pink3DSV;
	public short    m_RedGreen3DSv;
	public boolean GPSCNResult;
	public int SEleResult;
	public short GSASVCount;
}
