/*
 * Holds three values that readFrom reads as little-endian shorts. readFrom also reads and discards
 * a fourth short, so the stream ends past the whole record.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.BinaryReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SectionIndex {

	public int first;
	public int second;
	public int third;
	
	public SectionIndex() {
		
	}

	public SectionIndex(int i) {

	}

	public void readFrom(DataInputStream is) throws IOException {

		first = BinaryReader.readShortLE(is);
		second = BinaryReader.readShortLE(is);
		third = BinaryReader.readShortLE(is);
		// 마지막 2바이트는 읽고 버린다
		BinaryReader.readShortLE(is);
	}
}
