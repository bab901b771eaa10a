/*
 * Carries one voice clip's metadata: type, text id, file name, play time, and byte position and
 * size in the voice file, plus optional clip bytes. It can be filled through setters or through
 * one of the constructors.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

/**
 * 파싱된 IVI 소트 정보
 */
public class BasicSubItem {
	private int type;
	/**
	 * Stored as text; the int setter converts with String.valueOf, so 17 becomes "17".
	 */
	private String id;
	private String fileName;
	private int playTime;
	private int position;
	private int size;
	private byte[] data;

	/**
	 * Defaults give a basic-type entry with id "0", an empty file name, zero play time, position
	 * and size, and no data.
	 */
	public BasicSubItem(){
		setType(VoiceDef.VOICETYPE_BASIC);
		setId("0");
		setFileName("");
		setPlayTime(0);
		setPosition(0);
		setSize(0);
		setData(null);
	}
	
	/**
	 * This constructor does not set fileName, so it stays null, unlike the no-argument form, which
	 * sets "".
	 */
	public BasicSubItem(int type, String id, int playTime, int position, int size, byte[] data) {
		setType(type);
		setId(id);
		setPlayTime(playTime);
		setPosition(position);
		setSize(size);
		setData(data);
	}

	/**
	 * Same as the String-id form, with the id converted to text first; fileName also stays null
	 * here.
	 */
	public BasicSubItem(int type, int id, int playTime, int position, int size, byte[] data) {
		setType(type);
		setId(id);
		setPlayTime(playTime);
		setPosition(position);
		setSize(size);
		setData(data);
	}
	
	public BasicSubItem(int type, String id, String fileName, int playTime, int position, int size, byte[] data) {
		setType(type);
		setId(id);
		setFileName(fileName);
		setPlayTime(playTime);
		setPosition(position);
		setSize(size);
		setData(data);
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setId(String vid) {
		this.id = vid;
	}

	public void setId(int vid) {
		this.id = String.valueOf(vid);
	}
	
	public String getId() {
		return id;
	}
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	
	public String getFileName(){
		return fileName;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}
	
	public int getPlayTime() {
		return playTime;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getPosition() {
		return position;
	}

	public void setSize(int size) {
		this.size = size;
	}
	
	public int getSize() {
		return size;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public byte[] getData() {
		return data;
	}
	
	/**
	 * Logs at error level and leaves out type, file name and data.
	 */
	public void toPrint(String Tag) {
		Log.e(Tag, "id=" + getId() +
				"/playTime=" + getPlayTime() + 
				"/position=" + getPosition() +
				"/Size=" + getSize());
	}
}
