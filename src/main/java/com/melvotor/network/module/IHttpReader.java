/*
 * Contract for turning a response stream into a result of type R; cancel asks a running read to
 * stop, and getReadedByte reports a byte count.
 */
package com.melvotor.network.module;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public interface IHttpReader <R> {
	public void cancel();
	public int getReadedByte();
	public R read(InputStream responseInputStream, String contentEncoding, long contentLength) throws UnsupportedEncodingException, IOException;
}
