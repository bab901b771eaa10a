package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

/**
 * Toll Information value.
 *
 */
public class ReqTollInfo implements NaviObj {

	@Expose
	String tolltype;

	@Expose
	String tollidx;

	/**
	 * constructor
	 *
	 * @param tolltype
	 * 		security type
	 * 		<OL>
	 * 			<LI>S:C (SKY DRIVE-CAM),</LI>
	 * 			<LI>NORMAL: (IPASS- Normally)</LI>
	 * 		</OL>
	 * @param tollidx
	 * 		security code.
	 */
	public ReqTollInfo(String tolltype, String tollidx) {
		// Both values are stored as given, and null or empty input is not checked here.
		this.tolltype = tolltype;
		this.tollidx = tollidx;
	}
}
