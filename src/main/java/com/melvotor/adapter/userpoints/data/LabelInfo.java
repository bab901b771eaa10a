/*
 * Holds one label's color, name and id as strings. Each field is marked @Expose, so a Gson
 * instance that excludes unexposed fields still reads and writes them, and the accessors pass
 * values through unchanged.
 */
package com.melvotor.adapter.userpoints.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class LabelInfo implements Marker {

	@Expose
	String labelColor;

	@Expose
	String labelName;

	@Expose
	String labelid;

	public String getLabelColor() {
		return this.labelColor;
	}

	public String getLabelName() {
		return this.labelName;
	}

	public String getLabelid() {
		return this.labelid;
	}

	public void setLabelColor(String labelColor) {
		this.labelColor = labelColor;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setLabelid(String labelid) {
		this.labelid = labelid;
	}
}
