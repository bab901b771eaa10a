/*
 * Describes one HTTP request for the IParamHttp interface. Protocol, host, path, port and method
 * are held in fields that the getters read back, alongside a header map. The five-argument
 * constructor, which the URL and String constructors delegate to, fills a fixed header set from
 * stored preferences, service-gate auth info, OS and device data and the network operator. Setters
 * can later swap the endpoint without touching headers, and neither makeParam variant builds a
 * body.
 */
package com.melvotor.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.network.NetworkOperator;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.M_NaviDataController;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class ReqLogDown implements IParamHttp {
	
	private String protocol;
	private String host;
	private String file;
	private int port = 0;
	private String method;
	private HashMap<String, String> headerMap;
 
	/**
	 * Leaves every field null and port 0; the header map stays null until the first addHeader.
	 */
	public ReqLogDown() {
	}
	
	public ReqLogDown(String protocol, String host, String file, int  port, String method) {
		this.protocol = protocol;
		this.host = host;
		this.file = file;
		this.port = port;
		this.method = method;
		
		// Because headers are added here, instances built through the URL and String constructors
		// carry them too; a missing stored key falls back to an empty string.
		PrefManager pm = PrefManager.getInstance();				
		addHeader("private_key", pm.getString("keyPrivateKey", ""));
		addHeader("auth_key", ServiceGateInfos.getInstance().getResServiceGate().getAuth_key());
		addHeader("os_type", "Android");
		addHeader("os_ver", Build.VERSION.RELEASE);
		addHeader("app_ver", "03.03.10");
		addHeader("app_vercode", String.format("%d", 301159));
		addHeader("device", Build.MODEL);
		Context context = M_NaviDataController.getCommonContext();
		addHeader("mdn", DeviceInfo.getInstance().getMDN(context));
		addHeader("company", NetworkOperator.getInstance().getNetworkOperator());
		
		addHeader("Accept-Language", "ko");
		addHeader("Content-Type", "application/json;charset=UTF-8");
		
		addHeader("Accept-Encoding", "gzip, deflate");
		
	}
	
	/**
	 * java.net.URL reports -1 for the port when none is written in the URL, and getFile keeps any
	 * query string.
	 */
	public ReqLogDown(URL url) {
		this(url.getProtocol(), url.getHost(), url.getFile(), url.getPort(),
				"POST");
	}
	
	/**
	 * The argument is only the path; protocol, host and port come from ServerSelector at
	 * construction time.
	 */
	public ReqLogDown(String url) {
		this(ServerSelector.getInstance().getSvrSSL(), 
				ServerSelector.getInstance().getSvrURL(),
				url, 
				ServerSelector.getInstance().getSvrPort(), 
				"POST");
		
		
	}
	public void setURL(URL url) {
		this.protocol = url.getProtocol();
		this.host = url.getHost();
		this.file = url.getFile();
		this.port = url.getPort();
		this.method = "POST";
	}
	
	public void setRequestSSL(String protocol)
	{
		this.protocol = protocol;
	}
	
	public void setRequestSvrURL(String host)
	{
		this.host = host;
	}
	
	public void setRequestURL(String file)
	{
		this.file = file;
	}
	
	public void setRequestPort(int port)
	{
		this.port = port;
	}
	
	public void setMethodType(String method)
	{
		this.method = method;
	}

	@Override
	public String getRequestSSL() {
		return protocol;
	}

	@Override
	public String getRequestSvrURL() {
		return host;
	}

	@Override
	public String getRequestURL() {
		return file;
	}

	@Override
	public int getRequestPort() {
		return port;
	}
	
	@Override
	public String getMethodType() {
		return this.method;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		// Hands out the live map, so changes made by the caller affect this request.
		return getHeaders();
	}
	
	/**
	 * 헤더추가
	 * 
	 * @param key 추가할 헤더 이름
	 * @param value 추가할 헤더 값
	 */
	public boolean addHeader(String key, String value)
	{
		// The map is created before the key check, so even a rejected call leaves an empty map
		// rather than null.
		if(this.headerMap == null)
		{
			this.headerMap = new HashMap<String, String>();	
		}
		
		if(key==null || key.length() <= 0)
		{
			return false;
		}
		
		// A repeated key replaces the earlier value.
		this.headerMap.put(key, value);
		
		return true;
	}
	
    /**
     * 헤더삭제
     * @param key 삭제할 헤더 이름
     */
    public void removeHeader(String key) {
    	
    	if (TextUtils.isEmpty(key)) {
    		return;
    	}
    	// Needs the map to exist, which the five-argument constructor guarantees.
    	headerMap.remove(key);
    }
	
	/**
	 * 삽입된 헤더 가져오기
	 * 
	 * @return 삽입된 헤더들을 반환한다.
	 */
	public HashMap<String, String> getHeaders()
	{
		return this.headerMap;
	}
	
	/**
	 * 클리어
	 * 삽입된 전체 헤더 초기화
	 */
	public void clear()
	{
		if(this.headerMap!=null)
		{
			this.headerMap.clear();
		}
	}

	/**
	 * 클리어
	 * 삽입된 전체 헤더 초기화
	 */
	public void clearHeader()
	{
		if(this.headerMap!=null)
		{
			this.headerMap.clear();
		}
	}

	@Override
	public String makeParam() {
		// Returns no parameter string; the JSONObject overload below ignores its argument and
		// reports true.
		return null;
	}

	public boolean makeParam(JSONObject jObj) {
		return true;
	}
}
