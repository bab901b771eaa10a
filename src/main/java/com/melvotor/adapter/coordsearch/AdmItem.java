/*
 * Address record for one position; every field starts as an empty string, so toString prints empty
 * quotes rather than null unless a field is set to null.
 */
package com.melvotor.adapter.coordsearch;

import com.pritabex.melvotor.NaviObj;

public class AdmItem implements NaviObj{
		
	String posx = "";
	String posy = "";

	String admcode = "";
	String address = "";
	String jibun = "";		
	String roadname = "";
	String roadjibun = "";

	@Override
	public String toString() {
		return "AdmItem{" +
				"posx='" + posx + '\'' +
				", posy='" + posy + '\'' +
				", admcode='" + admcode + '\'' +
				", address='" + address + '\'' +
				", jibun='" + jibun + '\'' +
				", roadname='" + roadname + '\'' +
				", roadjibun='" + roadjibun + '\'' +
				'}';
	}
}
