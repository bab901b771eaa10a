/*
 * Downloads a file over HTTP into an in-memory byte array, which callers read back with readFile.
 * Before connecting, the URL is split at its last slash and only the file name part is
 * URL-encoded. Each download method returns a status code, and the array is swapped in under the
 * write half of a fair read-write lock, so readers see either the old or the new array.
 * connectFileKA also asks for keep-alive, and on failure it logs the response code and drains the
 * error stream. GetResponseHeader fetches just the response headers.
 */
package tws.air.httpConn;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPInputStream;

public class HttpUtil {
    /**
     * Connect and read timeouts in milliseconds.
     */
    public static final int CONN_TIME_OUT 	= 5000;
    public static final int READ_TIME_OUT 	= 10000;

	/**
	 * Status codes returned by the download methods; SUCCESS means a non-empty body was stored.
	 */
	public static final int SUCCESS 		= 0;
	public static final int ERR_TCP 		= 1000;
	public static final int ERR_ENCODING	= 1001;
	public static final int ERR_READ		= 1002;

	private String text = null;
	/**
	 * Holds the last downloaded body, replaced only while the write lock is held.
	 */
	private byte[] data = null;

	public String  read(){
		return text;
	}

	public byte[] readFile() throws InterruptedException {
		// Waiting can be interrupted, which throws InterruptedException while a download is
		// storing its result.
		readLock.lockInterruptibly();
		try {
			return data;
		}
		finally	{
			readLock.unlock();
		}
	}

	// Read Write Lock
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock  = lock.readLock();
	private final Lock writeLock = lock.writeLock();

	public int connectFileKA(String url) {
		int result = ERR_TCP;

		// For example, a URL ending in dir/a b.png splits into a base ending in dir/ and the name
		// a b.png, which encodes to a+b.png because URLEncoder turns spaces into plus signs.
		String fURL = parse_url(url);
		String filename = parse_filename(url);

		try {
			fURL = fURL + URLEncoder.encode(filename, "UTF-8");
		}
		catch ( UnsupportedEncodingException e ) {
			e.printStackTrace();
			Log.e("SearchAdapter", "ERR: connectFile():" + e);
			// Returned only when the UTF-8 charset is unavailable.
			return ERR_ENCODING;
		}

		URLConnection conn = null;

		InputStream in		   = null;
        ByteArrayOutputStream out = null;

		try {
			byte[] buff 	= new byte[8*1024];

			URL url2 = new URL(fURL);
			out = new ByteArrayOutputStream();

			conn = url2.openConnection();
			conn.setConnectTimeout(CONN_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);

			// Request headers must be set here, because getContentEncoding below opens the
			// connection and headers can no longer be changed after that.
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			conn.setRequestProperty("Referer", "provider.example");
			conn.setRequestProperty("Connection", "keep-alive");

			String CE = conn.getContentEncoding();

			// Only gzip bodies are unwrapped; any other encoding is read as-is.
			if(CE != null && CE.equalsIgnoreCase("gzip")) {
				in = new GZIPInputStream(conn.getInputStream());
			}
			else {
				in = conn.getInputStream();
			}

			int segsize = 0;
			// Copies the body in 8 KB chunks until read reports end of stream.
			while ((segsize = in.read(buff)) > 0) {
				out.write(buff, 0, segsize);
			}

            conn.getContentLength();

			// The lock covers only the swap of the array reference, not the network read, so
			// readers are never blocked during the download.
			writeLock.lock();
			try {
				data = out.toByteArray();
			}
			finally {
				writeLock.unlock();
			}

			out.close();
			in.close();

			// An empty body still replaces the stored data but reports ERR_TCP.
			if(data == null || data.length == 0) {
				Log.e("SearchAdapter", "ERR: connect() get empty data");
				return result;
			}
			return SUCCESS;
		}
		catch ( Exception e ) {
			try {
				// Logs the HTTP status, then reads the error stream to its end so the connection
				// can be released.
				Log.e("SearchAdapter", "ERR: (HttpURLConnection)conn).getResponseCode()[" + ((HttpURLConnection)conn).getResponseCode() + "]");

				InputStream inputStream = ((HttpURLConnection)conn).getErrorStream();

				byte[] bufferErr = new byte[8*1024];
				while (inputStream.read(bufferErr) > 0 ) {
					// drain the error stream
				}
				inputStream.close();
				out.close();
			}
			catch(Exception ex) {
				Log.e("SearchAdapter", "ERR: connectFile(" + url + ") Exception:" + ex);
			}
			try {
				if (in != null) in.close();
			} catch(Exception ex) {}
    	}
		return result;
	}

    /**
     * Returns the response headers as a new HashMap copy, or null for a null or empty URL or on
     * any exception. No timeouts are set here, so it uses the connection defaults.
     */
    public Map<String, List<String>> GetResponseHeader(String strURL) {
        try {
            if ((strURL == null) || (strURL.length() <= 0) )
                return null;

            URL url = new URL(strURL);

            URLConnection conn = url.openConnection();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            Map<String, List<String>> responseHeaderMap = new HashMap<String, List<String>>(headerFields);;
            // Disconnects after copying, since only the headers are needed.
            if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();

            return responseHeaderMap;

        } catch (Exception e) {
            Log.e("AndroidRuntime", "GetResponseHeader: " + e.toString());
            return null;
        }
    }

	/**
	 * Same download as connectFileKA, without the keep-alive header; on failure it only logs and
	 * closes the streams.
	 */
	public int connectFile(String url) {
		int result = ERR_TCP;

		String fURL = parse_url(url);
		String filename = parse_filename(url);

		try {
			fURL = fURL + URLEncoder.encode(filename, "UTF-8");
		}
		catch ( UnsupportedEncodingException e ) {
			e.printStackTrace();
			Log.e("SearchAdapter", "ERR: connectFile():" + e);
			return ERR_ENCODING;
		}

		URLConnection conn = null;

		InputStream in		   = null;
        ByteArrayOutputStream out = null;

		try {
			byte[] buff 	= new byte[8*1024];

			URL url2 = new URL(fURL);
			out = new ByteArrayOutputStream();

			conn = url2.openConnection();
			conn.setConnectTimeout(CONN_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);

			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			conn.setRequestProperty("Referer", "provider.example");

			String CE = conn.getContentEncoding();

			if(CE != null && CE.equalsIgnoreCase("gzip")) {
				in = new GZIPInputStream(conn.getInputStream());
			}
			else {
				in = conn.getInputStream();
			}

			int segsize = 0;
			while ((segsize = in.read(buff)) > 0) {
				out.write(buff, 0, segsize);
			}

			conn.getContentLength();

			writeLock.lock();
			try {
				data = out.toByteArray();
			}
			finally {
				writeLock.unlock();
			}

			out.close();
			in.close();

			if(data == null || data.length == 0) {
				Log.e("SearchAdapter", "ERR: connect() get empty data");
				return result;
			}
			return SUCCESS;
		}
		catch ( Exception e ) {
			// Any exception during the download ends here with ERR_TCP, and the stored data is
			// left as it was before.
			Log.e("SearchAdapter", "ERR: connectFile(" + url + ") Exception:" + e);
			try {
				out.close();
				in.close();
			} catch(Exception ex) {}
    	}

		return result;
	}

	/**
	 * Returns everything up to and including the last slash; with no slash, lastIndexOf gives -1
	 * and the result is an empty string.
	 */
	public String parse_url(String full_url) {
	    int div_idx = full_url.lastIndexOf('/');

	    return full_url.substring(0, div_idx + 1);
	}

	/**
	 * Returns the text after the last slash, or the whole string when there is no slash.
	 */
	public String parse_filename(String full_url) {
	    int div_idx = full_url.lastIndexOf('/');

	    return full_url.substring(div_idx + 1);
	}
}
