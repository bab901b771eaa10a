/*
 * Holds the guide-point version, download URL, file size and extract path as strings. The class
 * has only getters, so each value is null unless set from outside the class.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.Marker;

public class GuidePointInfo implements Marker {
	private String gp_extractPath = null;
	private String gp_fileSize = null;
	private String gp_url = null;
	private String gp_ver = null;

	public String getGp_extractPath() {
		return gp_extractPath;
	}

	public String getGp_fileSize() {
		return gp_fileSize;
	}

	public String getGp_url() {
		return gp_url;
	}

	public String getGp_ver() {
		return gp_ver;
	}
}
