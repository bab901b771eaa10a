/*
 * Common fields of a route server reply: a result code and message, rid, rdata and option type.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class BaseRouteResponse implements Marker {
	String result_code;
	public int getResult()
	{
		int iResult = 0;
		try {
			// Null or non-numeric text such as "E1" makes valueOf throw, so the result becomes -1.
			iResult = Integer.valueOf(result_code);
		} catch (Exception e) {
			iResult = -1;
		}
		return iResult;
	}
	String result_msg;
	public String getErrormsg()
	{
		return result_msg;
	}

	String rdata;
	String rid;
	public String getRid()
	{
		return rid;
	}

	public String getRdata()
	{
		return rdata;
	}
	String option_type;
	public String getOption_type()
	{
		return option_type;
	}
	public void setOption_type(String s)
	{
		option_type = s;
	}
}
