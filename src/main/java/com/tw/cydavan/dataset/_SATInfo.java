/*
 * A mutable record of public fields with no behavior, returned by Natives.nativeGetSATInfo.
 */
package com.tw.cydavan.dataset;

public class _SATInfo {
	private static final int GPS_CHANNEL_NUM = 64;

	public char Dimension;
	public boolean GPSCNResult;
	public short GSASVCount;
	public short ViewSatNo;
	public double PDOP;
	public double HDOP;
	public double VDOP;
	/**
	 * Each per-channel array has GPS_CHANNEL_NUM entries, so valid indices run from 0 to 63.
	 */
	public byte PRN[] = new byte[GPS_CHANNEL_NUM];
	public byte IsUsed[] = new byte[GPS_CHANNEL_NUM];
	public byte EAngle[] = new byte[GPS_CHANNEL_NUM];
	public byte SNRatio[] = new byte[GPS_CHANNEL_NUM];
	public short BAngle[] = new short[GPS_CHANNEL_NUM];
	public short m_Pink3DSV;
	public short m_RedGreen3DSv;

	public short Reserved;
	public int SEleResult;
}
