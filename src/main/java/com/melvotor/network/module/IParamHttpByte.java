/*
 * Adds a request body built as raw bytes to the request description.
 */
package com.melvotor.network.module;

public interface IParamHttpByte extends IParamHttp{
	public		byte []		makeParamToByte();
}
