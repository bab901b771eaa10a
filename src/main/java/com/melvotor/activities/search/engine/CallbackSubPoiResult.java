/*
 * Reports an additional-items request for a group: the group id with the extra rows, or an error
 * code and message.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.view.AbsRsearchMainView;

import java.util.ArrayList;

public interface CallbackSubPoiResult{
	public void success(int groupId, ArrayList<AbsRsearchMainView> moreData);
	public void fail(int errorCode, String errorMsg);
}
