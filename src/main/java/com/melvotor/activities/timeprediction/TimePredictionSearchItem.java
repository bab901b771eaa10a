/*
 * Search response that also carries a list of TimePredictionItem entries and their count, which is
 * held as a string.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.adapter.timeprediction.TimePredictionItem;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class TimePredictionSearchItem extends SearchResponse implements Marker {

	
	/**
	 * The constructor starts this as an empty list, but setTime_list can replace it with any list,
	 * including null.
	 */
	ArrayList<TimePredictionItem> time_list = null;	
	/**
	 * Empty until set, and kept as text; nothing here parses it.
	 */
	String time_count = "";

	public TimePredictionSearchItem() {
		super();
		time_list = new ArrayList<TimePredictionItem>();
		
	}

	public String getTime_count() {
		return time_count;
	}

	public void setTime_count(String time_count) {
		this.time_count = time_count;
	}

	/**
	 * @return the time_list
	 */
	public ArrayList<TimePredictionItem> getTime_list() {
		return time_list;
	}

	/**
	 * @param time_list
	 *            the time_list to set
	 */
	public void setTime_list(ArrayList<TimePredictionItem> time_list) {
		this.time_list = time_list;
	}

	
	
}
