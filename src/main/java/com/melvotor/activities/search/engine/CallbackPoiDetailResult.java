/*
 * Reports a detail lookup's outcome: a group id and its detail view, or an error code and message.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.view.AbsRsearchDetailView;

public interface CallbackPoiDetailResult{
	public void success(int groupId, AbsRsearchDetailView detailView);
	public void fail(int errorCode, String errorMsg);
}
