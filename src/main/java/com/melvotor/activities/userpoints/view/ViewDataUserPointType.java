/*
 * Lets a row data object report its row kind as an int code.
 */
package com.melvotor.activities.userpoints.view;

public interface ViewDataUserPointType {
	public int getType();
}
