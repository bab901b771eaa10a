/*
 * Holds satellite data in four parallel arrays of 64 slots each, allocated by the constructor.
 */
package com.tw.cydavan.remote.mapmatch;

public class SATInfo {

	public short ViewSatNo;
	public byte Dimension;
	public byte[] IsUsed;
	public byte[] EAngle;
	public long[] BAngle;
	public byte[] PRN;

	public SATInfo() {
		super();
		IsUsed = new byte[64];
		EAngle = new byte[64];
		BAngle = new long[64];
		PRN = new byte[64];
	}

}
