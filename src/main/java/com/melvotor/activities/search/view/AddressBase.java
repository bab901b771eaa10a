/*
 * Requires implementers to report one integer accuracy value.
 */
package com.melvotor.activities.search.view;

public interface AddressBase {
	public int getAccuracy();

}
