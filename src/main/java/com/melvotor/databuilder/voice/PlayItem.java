/*
 * Holds one voice clip: its encoded audio bytes plus its type, id, file name, play time, position
 * and size. InvPlayRunnable decodes getData() and, over Bluetooth, pads items of type 0 with
 * silence.
 */
package com.melvotor.databuilder.voice;

import android.util.Log;

public class PlayItem {
	private int type;
	private String id;
	private String fileName;
	private int playTime;
	private int position;
	/**
	 * Stored as given and never checked against data.length.
	 */
	private int size;		
	private byte[] data;
	
	/**
	 * Gives type 0 and id "0" with data left null, so data must be set before the item is played,
	 * since the player wraps it in a ByteArrayInputStream.
	 */
	public PlayItem() {
		this.setType(0);
		this.setId("0");
		this.setFileName("");
		this.setPlayTime(0);
		this.setPosition(0);
		this.setSize(0);
		this.setData(null);
	}
	
	/**
	 * This and the int-id constructor leave fileName null, not empty.
	 */
	public PlayItem(int type, String id, int playTime, int position, int size, byte []data) {
		this.setType(type);
		this.setId(id);
		this.setPlayTime(playTime);
		this.setPosition(position);
		this.setSize(size);
		this.setData(data);
	}
	
	public PlayItem(int type, int id, int playTime, int position, int size, byte []data) {
		this.setType(type);
		this.setId(id);
		this.setPlayTime(playTime);
		this.setPosition(position);
		this.setSize(size);
		this.setData(data);
	}
	
	public PlayItem(int type, String id, String fileName, int playTime, int position, int size, byte []data) {
		this.setType(type);
		this.setId(id);
		this.setFileName(fileName);
		this.setPlayTime(playTime);
		this.setPosition(position);
		this.setSize(size);
		this.setData(data);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Stored as its decimal text, so 42 becomes "42".
	 */
	public void setId(int id) {
		this.id = String.valueOf(id);
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}
	
	public int getPlayTime() {
		return this.playTime;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getPosition() {
		return this.position;
	}

	public void setSize(int size) {
		this.size = size;
	}
	
	public int getSize() {
		return this.size;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public byte[] getData() {
		return this.data;
	}
	
	public void toPrint(String tag) {
		// No separator comes before type, so size 120 and type 0 print as "size=120type=0".
		String msg = "id=" + id + "/filename=" + fileName + "/playtime=" + playTime + "/size=" + size + "type=" + getType();

		Log.e(tag, msg);
	}
}
