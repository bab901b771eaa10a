/*
 * Extends the server's voice response with the local path of the downloaded clip, so one object
 * carries both the metadata and the location of the file.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

import java.io.Serializable;

public class DirectionItem extends ResDirectionVoice implements Serializable{
	String filePath;

	public DirectionItem(ResDirectionVoice item, String filePath){
		super.setResult(item.getResultCode(), item.getResultMessage());
		super.setVid(item.getVid());
		super.setPlaytime(item.getPlaytime());
		super.setData_url(item.getData_url());
		this.filePath = filePath;
	}

	/**
	 * Used when rebuilding from disk, where only the id and path are known, so the result, play
	 * time and URL stay unset.
	 */
	public DirectionItem(String id, String filePath){
		super.setVid(id);
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void toPrint(String Tag) {
		Log.e(Tag, "resCode=" + super.getResultCode() + "/resMessage=" + super.getResultMessage());
		Log.e(Tag, "ID=" + super.getVid() + "/playTime=" + super.getPlaytime() + "/URL=" + super.getData_url());
		Log.e(Tag, "filePath="+filePath);
	}
}
