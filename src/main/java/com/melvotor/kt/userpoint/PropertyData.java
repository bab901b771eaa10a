/*
 * Holds process-wide connection settings (sound-download address and port, TSMS address and port,
 * GPS address) plus an init-finished flag in one lazily created shared instance. Callers get it
 * through getInstance, then read or write fields through accessors that lock on that instance, so
 * a value set on one thread is seen by later reads on another.
 */
package com.melvotor.kt.userpoint;

public class  PropertyData {
	
	private static PropertyData m_pInstance = null;
	private boolean m_Initended = false;
	
	/**
	 * Starts at -1, and getSafeDataVer returns it as stored.
	 */
	private int m_SafeDataVer = -1;
	
	private String m_SoundDownAddress = null;
	private int m_SoundDownPort = 0;
	private String m_TsmsAddress = null;
	private int m_TsmsPort = 0;
	private String m_GpsAddress = null;
	
	
	private PropertyData() {
	}

	public int getSafeDataVer() {
		return m_SafeDataVer;
	}

	/***
	 * 
	 * 静态实例获取函数
	 * @return
	 */
	public static PropertyData getInstance() {
		// Creation happens under the class lock so concurrent first calls cannot build two
		// instances; the field accessors lock on the instance instead, which is a separate
		// monitor.
		synchronized (PropertyData.class) {
			if (m_pInstance == null) {
				m_pInstance = new PropertyData();
			}
		}
		return m_pInstance;
	}
	
	/**
	 * Returns false until setIsInitEnded(true) is called.
	 */
	public synchronized boolean getIsInitEnded() {
		return m_Initended;
	}

	public synchronized int getTsmsPort() {
		return m_TsmsPort;
	}

	public synchronized void setTsmsPort(int m_TsmsPort) {
		this.m_TsmsPort = m_TsmsPort;
	}

	public synchronized String getTsmsAddress() {
		return m_TsmsAddress;
	}

	public synchronized void setTsmsAddress(String m_TsmsAddress) {
		this.m_TsmsAddress = m_TsmsAddress;
	}

	public synchronized void setIsInitEnded(boolean m_Initended) {
		this.m_Initended = m_Initended;
	}
	/***
	 * 获取语音下载服务器端口
	 * @return
	 */

	public synchronized int getSoundDownPort() {
		return m_SoundDownPort;
	}

	/***
	 * 设置语音下载服务器端口
	 * @param m_soundDownLoadPort
	 */
	public synchronized void setSoundDownPort(int m_soundDownLoadPort) {
		this.m_SoundDownPort = m_soundDownLoadPort;
	}

	/***
	 * 获取语音下载服务器地址
	 * @return
	 */
	public synchronized String getSoundDownAddress() {
		return m_SoundDownAddress;
	}

	/***
	 * 设置语音下载服务器地址
	 * @param m_soundDownLoadAddress
	 */
	public synchronized void setSoundDownAddress(String m_soundDownLoadAddress) {
		this.m_SoundDownAddress = m_soundDownLoadAddress;
	}

	/***
	 * 获取GPS服务器地址
	 * @return
	 */
	public synchronized String getGpsAddress() {
		return m_GpsAddress;
	}

	/***
	 * 设置GPS服务器地址
	 * @param m_GpsAddress
	 */
	public synchronized void setGpsAddress(String m_GpsAddress) {
		this.m_GpsAddress = m_GpsAddress;
	}

	public void clearAllData()
	{
		
	}


}
