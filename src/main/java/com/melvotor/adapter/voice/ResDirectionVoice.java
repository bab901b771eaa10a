/*
 * Metadata returned for one guidance voice clip: its id, its play time as text and the URL of its
 * data file.
 */
package com.melvotor.adapter.voice;

import com.melvotor.adapter.search.rsearch.ResBase;

public class ResDirectionVoice extends ResBase {
	private String vid;
	/**
	 * Kept as text; the adapter parses it and reads null as 0.
	 */
	private String playtime;
	private String data_url;

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getData_url() {
		return data_url;
	}

	public void setData_url(String data_url) {
		this.data_url = data_url;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}
}
