/*
 * Reads an HTTP response body as UTF-8 text, gunzipping it when the encoding is gzip, and returns
 * it as one string. Lines are joined with their terminators dropped, so "a\nb" comes back as "ab".
 */
package com.melvotor.network.module;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

public class HttpReaderString implements IHttpReader <String>{

	private		int		m_nReadedBytes	= 0;
	private		boolean	m_bCanceled		= false;
	
	@Override
	public void cancel() {
		m_bCanceled	= true;
	}

	@Override
	public int getReadedByte() {
		return m_nReadedBytes;
	}

	@Override
	public String read(InputStream responseInputStream, String contentEncoding, long contentLength) throws UnsupportedEncodingException, IOException {
		BufferedReader bufferedReader;
		if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
			bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(responseInputStream), "UTF-8"));
		} else {
			bufferedReader = new BufferedReader(new InputStreamReader(responseInputStream, "UTF-8"));
		}

		String strLine = null;
		StringBuilder builder = new StringBuilder();

		while ((strLine = bufferedReader.readLine()) != null) {
			builder.append(strLine);
			// Cancel is checked after each line is appended; once it is set, all text read so far
			// is discarded and an empty string is returned.
			if(m_bCanceled) {
				builder = new StringBuilder("");
				break;
			}
		}

		String strRet = builder.toString();
		// Counts the bytes of the joined text in the platform default charset, not the bytes
		// received over the network.
		m_nReadedBytes = strRet.getBytes().length;
		bufferedReader.close();

		return strRet;
	}

}
