/*
 * Decodes little-endian integers, unsigned bytes and EUC-KR text from a DataInputStream, and
 * renders a byte as an 8-character bit string. Each read method fills a small array with readFully
 * and hands it to the matching bytesTo helper. On IOException it prints the stack trace and
 * returns a fallback: -255 for numbers, an empty string for text.
 */
package com.melvotor.utils;

import java.io.DataInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class BinaryReader {
	
	
	public static int bytesToInt(byte[] resource) {
		
		// Byte 0 is least significant: {0x01, 0x02, 0x00, 0x00} gives 513. A top byte of 0x80 or
		// more yields a negative int.
		return (resource[0] & 0xFF) +
				((resource[1] & 0xFF) << 8 ) +
				((resource[2] & 0xFF) << 16 ) +
				((resource[3] & 0xFF) << 24);
	}
	
	public static int bytesToShort(byte[] resource) {
		
		return (resource[0] & 0xFF) +
				((resource[1] & 0xFF) << 8 );
	}
	
	public static long bytesToUnsignedInt(byte[] resource) {
		
		// The int sum is sign-extended to long and then masked, so {0xFF, 0xFF, 0xFF, 0xFF} gives
		// 4294967295 rather than -1.
		return ((resource[0] & 0xFF) +
				((resource[1] & 0xFF) << 8 ) +
				((resource[2] & 0xFF) << 16 ) +
				((resource[3] & 0xFF) << 24)) & 0xFFFFFFFFL;
	}
	
	/**
	 * A stream ending before 4 bytes counts as IOException. -255 on
	 * IOException is also a possible data value.
	 */
	public static int readIntLE(DataInputStream inputStream) {
		
		byte[] resource = new byte[4];
		
		try {
			inputStream.readFully(resource, 0, 4);
			return bytesToInt(resource);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return -255;	
	}
	
	public static int readShortLE(DataInputStream inputStream) {
		
		byte[] resource = new byte[2];
		
		try {
			inputStream.readFully(resource, 0, 2);
			return bytesToShort(resource);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		// Results here lie in 0..65535, so -255 cannot be confused with data.
		return -255;	
	}
	
	public static long readUnsignedInt(DataInputStream inputStream) {
		
		byte[] resource = new byte[4];
		
		try {
			inputStream.readFully(resource, 0, 4);
			return bytesToUnsignedInt(resource);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return -255;	
	}
	
	public static int readUnsignedByte(DataInputStream inputStream) {
		
		byte[] resource = new byte[1];
		
		try {
			inputStream.readFully(resource, 0, 1);
			return resource[0] & 0xFF;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return -255;	
	}	
	
	public static String readEucKrString(DataInputStream inputStream, int numBytes) {
	
		// A negative numBytes throws NegativeArraySizeException, which is not caught here.
		byte[] resource = new byte[numBytes];
	
		try {
			inputStream.readFully(resource, 0, numBytes);
			return EncodingUtils.getString(resource, 0, numBytes, "EUC-KR")
					.trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public static String toBinaryString(byte value) {
		
		StringBuilder binary = new StringBuilder("00000000");
		
		for(int bitPosition = 0; bitPosition < 8; bitPosition++) {

		    // Bit 0 lands at index 7, so 5 becomes "00000101".
		    if(((value >> bitPosition) & 1) > 0) {
		        binary.setCharAt(7 - bitPosition, '1');
		    }  
		    
		}

		return binary.toString();
	}
}
