/*
 * Streams an HTTP response body into a local file at the path given to the constructor, gunzipping
 * it when the encoding is gzip. read always returns null; the outcome comes through getResult,
 * which holds the file path only after a copy that was not canceled. cancel may be called from
 * another thread, and init clears the flag for reuse.
 */
package com.melvotor.network.module;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

public class HttpReaderBytesToFile implements IHttpReader <byte []>{

	private		int		m_nReadedBytes	= 0;
	private		volatile boolean	m_bCanceled		= false;
	private		String	m_strLocalFilePath;
	private 	String m_strResult;
	
	public String getResult() {
		return m_strResult;
	}


	public		HttpReaderBytesToFile(String strFilePath) {
		m_strLocalFilePath = strFilePath;
	}
	
	@Override
	public void cancel() {
		m_bCanceled	= true;
	}

	@Override
	public int getReadedByte() {
		return m_nReadedBytes;
	}

	public void init() {
		m_nReadedBytes	= 0;
		m_bCanceled		= false;
	}

	@Override
	public byte[] read(InputStream responseInputStream, String contentEncoding, long contentLength)
			throws IOException {

		// Cleared first so a canceled or throwing read leaves getResult null instead of a path
		// from an earlier call.
		m_strResult = null;

		BufferedInputStream bufferedInputStream;

		if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
			bufferedInputStream = new BufferedInputStream(new GZIPInputStream(responseInputStream));
		} else {
			bufferedInputStream = new BufferedInputStream(responseInputStream);
		}

		File file = new File(m_strLocalFilePath);	// 읽어온 데이터를 저장할 파일
		// Opening the stream creates or truncates the file, so a canceled copy leaves partial data
		// at that path.
		FileOutputStream fout = new FileOutputStream(file);

		try {
			int bytesRead = 0;
			byte[] bs = new byte[8192];
			while (!m_bCanceled && (bytesRead = bufferedInputStream.read(bs)) != -1) {
				fout.write(bs, 0, bytesRead);
				Arrays.fill( bs, (byte) 0 );
			}
		} finally {
			// The nested finally makes the file stream close even when closing the input stream
			// throws.
			try {
				bufferedInputStream.close();
			} finally {
				fout.close();
			}
		}
		if (!m_bCanceled) {
			m_strResult = m_strLocalFilePath;
		}

        return null;
	}
}
