/*
 * Holds a time prediction response: a list of result items plus a count kept as text, on top of
 * ResBase.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.melvotor.adapter.timeprediction.TpResultItem;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResTimePrediction  extends ResBase implements NaviObj{

	/**
	 * The constructor replaces this null with an empty list, so the list is non-null unless
	 * setTime_list is given null.
	 */
	ArrayList<TpResultItem> time_list = null;
	String time_count = "";
	
	public String getTime_count() {
		return time_count;
	}

	public void setTime_count(String time_count) {
		this.time_count = time_count;
	}

	public ArrayList<TpResultItem> getTime_list() {
		return time_list;
	}

	public void setTime_list(ArrayList<TpResultItem> time_list) {
		this.time_list = time_list;
	}

	public ResTimePrediction(){
		time_list = new ArrayList<TpResultItem>();
	}
	
}
