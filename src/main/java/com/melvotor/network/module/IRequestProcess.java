/*
 * Callbacks for a request's lifecycle: start, success with a result, failure with a code, retry
 * and cancel.
 */
package com.melvotor.network.module;

public interface IRequestProcess <T>{

	public void startCommand();
	
	public void successCommand(T o);
	
	public void failedCommand(int nErrorCode, String strError);
	
	public void retryCommand(int nRetryCnt);
	
	public void cancelCommand();
}
