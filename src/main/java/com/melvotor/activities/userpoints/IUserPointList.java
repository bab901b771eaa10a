/*
 * Callback through which a list view reports the position and name of the label the user picked.
 */
package com.melvotor.activities.userpoints;

public interface IUserPointList {
	public void onLabelItemSelectedFromListView(int itemPosition, String labelName);
}
