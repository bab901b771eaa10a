/*
 * A contract for items that report an integer type through getType.
 */
package com.melvotor.activities.userpoints.view;

public interface TypedItem {

	int getType();

}
