/*
 * Holds one voice clip: its encoded audio bytes plus an id, file name, play time, bitrate, size
 * and type code. AudioPlayer decodes the payload as Vorbis and adds filler after clips of type 0.
 */
package com.melvotor.databuilder.voice;

import android.util.Log;

public class VoiceClip {
	private int type;
	private String voiceId;
	private String fileName;
	private int playTime;
	private int bitrate;
	private int size;
	public byte[] payload;

	public byte[] getPayload() { return payload; }
	public String getFileName() { return fileName; }
	public String getVoiceId() { return voiceId; }
	public int getPlayTime() { return playTime; }
	public int getBitrate() { return bitrate; }
	public int getSize() { return size; }
	public int getType() { return type; }
	
	public void setPayload(byte[] raw) { payload = raw; }
	public void setFileName(String name) { fileName = name; }
	/**
	 * Stores an int id as its decimal string, so 7 and "7" give the same stored id.
	 */
	public void setVoiceId(int voiceId) { this.voiceId = String.valueOf(voiceId); }

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public void setPlayTime(int playTime) { this.playTime = playTime; }
	public void setBitrate(int bitrate) { this.bitrate = bitrate; }
	public void setSize(int size) { this.size = size; }

	public void setType(int type) { this.type = type; }

	/**
	 * Defaults: type 0, id "0", an empty file name, zero numbers and no payload.
	 */
	public VoiceClip() {
		setType(0);
		setVoiceId("0");
		setFileName("");
		setPlayTime(0);
		setBitrate(0);
		setSize(0);
		setPayload(null);
	}
	
	/**
	 * This constructor and the int-id one leave fileName null, unlike the no-argument constructor.
	 */
	public VoiceClip(int aType, String aVoiceId, int aPlayTime, int aBitrate, int aSize, byte[] aPayload) {
		setType(aType);
		setVoiceId(aVoiceId);
		setPlayTime(aPlayTime);
		setBitrate(aBitrate);
		setSize(aSize);
		setPayload(aPayload);
	}
	
	public VoiceClip(int aType, int aVoiceId, int aPlayTime, int aBitrate, int aSize, byte[] aPayload) {
		setType(aType);
		setVoiceId(aVoiceId);
		setPlayTime(aPlayTime);
		setBitrate(aBitrate);
		setSize(aSize);
		setPayload(aPayload);
	}

	public VoiceClip(int aType, String aVoiceId, String aFileName, int aPlayTime, int aBitrate, int aSize, byte[] aPayload) {
		setType(aType);
		setVoiceId(aVoiceId);
		setFileName(aFileName);
		setPlayTime(aPlayTime);
		setBitrate(aBitrate);
		setSize(aSize);
		setPayload(aPayload);
	}
	
	/**
	 * Logs the fields at error level, using the argument as the log tag.
	 */
	public void printValue(String out) {

		String val = "id=" + voiceId + "/filename=" + fileName + "/playtime=" +  playTime
				+ "/size=" + size + "type=" + this.getType();

		Log.e(out, val);
	}
}
