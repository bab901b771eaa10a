/*
 * Runs one HTTP request at a time through a lazily created SvrBridgeMgr, in async or sync mode,
 * and stands between that bridge and the caller's callback. It hands itself to the bridge as the
 * callback, forwards start, success and cancel to the caller, and turns failures into retries
 * until the limit is reached. Each request stores its command, reader, callback and mode so
 * retryCommand can reissue it. Only initData resets the retry count.
 */
package com.melvotor.network.module;

import com.melvotor.adapter.configs.ConfigFlags;
import com.pritabex.melvotor.Marker;

public class RequestEngine <R> implements IRequestProcess<R>, Marker {
	
	public	static	final	int		TYPE_ASYNC	= 1;
	public	static	final	int		TYPE_SYNC	= 2;
	
	private		int				m_nRequestType;
	private 	boolean			m_bLogPrint;
	/**
	 * Number of retries allowed after the first attempt; 2 by default, set by the constructor or
	 * setRetryCount.
	 */
	private		int				MAX_RETRY_CNT;
	private		int				m_nRetryCnt		= 0;
	private		IParamHttp		m_reqCmd		= null;
	private		IHttpReader<R>	m_reader		= null;
	private		IRequestProcess<R>	m_iCB			= null;
	private		SvrBridgeMgr<R>	m_svrBrg		= null;
	/**
	 * Read Time Out 설정하고 싶을면 setReadTimeOut
	 * */
	private		int				mReadTimeOut	= DefSvrBridge.DEF_TIME_OUT_READ;
	
	public	RequestEngine(){
		this(DefSvrBridge.DEF_RETRY_CNT,false);
	}
	public	RequestEngine(boolean bLogPrint){
		this(DefSvrBridge.DEF_RETRY_CNT, bLogPrint);
	}
	
	public	RequestEngine(int nRetryCnt) {
		this(nRetryCnt, false);
	}
	
	public RequestEngine(int nRetryCnt, boolean bLogPrint) {
		MAX_RETRY_CNT = nRetryCnt;
		m_bLogPrint = bLogPrint;
	}
	
	public	void	cancel() {
		if(m_svrBrg != null) {
			m_svrBrg.cancel();
		}
	}
	
	@Override
	public void cancelCommand() {
		if(m_iCB != null) {
			m_iCB.cancelCommand();
		}
	}
	
	@Override
	public void failedCommand(int nErrorCode, String errorMessage) {
		// The post-increment compares the count before adding one: with a limit of 2, the first
		// two failures retry with counts 1 and 2 and the third reaches the caller, three attempts
		// in all.
		if(m_nRetryCnt++ < MAX_RETRY_CNT) {
			retryCommand(m_nRetryCnt);
		} else {
			if(m_iCB != null) {
				m_iCB.failedCommand(nErrorCode, errorMessage);
			}
		}
	}
	
	public	int		getDownloadBytes() {
		if(m_svrBrg == null){
			return 0;
		}
		
		return m_svrBrg.getDownloadDataByte();
	}
	
	public	String	getErrorMessage() {
		if(m_svrBrg == null){
			return null;
		}
		
		return m_svrBrg.m_strErrorMsg;
	}
	
	public	int		getUploadBytes() {
		if(m_svrBrg == null) {
			return 0;
		}
		
		return m_svrBrg.getUploadDataByte();
	}
	
	public		void	initData() {
		m_nRetryCnt		= 0;
	}

	/**
	 * When ConfigFlags.isConfigKey322 is true nothing is sent: the caller's failedCommand gets
	 * DEF_ERR_TOKEN_EXPIRED and an authentication-failure message directly, skipping the retry
	 * logic, and this returns false.
	 */
	public	boolean	requestAsync(IParamHttp reqCmd, IHttpReader<R> reader, IRequestProcess<R> iCB) {
		if(ConfigFlags.isConfigKey322()){
			if (iCB != null) {
				iCB.failedCommand( DefSvrBridge.DEF_ERR_TOKEN_EXPIRED, "사용자 인증에 실패 하였습니다.\n앱을 종료 하신 후 다시 실행해 주세요.");
			}
			return false;
		}

		m_reqCmd	= reqCmd;
		m_reader	= reader;
		m_iCB		= iCB;
		m_nRequestType = TYPE_ASYNC;
		if(m_svrBrg == null) {
			m_svrBrg	= new SvrBridgeMgr<R>(m_bLogPrint);
		}
		// The timeout is pushed before every request, so setReadTimeOut applies from the next
		// request on.
		m_svrBrg.setReadTimeOut(mReadTimeOut);
		return m_svrBrg.requestAsync(reqCmd, reader, this);
	}
	
	public	boolean	requestForByte(IParamHttp reqCmd, IRequestProcess<R> iCB) {
		// The cast is unchecked, so this engine's R must be byte[] for the result to be usable.
		return requestAsync(reqCmd,  (IHttpReader < R >) new HttpReaderBytes(), iCB);
	}
	
	public	R	requestForByteSync(IParamHttp reqCmd, IRequestProcess<R> iCB) {
		return requestSync(reqCmd,  (IHttpReader < R >) new HttpReaderBytes(), iCB);
	}

	/**
	 * Returns the saved file path, or null when the copy was canceled or the request was blocked
	 * before any reading.
	 */
	public	String	requestForByteSyncAndWriteFile(IParamHttp reqCmd, String filePath, IRequestProcess<R> iCB) {
		HttpReaderBytesToFile ready = new HttpReaderBytesToFile(filePath);
		requestSync(reqCmd,  (IHttpReader < R >) ready, iCB);
		return ready.getResult();
	}
	
	public	boolean	requestForString(IParamHttp reqCmd, IRequestProcess<R> iCB) {
		return requestAsync(reqCmd, (IHttpReader < R >) new HttpReaderString(), iCB);
	}
	
	public	R	requestForStringSync(IParamHttp reqCmd, IRequestProcess<R> iCB) {
		return requestSync(reqCmd, (IHttpReader < R >) new HttpReaderString(), iCB);
	}
	
	public	R	requestSync(IParamHttp reqCmd, IHttpReader<R> reader, IRequestProcess<R> iCB) {
		if(ConfigFlags.isConfigKey322()){
			if (iCB != null) {
				iCB.failedCommand( DefSvrBridge.DEF_ERR_TOKEN_EXPIRED, "사용자 인증에 실패 하였습니다.\n앱을 종료 하신 후 다시 실행해 주세요.");
			}
			return null;
		}

		m_reqCmd	= reqCmd;
		m_reader	= reader;
		m_iCB		= iCB;
		m_nRequestType = TYPE_SYNC;
		if(m_svrBrg == null) {
			m_svrBrg	= new SvrBridgeMgr<R>(m_bLogPrint);
		}
		m_svrBrg.setReadTimeOut(mReadTimeOut);
		return m_svrBrg.requestSync(reqCmd, reader, this);
	}

	@Override
	public void retryCommand(int nRetryCnt) {
		if(m_iCB != null) {
			// Reports the already incremented count to the caller, then reissues the stored
			// request in the mode it was first sent with.
			m_iCB.retryCommand(m_nRetryCnt);
		}
		
		if(m_nRequestType == TYPE_ASYNC) {
			requestAsync(m_reqCmd, m_reader, m_iCB);
		} else {
			requestSync(m_reqCmd, m_reader, m_iCB);
		}
	}
	
	/**
	 * SvrBridgeMgr 네트워크통신 Read Time out 설정
	 * 설정 하지 않으면 기본 10초(DefSvrBridge.DEF_TIME_OUT_READ) 적용. setReadTimeout 설정 후 호출 할 것!
	 * */
	public	void	setReadTimeOut(int nTimeOut) {
		mReadTimeOut = nTimeOut;
	}

	public void setRetryCount(int nCount) {
		MAX_RETRY_CNT = nCount;
	}
	
	@Override
	public void startCommand() {
		if(m_iCB != null) {
			m_iCB.startCommand();
		}
	}
	
	@Override
	public void successCommand(R o) {
		if(m_iCB != null) {
			m_iCB.successCommand(o);
		}
	}
}
