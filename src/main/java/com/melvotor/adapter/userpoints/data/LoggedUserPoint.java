/*
 * Adds id and logtype to UserPoint; both lack @Expose and setters.
 */
package com.melvotor.adapter.userpoints.data;

public class LoggedUserPoint extends UserPoint {
	
	String id;
	String logtype;
	public String getId() {
		return this.id;
	}
	public String getLogtype() {
		return this.logtype;
	}

}
