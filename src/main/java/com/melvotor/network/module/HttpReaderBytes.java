/*
 * Reads a whole HTTP response body into a byte array, decompressing it first when the content
 * encoding is gzip. Another thread may call cancel to stop the copy loop, and init clears the
 * cancel flag so the same reader can be reused.
 */
package com.melvotor.network.module;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

public class HttpReaderBytes implements IHttpReader <byte []>{

    private		int		m_nReadedBytes	= 0;
    private		volatile boolean	m_bCanceled		= false;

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
    public byte[] read(InputStream responseInputStream,
                       String contentEncoding,
                       long contentLength)
            throws UnsupportedEncodingException, IOException {


        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream;
        // The gzip check ignores case, so "GZIP" also matches; any other or null encoding is read
        // as raw bytes.
        if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
            bufferedInputStream = new BufferedInputStream(new GZIPInputStream(responseInputStream));
        } else {
            bufferedInputStream = new BufferedInputStream(responseInputStream);
        }

        byte[] buffer = new byte[8192];
        int bytesRead = 0;
        // The cancel flag is tested before each 8 KB read, so a cancel stops the loop at most one
        // chunk later and the bytes gathered so far are still returned.
        while (!m_bCanceled && (bytesRead = bufferedInputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }

        bufferedInputStream.close();

        return outputStream.toByteArray();
    }
}
