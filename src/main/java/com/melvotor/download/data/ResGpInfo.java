/*
 * Guide-point package details from the server, read-only here: version, download URL, extraction
 * path and file size, all as strings.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.NaviObj;

public class ResGpInfo implements NaviObj {
	private String gp_ver;
	private String gp_url;
	private String gp_extractPath;
	private String gp_fileSize;

	public String getGp_ver() {
		return gp_ver;
	}

	public String getGp_url() {
		return gp_url;
	}

	public String getGp_extractPath() {
		return gp_extractPath;
	}

	public String getGp_fileSize() {
		return gp_fileSize;
	}

}
