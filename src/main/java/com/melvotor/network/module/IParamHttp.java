/*
 * Describes one HTTP request: method, URL parts, port, headers and a string body built by
 * makeParam.
 */
package com.melvotor.network.module;

import java.util.HashMap;

public interface IParamHttp {
	public		String			getMethodType();
	public		String			getRequestURL();
	public		String			getRequestSSL();
	public		String			getRequestSvrURL();
	public		int				getRequestPort();
	public		String			makeParam();
	public		HashMap<String,String>  getRequestHeader();
}
