/*
 * Sends one HTTP request per call on a static fixed thread pool and returns the parsed result
 * either through IRequestProcess callbacks or by blocking the caller. requestAsync and requestSync
 * reset the manager's fields (result, error message, byte counts, reader, cancel flag), then
 * submit a task that calls startCommand, checks cancellation, runs realRequest, checks
 * cancellation again and reports success or failure. realRequest builds a SvrBridgeHttp from the
 * IParamHttp command; it opens an HttpURLConnection, writes the body, hands the response stream to
 * the IHttpReader and returns a status code. Result, error and byte counts are instance fields, so
 * a second request on the same manager resets the values the first one is still filling.
 */
package com.melvotor.network.module;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;
import android.util.Log;

import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.network.ApiUrl;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SvrBridgeMgr<R> {

	
		/**
		 * A single request: set it up with the constructor, setRequestType, setReadTimeOut and
		 * setLog, call request(), then read getResult, getLastErrorMessage and the byte getters.
		 */
		public static class SvrBridgeHttp<R> {

		// 전송 타입 지정 -STRING
		public static final int STRING_REQUEST = 0;
		// 전송 타입 지정 -BYTE[]
		public static final int BYTE_REQUEST = 1;

		/**
		 * Message of the exception that ended the last request; stays null until a request fails.
		 */
		private String m_strLastError = null;
		private int m_nLastError = 0;

		/**
		 * Filled by the reader on success; requestHttpUrlConn resets it to null first, so a failed
		 * request leaves null here.
		 */
		private R m_result = null;

		private HashMap<String, String> m_mapHeader;
		// 업로드/다운로드 받은 데이터 량
		private int m_nUploadDataByte = 0;
		/**
		 * Both counts are written only by saveNetworkData, which runs in the finally block of
		 * requestHttpUrlConn, so they hold values even after a failure.
		 */
		private int m_nDownloadDataByte = 0;

		// 전송 타입
		private int m_nRequestType;
		/**
		 * Only the field that matches m_nRequestType is read; setRequestType assigns just that
		 * one.
		 */
		private String m_strReqParam;
		private byte[] m_arrReqParam;
		/**
		 * setLog(true) from the manager overrides this default.
		 */
		private boolean m_bLogPrint = DefSvrBridge.DEBUG;

		/**
		 * Read timeout in milliseconds; the connect timeout is fixed at 5000 ms.
		 */
		private int m_nReadTimeOut = 10000;

		private IHttpReader<R> m_reader;

		/**
		 * Used as the protocol argument of java.net.URL, so it must be a protocol the platform
		 * knows, such as http or https.
		 */
		private String m_strSSLType;
		private String m_strSvrURL;
		/**
		 * For string GET requests the query is appended to this path in place, so after request()
		 * the object keeps the path with its query.
		 */
		private String m_strAPPUrl;
		private String m_strLogTag;
		/**
		 * 0 means no port is given to the URL, so the protocol's default port applies.
		 */
		private int m_nPort;
		private String m_strMethodType;

		public SvrBridgeHttp(String strSSLType, String strSvrURL, String strAppUrl, int nPort,
							 HashMap<String, String> mapHeader, String strMethodType, IHttpReader<R> reader) {
			m_strSSLType = strSSLType;
			m_strSvrURL = strSvrURL;
			m_strAPPUrl = strAppUrl;
			m_nPort = nPort;
			m_mapHeader = mapHeader;
			m_strMethodType = strMethodType;

			// Requests to the event-log endpoint use their own log tag, so their lines can be
			// filtered apart from other traffic.
			if (TextUtils.equals(strAppUrl, ApiUrl.APP_AIR_USER_EVENT_LOG)) {
				m_strLogTag = "LOG_API";
			} else {
				m_strLogTag ="net_tag";
			}

			m_reader = reader;
		}

		// HttpEntity 에서 캐릭터셋 정보를 가져온다.
		private String getContentEncode(final HttpEntity entity) throws ParseException {
			if (entity == null) {
				throw new IllegalArgumentException("HTTP entity may not be null");
			}
			// Reads the charset parameter of the first Content-Type element: for "text/html;
			// charset=UTF-8" it returns "UTF-8"; with no Content-Type header or no charset it
			// returns null.
			String charset = null;
			if (entity.getContentType() != null) {
				HeaderElement values[] = entity.getContentType().getElements();
				if (values.length > 0) {
					NameValuePair param = values[0].getParameterByName("charset");
					if (param != null) {
						charset = param.getValue();
					}
				}
			}
			return charset;
		}

		// LOG가 잘려서 제네레이션 넘어갈때 LOG를 잘 출력
		// log limit 길이초과면 split해서 출력
		private void printLog(String tag, String log) {
			String threadName = Thread.currentThread().getName();
			while (!log.isEmpty()) {
				// Cuts at the last newline at or before index 4000 and drops that newline; with
				// none, it cuts at 4000 characters. A 9000-character log with no newlines prints
				// as 4000, 4000 and 1000 characters; a newline at index 0 gives an empty chunk,
				// and the loop still advances by one.
				int net = log.lastIndexOf('\n', LOG_ENTRY_MAX_LEN);
				int sect = net != -1 ? net : Math.min(LOG_ENTRY_MAX_LEN, log.length());
				Log.v(tag, String.format("[%s]%s", threadName, log.substring(0, sect)));
				log = log.substring(sect + (net != -1 ? 1 : 0));
			}
		}

		// 안드로이드 기본HTTP 통신 지원 모듈
		private int requestApacheClient() {
			AndroidHttpClient client = null;
			String strServerURL = null;
			try {
				HttpRequestBase request = null;
				client = AndroidHttpClient.newInstance("Android");
				HttpParams httpParameters = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				HttpConnectionParams.setSoTimeout(httpParameters, m_nReadTimeOut);

				// 전송 타입에 분기 구문 시작
				if (m_nRequestType == BYTE_REQUEST) {
					request = new HttpPost();
					if (m_arrReqParam != null && m_arrReqParam.length > 0) {
						ByteArrayEntity entity = new ByteArrayEntity(m_arrReqParam);
						((HttpPost)request).setEntity(entity);
					}
				} else {
					// 데이터 직렬화
					// get일때와 post일때 분리해야함
					if ("GET".equalsIgnoreCase(m_strMethodType)) {
						request = new HttpGet();
						if (!TextUtils.isEmpty(m_strReqParam)) {
							m_strAPPUrl = m_strAPPUrl + "?" + m_strReqParam;
						}
					} else {
						request = new HttpPost();
						if (!TextUtils.isEmpty(m_strReqParam)) {
							StringEntity entity = new StringEntity(m_strReqParam);
							((HttpPost)request).setEntity(entity);
						}
					}
				}

				URL url = new URL(m_strSSLType, m_strSvrURL, m_nPort, m_strAPPUrl);
				// URI에 서버 주소 등록
				request.setURI(url.toURI());
				strServerURL = url.toString();

				if (m_bLogPrint) {
					printLog(m_strLogTag, String.format("[REQUEST]\n\tADDRESS : %s\n\tPARAM : %s", strServerURL, m_strReqParam));
				}
				AnalyticsLogger.getInstance().logRequest(strServerURL, m_strReqParam);
				
				if (m_mapHeader != null){ 
					if (m_bLogPrint) {
						printLog(m_strLogTag, String.format(" [HEADER] begin"));
					}
					for (String key : m_mapHeader.keySet()){ 
						String val = m_mapHeader.get(key); 
						request.addHeader(key, val); 
						if (m_bLogPrint) {
							printLog(m_strLogTag, String.format(" \t%s : %s", key, val));
						}
					} 
					if (m_bLogPrint) {
						printLog(m_strLogTag, String.format(" [HEADER] end"));
					} 
				}
				
				// 서버에 요청 시
				HttpResponse response = client.execute((HttpUriRequest) request);

				// 결과 읽기 전용 모듈
				if (m_reader != null) {
					m_result = m_reader.read(response.getEntity().getContent(),
							getContentEncode(response.getEntity()), response.getEntity().getContentLength());
				}
				if (m_bLogPrint) {
					printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, m_result == null ? null : m_result.toString()));
				}
			} catch (final Exception e) {
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
			} finally {
				if (client != null) {
					client.close();
					client = null;
				}
			}
			return 0;
		}

		private int requestHttpUrlConn() {
			HttpURLConnection connection = null;
			String strServerURL = null;
			// 0 means success; each other code stands for the kind of exception that ended the
			// request and is returned to realRequest.
			final int STATUS_OK = 0;
			final int STATUS_TIMEOUT = 1000;
			final int STATUS_NOT_CONNECT = 1001;
			final int STATUS_FILENOTFOUND = 1002;
			final int STATUS_EXCEPTION = 1004;
			int nStatus = STATUS_OK;
			try {

				m_result = null;
				
				// get일때와 post일때 분리해야함
				if (m_nRequestType == STRING_REQUEST) {
					// Only string GET requests carry a query; byte requests never change the URL.
					if ("GET".equalsIgnoreCase(m_strMethodType)) {
						if (!TextUtils.isEmpty(m_strReqParam)) {
							m_strAPPUrl = m_strAPPUrl + "?" + m_strReqParam;
						}
					}
				}

				URL url = null;
				if (m_nPort == 0) {
					url = new URL(m_strSSLType, m_strSvrURL, m_strAPPUrl);
				} else {
					url = new URL(m_strSSLType, m_strSvrURL, m_nPort, m_strAPPUrl);
				}
				// openConnection does not connect yet; every setting below must come before
				// getOutputStream or getInputStream, which open the connection.
				connection = (HttpURLConnection) url.openConnection();

				strServerURL = url.toString();
				if (m_bLogPrint) {
					printLog(m_strLogTag, String.format("[REQUEST]\n\tADDRESS : %s\n\tPARAM : %s", strServerURL, m_strReqParam));
				}
				AnalyticsLogger.getInstance().logRequest(strServerURL, m_strReqParam);
				
				if ("HTTPS".equalsIgnoreCase(m_strSSLType)) {
					trustAllHosts();
				}

				// The static call changes the default for all HttpURLConnection objects created
				// later in the process; the instance call covers this connection.
				HttpURLConnection.setFollowRedirects(true);
				connection.setInstanceFollowRedirects(true);

				connection.setDoInput(true);

				// Only POST writes a body. With another method such as PUT, a string parameter is
				// sent neither as a query nor as a body.
				if("POST".equalsIgnoreCase(m_strMethodType)) {
					connection.setDoOutput(true);
				}

				connection.setUseCaches(false);
				// An unknown method name makes this throw ProtocolException, an IOException, which
				// ends as STATUS_NOT_CONNECT.
				connection.setRequestMethod(m_strMethodType);

				// 타임아웃 설정
				// 커넥션 타임아웃 설정
				connection.setConnectTimeout(5000);
				// 데이터 읽기 타임아웃
				connection.setReadTimeout(m_nReadTimeOut);
				
				if (m_mapHeader != null){ 
					if (m_bLogPrint) {
						printLog(m_strLogTag, String.format(" [HEADER] begin"));
					}
					for (String key : m_mapHeader.keySet()){ 
						String val = m_mapHeader.get(key); 
						connection.setRequestProperty(key, val);
						if (m_bLogPrint) {
							printLog(m_strLogTag, String.format(" \t%s : %s", key, val));
						}
					} 
					if (m_bLogPrint) {
						printLog(m_strLogTag, String.format(" [HEADER] end"));
					} 
				}
				
				if ("POST".equalsIgnoreCase(m_strMethodType)) {
					if (m_nRequestType == BYTE_REQUEST) {
						if (m_arrReqParam != null && m_arrReqParam.length > 0) {
							// Raw bytes are written unchanged; a null or empty array sends no
							// body.
							BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
							out.write(m_arrReqParam);
							out.flush();
							out.close();
						}
					} else {
						if (!TextUtils.isEmpty(m_strReqParam)){
							// Without a charset argument the writer uses the platform default
							// charset, the same one String.getBytes() uses below, so the upload
							// count matches the bytes written.
							OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
							out.write(m_strReqParam);
							out.flush();
							out.close();
						}
					}
				}
				
				// 결과 읽기 전용 모듈
				if (m_reader != null) {
					// getContentLength returns -1 when the server sends no length, so the reader
					// must accept -1.
					m_result = m_reader.read(connection.getInputStream() , connection
							.getContentEncoding(), connection
							.getContentLength());
				}
				if (m_bLogPrint) {
					printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, m_result == null ? null : m_result.toString()));
				}
			} catch(SocketTimeoutException e) {
				// SocketTimeoutException and FileNotFoundException both extend IOException, so
				// these two catches must stay above the IOException catch or they would never be
				// reached.
				nStatus = STATUS_TIMEOUT;
				m_strLastError = e.getMessage();
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
			} catch(FileNotFoundException e) {
				// HttpURLConnection reports an error response such as 404 from getInputStream as
				// FileNotFoundException.
				nStatus = STATUS_FILENOTFOUND;
				m_strLastError = e.getMessage();
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
			} catch(IOException e) {
				nStatus = STATUS_NOT_CONNECT;
				m_strLastError = e.getMessage();
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
			} catch (final Exception e) {
				nStatus = STATUS_EXCEPTION;
				m_strLastError = e.getMessage();
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
				printLog(m_strLogTag, String.format("[RESPONSE]\n\tADDRESS : %s\n\tRESULT : %s", strServerURL, e.getMessage()));
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
				// The download count is whatever the reader reports. The upload count is the size
				// of the prepared parameter, even when the write failed or the string went into a
				// GET query: "a=1&b=2" counts as 7.
				int downByte = m_reader != null ? m_reader.getReadedByte() : 0 ;
				int upByte = 0;
				if (m_nRequestType == BYTE_REQUEST) {
					upByte = m_arrReqParam != null && m_arrReqParam.length > 0 ? m_arrReqParam.length : 0;
				} else {
					// m_nRequestType == STRING_REQUEST
					upByte = m_strReqParam != null ? m_strReqParam.getBytes().length : 0;
				}
				saveNetworkData(downByte, upByte);
			}
			return nStatus;
		}
		
		private void saveNetworkData(int downS, int upS) {
			// Overwrites rather than adds, so the counts describe only the latest request.
			m_nUploadDataByte = upS;
			m_nDownloadDataByte = downS;
		}
		
		private void trustAllHosts() {
			try {
				SSLContext sc = SSLContext.getInstance("TLS");
		        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
		        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		        ks.load(null, null);
		        ks.setCertificateEntry(null, null);
		        tmf.init(ks);
		        sc.init(null, tmf.getTrustManagers(), null);
		        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			} catch(Exception e) {}
		}
			
		public int getUploadByte() {
			return m_nUploadDataByte;
		}
		
		public int getDownloadByte() {
			return m_nDownloadDataByte;
		}
		
		public int getTotalNetworkDataByte() {
			return m_nUploadDataByte + m_nDownloadDataByte;
		}
		/**
		 * 결과를 가져온다.
		 * 
		 * @return 결과가 없는 경우 null를 리턴한다.
		 */
		public R getResult() {
			return m_result;
		}

		/**
		 * 네트워크 접속 로그 출력
		 * 
		 * @param isLog
		 */
		public void setLog(boolean isLog) {
			m_bLogPrint = isLog;
		}

		/**
		 * 대기 시간 
		 * 
		 */
		public void setReadTimeOut(int nTimeOut) {
			m_nReadTimeOut = nTimeOut;
		}

		// 전송방식 결정
		public void setRequestType(int requestType, Object objParam) {
			// A parameter of the wrong type for requestType throws ClassCastException here; null
			// is accepted and sends nothing.
			m_nRequestType = requestType;
			if (m_nRequestType == BYTE_REQUEST) {
				m_arrReqParam = (byte[]) objParam;
			} else {
				// 문자열 전송 타입 지정
				m_strReqParam = (String) objParam;
			}
		}

		public String getLastErrorMessage() {
			return m_strLastError;
		}

		public int request() {
			// Returns 0 on success or one of 1000, 1001, 1002 or 1004 on failure.
			return requestHttpUrlConn();
		}

		public int getLastError() {
			return m_nLastError;
		}
	}

	int m_nUploadDataSz = 0;
	int m_nDownloadDataSz = 0;	
	/**
	 * volatile because cancel() sets it on the caller's thread while the pool task reads it.
	 */
	volatile boolean m_bIsCancel = false;
	boolean m_bIsTokenExpired = false;
	int m_nReadTimeOut = 10000;
	IHttpReader<R> m_reader = null;
	boolean m_bIsLogPrint = false;
	
	public SvrBridgeMgr() {
		this(false);
	}
	
	public SvrBridgeMgr(boolean bIsLogPrint)
    {
		m_bIsLogPrint = bIsLogPrint;
        // Creates a new pool when destroy() has cleared the static one.
        if(exeSvc == null) {
        	exeSvc = Executors.newFixedThreadPool(THREAD_COUNT);
        }
    }
	
	/**
	 * Shuts down the pool shared by all managers and interrupts running tasks; the next
	 * constructor or requestAsync makes a new pool, and requestSync returns null until then.
	 */
	public static void destroy() {
		if(exeSvc != null) {
			exeSvc.shutdownNow();
			exeSvc = null;
		}		
	}
	
	final static int THREAD_COUNT = 8;
	private final static int LOG_ENTRY_MAX_LEN = 4000;
	/**
	 * One pool of 8 threads serves every SvrBridgeMgr instance.
	 */
	static ExecutorService exeSvc = Executors.newFixedThreadPool(THREAD_COUNT);
	
	R m_result = null;
	String m_strErrorMsg = null;

	/**
	 * Returns the bridge status; 1004 is returned only when request() itself throws. On success
	 * m_result takes the reader's result and the error message becomes ""; the byte counts are
	 * copied in the finally block either way.
	 */
	private int realRequest(final IParamHttp cmd, final IHttpReader<R> reader) {
		final int ret;

		SvrBridgeHttp<R> bridgeHttp = new SvrBridgeHttp<R>(cmd.getRequestSSL(), cmd.getRequestSvrURL(),cmd.getRequestURL(),
				cmd.getRequestPort(), cmd.getRequestHeader(), cmd.getMethodType(), reader);

		if (cmd instanceof IParamHttpByte) {
			bridgeHttp.setRequestType(SvrBridgeHttp.BYTE_REQUEST, ((IParamHttpByte) cmd).makeParamToByte());
		} else {
			bridgeHttp.setRequestType(SvrBridgeHttp.STRING_REQUEST, cmd.makeParam());
		}

		bridgeHttp.setReadTimeOut(m_nReadTimeOut);
		if (m_bIsLogPrint) {
			bridgeHttp.setLog(true);
		}

		try {
			ret = bridgeHttp.request();
			if (ret == 0) {
				m_result = bridgeHttp.getResult();
				m_strErrorMsg = "";
			} else {
				m_strErrorMsg = bridgeHttp.getLastErrorMessage();
			}
			return ret;
		} catch (Exception e) {
			m_strErrorMsg = e.getMessage();
			m_result = null;
		} finally {
			m_nUploadDataSz = bridgeHttp.getUploadByte();
			m_nDownloadDataSz = bridgeHttp.getDownloadByte();
		}
		return 1004;
	}

	public void cancel() {
		// A request already inside realRequest runs to the end, but the task then reports
		// cancelCommand instead of success or failure; the reader is also told to cancel.
		m_bIsCancel = true;
		if(m_reader != null) {
			m_reader.cancel();
		}
	}
	
	public int getDownloadDataByte() {
		return m_nDownloadDataSz;
	}
	
	public int getUploadDataByte() {
		return m_nUploadDataSz;
	}

	public boolean requestAsync(final IParamHttp cmd, final IHttpReader<R> reader, final IRequestProcess<R> cbProcess) {
		// Returns false when the pool is shut down or cmd is null, and true once the task is
		// queued; a null pool is replaced by a new one.
		if(exeSvc != null
				&& (exeSvc.isShutdown() || exeSvc.isTerminated())) {
			return false;
		}

		if(exeSvc == null) {
			exeSvc = Executors.newFixedThreadPool(THREAD_COUNT);
		}
		
		if( cmd == null) {
			return false;
		}

		// Reset before queueing so the callbacks never see values from an earlier request on this
		// manager.
		m_result = null;
		m_strErrorMsg = null;
		m_nUploadDataSz = 0;
		m_nDownloadDataSz = 0;
		m_reader = reader;
		
		m_bIsCancel = false;
		exeSvc.execute(new Runnable() {
			public void run() {
				if(cbProcess != null) {
					cbProcess.startCommand();
				}
				
				// Checked before the network call, so a cancel that arrives while the task waits
				// in the queue skips the request entirely.
				if(m_bIsCancel) {
					if(cbProcess != null) {
						cbProcess.cancelCommand();
					}
					return;
				}
				
				int nRet = realRequest(cmd, reader);
				if(m_bIsCancel) {
					if(cbProcess != null) {
						cbProcess.cancelCommand();
					}			
					return;
				} 
				
				if(nRet == 0) {
					if(cbProcess != null) {
						cbProcess.successCommand(m_result);
					}
				} else {
					if(cbProcess != null) {
						cbProcess.failedCommand(nRet, m_strErrorMsg);
					}
				}
			}
		});		
		
		return true;
	}
	
	public R requestSync(final IParamHttp cmd, final IHttpReader<R> reader, final IRequestProcess<R> cbProcess) {
		
		// Returns null when cmd is null, the pool is missing or shut down, the wait is
		// interrupted, or the request fails or is cancelled; the callbacks run on a pool thread
		// before this method returns.
		if( cmd == null ) {
			return null;
		}
		
		if( exeSvc == null ) {
			return null;
		}
		
		if(exeSvc.isShutdown() || exeSvc.isTerminated()) {
			return null;
		}
		
		m_result = null;
		m_strErrorMsg = null;
		m_nUploadDataSz = 0;
		m_nDownloadDataSz = 0;
		m_reader = reader;
		
		m_bIsCancel = false;
		final CountDownLatch sync = new CountDownLatch(1);
		exeSvc.execute(new Runnable() {
			public void run() {
				try {
					if(cbProcess != null) {
						cbProcess.startCommand();
					}
					
					if(m_bIsCancel) {
						if(cbProcess != null) {
							cbProcess.cancelCommand();
						}
						return;
					}
					
					int nRet = realRequest(cmd, reader);
					if(m_bIsCancel) {
						if(cbProcess != null) {
							cbProcess.cancelCommand();
						}
						return;
					} 
					
					if(nRet == 0) {
						if(cbProcess != null) {
							cbProcess.successCommand(m_result);
						}
					} else {
						if(cbProcess != null) {
							cbProcess.failedCommand(nRet, m_strErrorMsg);
						}
					}
				} finally {
					if(sync != null) {
						// countDown in finally lets await return even after an early return on
						// cancel or an exception thrown by a callback.
						sync.countDown();
					}
				}
			}
		});
		
		try {
			// The calling thread blocks with no timeout until the pool task ends.
			sync.await();
		} catch (InterruptedException e) {
			// The task keeps running after the interrupt; only the wait is abandoned.
			return null;
		}
		return m_result;
	}
	
	public void setReadTimeOut(int nTimeOut) {
		// In milliseconds; applies to requests started after the call.
		m_nReadTimeOut = nTimeOut;
	}
}
