/*
 * Row for adding a label. It has no label behind it and shows the given text beside an add icon.
 */
package com.melvotor.activities.userpoints.view;

public class ViewDataLabelAdd extends ViewDataLabel {

	String text = "";
	public ViewDataLabelAdd(String text){
		super(null, TYPE_LIST);
		this.text = text;
	}

	@Override
	public String getTitle() {
		return text;
	}

	@Override
	public int getLeftImage() {
		return R.drawable.button_add_small;
	}
}
