/*
 * Callback base where start, retry and cancel do nothing, so subclasses implement only success and
 * failure.
 */
package com.melvotor.network.module;

public abstract class RequestProcessListener <T> implements IRequestProcess<T>{
	
	public	void startCommand() {
		
	}
	
	public abstract void successCommand(T o);
	
	public	abstract void failedCommand(int nErrorCode, String strError);
	
	public	void retryCommand(int nRetryCnt){
		
	}
	
	public	void cancelCommand() {
		
	}
}
