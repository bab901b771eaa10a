/*
 * Reports a search outcome: the result sections on success, or an error code and message.
 */
package com.melvotor.activities.search.engine;

import java.util.ArrayList;

public interface CallbackSearchResult{
	public void success(ArrayList<SectionData> sections);
	public void fail(int errorCode, String errorMsg);
}
