/*
 * Reports that an operation finished without a payload, or an error code and message.
 */
package com.melvotor.activities.search.engine;

public interface CallbackResult{
	public void success();
	public void fail(int errorCode, String errorMsg);
}
