/*
 * Holds one map index record: a map id, a count and a start index. It is filled either by the
 * three-argument constructor or by readFrom.
 */
package com.melvotor.adapter.route.data;

import android.util.Log;

import com.melvotor.utils.BinaryReader;

import java.io.DataInputStream;

public class MapIndex implements Cloneable{

	public static final int SIZE = 8;
	
	public int mapId;
	
	public int count;
	
	public int startIndex;
	
	public MapIndex() {
		
	}
	
	public MapIndex(int mapId, int count, int startIndex) {
		
		this.mapId = mapId;
		this.count = count;
		this.startIndex = startIndex;
	}

	public MapIndex(int i) {

	}
	
	public void logIndex(String TAG){
		Log.e(TAG, "[MapIndex]mapid="+mapId+"/cnt="+count+"/startIndex="+startIndex);
	}
	
	public int getCount() {

		return count;
	}

	public int getMapId() {

		return mapId;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		return super.clone();
	}

	public int getStartIndex() {

		return startIndex;
	}

	/**
	 * Reads mapId and count as little-endian shorts, then startIndex as a little-endian int. The
	 * order is fixed by the record layout, and these two shorts plus one int match the 8 bytes
	 * given by SIZE.
	 */
	public void readFrom(DataInputStream is) {
		
		mapId = BinaryReader.readShortLE(is);
		count = BinaryReader.readShortLE(is);
		startIndex = BinaryReader.readIntLE(is);
	}
}
