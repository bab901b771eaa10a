/*
 * Requires implementers to answer one yes-or-no holiday query.
 */
package com.melvotor.activities.search.view;

public interface IDetailData {
	public boolean isHoliday();
	
}
