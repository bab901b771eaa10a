/*
 * Holds the parts of one HTTP request: protocol, host, path, port, method and a header map, plus a
 * hook for subclasses to write JSON body fields. The full constructor fills a default header set
 * from preferences, service-gate, device and network-operator data. The shorter constructors take
 * the address from a URL or from ServerSelector and use POST. Subclasses override
 * makeParam(JSONObject) to write their body fields and clear to reset their own state.
 */
package com.melvotor.adapter.search.rsearch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.network.NetworkOperator;
import com.melvotor.network.ServerSelector;
import com.melvotor.utils.DeviceInfo;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.WithdrawKeyCipher;
import com.pritabex.melvotor.AppDefine;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.NaviObj;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class ReqBase implements NaviObj {
	private String m_strReqSSL;
	private String m_strReqSvrURL;
	private String m_strReqAPIURL;
	/**
	 * A value of -1, as returned by URL.getPort, means no explicit port; 0 remains only after the
	 * no-argument constructor.
	 */
	private int m_nPort = 0;
	private String m_strMethodType;
	/**
	 * Created lazily by addHeader, so it stays null after the no-argument constructor until a
	 * header is added.
	 */
	private HashMap<String,String> m_hashMapHeader;
	
	public ReqBase() {
		
	}
	
	public ReqBase(String protocol, String server, String file, int port, String methodType) {
		this(protocol, server, file, port, methodType, true);
	}

	/**
	 * Every constructor except the no-argument one ends here, so each such request carries the
	 * full header set. Values read from preferences fall back to empty strings, except reg_flag,
	 * which falls back to "m".
	 */
	public ReqBase(String protocol, String server, String file, int port, String methodType, boolean isJson) {
		m_strReqSSL = protocol;
		m_strReqSvrURL = server;
		m_strReqAPIURL = file;
		m_nPort = port;
		m_strMethodType = methodType;

		addHeader("Content-Type", "application/json;charset=UTF-8");
        addHeader("private_key", PrefManager.getInstance().getString("keyPrivateKey",""));
        addHeader("auth_key", ServiceGateInfos.getInstance().getResServiceGate().getAuth_key());
        addHeader("os_type", "Android");
		addHeader("os_ver", Build.VERSION.RELEASE);
		addHeader("app_ver", "03.03.10");
		addHeader("app_vercode", String.format("%d", 301159));
        addHeader("device", Build.MODEL);
		addHeader("serviceType", "AIR");
		// When the service flag is off, the header is always "0"; otherwise it comes from a core
		// config entry that defaults to "0".
		addHeader("tmoney_status", AppDefine.SERVICE_TMONEY ? (String) CoreConfigAdapter.GetInstance().Get(326, "0") : "0");
        // A failure while reading or encrypting the device number is only logged, so construction
        // still succeeds and the uk header is left out.
        try {
            Context ctx = M_NaviDataController.getCommonContext();
            addHeader("uk", WithdrawKeyCipher.encrypt(DeviceInfo.getInstance().getMDN(ctx)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addHeader("company", NetworkOperator.getInstance().getNetworkOperator());
        addHeader("sns_key", PrefManager.getInstance().getString("keySocialMediaAgentKey",""));
        addHeader("ad_id", PrefManager.getInstance().getString("keyGoogleAdId",""));
		addHeader("reg_flag", PrefManager.getInstance().getString("keySocialMediaRegFlag","m"));

        addHeader("Accept-Language", "ko");
        addHeader("Accept-Encoding", "gzip, deflate");
	}
	
	public ReqBase(URL url) {
		// URL.getFile keeps any query string together with the path; the method is always POST
		// here.
		this(url.getProtocol(), url.getHost(), url.getFile(), url.getPort(), "POST");
	}
	
	public ReqBase(String strURL) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), 
				strURL, ServerSelector.getInstance().getSvrPort(), "POST");
	}
	
	/**
	 * Replaces every address part and forces POST, but leaves the headers untouched.
	 */
	public void setURL(URL url) {
		m_strReqSSL = url.getProtocol();
		m_strReqSvrURL = url.getHost();
		m_strReqAPIURL = url.getFile();
		m_nPort = url.getPort();
		m_strMethodType = "POST";
	}
	
	public void setRequestSSL(String ssl) {
		m_strReqSSL = ssl;
	}
	
	public void setRequestSvrURL(String svrURL) {
		m_strReqSvrURL = svrURL;
	}

	public void setRequestURL(String requestURL) {
		m_strReqAPIURL = requestURL;
	}
	
	public void setRequestPort(int port) {
		m_nPort = port;
	}
	
	public void setMethodType(String methodType) {
		m_strMethodType = methodType;
	}
	
	public String getRequestSSL() {
		return m_strReqSSL;
	}
	
	public String getRequestSvrURL() {
		return m_strReqSvrURL;
	}
	
	public String getRequestURL() {
		return m_strReqAPIURL;
	}
	
	public int getRequestPort() {
		return m_nPort;
	}
	
	public String getMethodType() {
		return m_strMethodType;
	}
	
	/**
	 * Returns false and stores nothing for a null or empty key. A repeated key overwrites its
	 * earlier value, and a null value is stored as is.
	 */
	public boolean addHeader(String key, String value) {
		if( m_hashMapHeader == null ) {
			m_hashMapHeader = new HashMap<String,String>();
		}
		
		if( key == null || (!(key.length() > 0)) )
			return false;
		
		m_hashMapHeader.put(key, value);
		
		return true;
	}

	public void removeHeader(String key) {
		if(TextUtils.isEmpty(key))
			return;

		m_hashMapHeader.remove(key);
	}
	
	public HashMap<String,String> getHeaders() {
		return m_hashMapHeader;
	}

    /**
     * The base version writes nothing and reports success. Subclasses write their fields and
     * return false to make the caller drop the body.
     */
    public boolean makeParam(JSONObject jsonObj) {
        return true;
    }

	/**
	 * Empties only the headers here. Subclasses override it to reset their own fields as well,
	 * while clearHeader only ever empties headers.
	 */
	public void clear() {
		if( m_hashMapHeader != null )
			m_hashMapHeader.clear();
	}

    public void clearHeader(){
        if(m_hashMapHeader!=null)
            m_hashMapHeader.clear();
    }
}
