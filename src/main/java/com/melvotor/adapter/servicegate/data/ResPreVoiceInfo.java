/*
 * Read-only pair of a name and a URL.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResPreVoiceInfo implements NaviObj {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
