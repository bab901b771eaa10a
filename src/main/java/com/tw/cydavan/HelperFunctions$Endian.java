/*
 * Converts between Java ints or shorts and byte arrays whose element 0 holds the least significant
 * byte. The readers use only the first four or two elements, and the writer returns a new
 * four-byte array.
 */
package com.tw.cydavan;

// Byte-order conversion helpers
public class HelperFunctions$Endian {

	public HelperFunctions$Endian() {
	}

	/**
	 * Data[3] becomes the top byte, so {1,0,0,0} gives 1. Masking with 0xFF stops sign extension
	 * of negative bytes.
	 */
	public int getBigEndianFor4B(byte[] Data) {
		int[] temp = new int[4];

		for (int i = 0; i < 4; i++) {
			temp[i] = 0x000000FF & Data[3 - i];
		}

		return (temp[0] << 24) + (temp[1] << 16) + (temp[2] << 8)
				+ (temp[3] << 0);
	}

	public short getBigEndianFor2B(byte Data[]) {
		short[] temp = new short[2];

		for (int i = 0; i < 2; i++) {
			temp[i] = (short) (0x00FF & Data[1 - i]);
		}

		return (short) ((temp[0] << 8) + (temp[1] << 0));
	}

	public byte[] getLittleEndian(int i) {

		byte[] Data;
		Data = new byte[4];
		Data[3] = (byte) ((i >> 24) & 0xFF);
		Data[2] = (byte) ((i >> 16) & 0xFF);
		Data[1] = (byte) ((i >> 8) & 0xFF);
		Data[0] = (byte) ((i >> 0) & 0xFF);
		return Data;

	}

	
}
