/*
 * Carries the parts of one HTTP request, namely scheme, host, API path, port, method and a header
 * map, and exposes them through the IParamHttp getters. Constructors fill these either from a URL
 * or from the server chosen by ServerSelector, with POST as the method. Both delegate to the
 * five-argument constructor, which also adds a fixed header set drawn from preferences, the
 * service-gate cache, build info, device identity and the network operator. After the no-argument
 * constructor the header map stays unset until addHeader first runs.
 */
package com.melvotor.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.network.NetworkOperator;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.PathUtils;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class HttpRequestParams implements IParamHttp {
    private String m_strReqSSL;
    private String m_strReqSvrURL;
    private String m_strReqAPIURL;
    private int m_nPort;
    private String m_strMethodType;
    /**
     * Created lazily by addHeader, so getHeaders and getRequestHeader return null before any
     * header is added.
     */
    private HashMap<String, String> m_hashMapHeader;

    public HttpRequestParams() {
        m_nPort = 0;
    }

    /**
     * Puts or replaces the value for a key and stores a null value as given; a null or empty key
     * stores nothing and returns false, though the map is still created.
     */
    public boolean addHeader(String strHeaderKey, String strHeaderValue) {
        if (m_hashMapHeader == null) {
            m_hashMapHeader = new HashMap<>();
        }

        if (strHeaderKey != null && strHeaderKey.length() > 0) {
            m_hashMapHeader.put(strHeaderKey, strHeaderValue);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empties only the headers; scheme, host, path, port and method are kept.
     */
    public void clear() {
        if (m_hashMapHeader != null) {
            m_hashMapHeader.clear();
        }

    }

    /**
     * Does exactly what clear does.
     */
    public void clearHeader() {
        if (m_hashMapHeader != null) {
            m_hashMapHeader.clear();
        }

    }

    public HashMap<String, String> getHeaders() {
        return m_hashMapHeader;
    }

    @Override
    public String getMethodType() {
        return m_strMethodType;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public int getRequestPort() {
        return m_nPort;
    }

    @Override
    public String getRequestSSL() {
        return m_strReqSSL;
    }

    @Override
    public String getRequestSvrURL() {
        return m_strReqSvrURL;
    }

    @Override
    public String getRequestURL() {
        return m_strReqAPIURL;
    }

    @Override
    public String makeParam() {
        return null;
    }

    /**
     * Ignores null or empty keys and does nothing before any header exists.
     */
    public void removeHeader(String strHeaderKey) {
        if (!TextUtils.isEmpty(strHeaderKey) && m_hashMapHeader != null) {
            m_hashMapHeader.remove(strHeaderKey);
        }

    }

    public void setMethodType(String strMethodType) {
        m_strMethodType = strMethodType;
    }

    public void setRequestPort(int nPort) {
        m_nPort = nPort;
    }

    public void setRequestSSL(String strSSL) {
        m_strReqSSL = strSSL;
    }

    public void setRequestSvrURL(String strSvrURL) {
        m_strReqSvrURL = strSvrURL;
    }

    public void setRequestURL(String strURL) {
        m_strReqAPIURL = strURL;
    }

    /**
     * Overwrites all five request parts and resets the method to POST while leaving headers
     * untouched; getPort gives -1 when the URL names no port, and getFile keeps any query string.
     */
    public void setURL(URL url) {
        m_strReqSSL = url.getProtocol();
        m_strReqSvrURL = url.getHost();
        m_strReqAPIURL = url.getFile();
        m_nPort = url.getPort();
        m_strMethodType = "POST";
    }

    /**
     * Ignores the JSON data and always reports success.
     */
    public boolean makeParam(JSONObject jsonData) {
        return true;
    }

    public HttpRequestParams(URL url) {
        // Splits the URL as setURL does but goes through the full constructor, so the default
        // headers are added too.
        this(url.getProtocol(), url.getHost(), url.getFile(), url.getPort(), "POST");
    }

    public HttpRequestParams(String strReqAPIUrl) {
        // Only the API path comes from the caller; scheme, host and port come from the
        // ServerSelector singleton.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strReqAPIUrl, ServerSelector.getInstance().getSvrPort(), "POST");
    }

    public HttpRequestParams(String strReqSSL, String strReqSvrURL, String strReqAPIUrl, int nReqPort, String strMethodType) {
        m_strReqSSL = strReqSSL;
        m_strReqSvrURL = strReqSvrURL;
        m_strReqAPIURL = strReqAPIUrl;
        m_nPort = nReqPort;
        m_strMethodType = strMethodType;
        // When no private key is stored in preferences, the header is sent with an empty value.
        addHeader("private_key", PreferenceManager2.getInstance().getString("keyPrivateKey", ""));

        // auth key from the service gate data
        addHeader("auth_key", ServiceGateCache.getInstance().getData().getAuth_key());
        addHeader("os_type", "Android");
        addHeader("os_ver", Build.VERSION.RELEASE);
        // Version name and code are fixed literals, not read from the installed package.
        addHeader("app_ver", "03.05.63");
        addHeader("app_vercode", String.format("%d", 301457));

        addHeader("device", Build.MODEL);
        // The device number is looked up with the application context from PathUtils, not a
        // caller's context.
        Context context = PathUtils.getAppContext();
        addHeader("mdn", DeviceIdentity.getInstance().getMdn(context));

        addHeader("company", NetworkOperator.getInstance().getNetworkOperator());

        // Every request built by these constructors asks for Korean responses and declares a UTF-8
        // JSON body, whatever the method.
        addHeader("Accept-Language", "ko");

        addHeader("Content-Type", "application/json;charset=UTF-8");
        // Advertising gzip and deflate lets the server compress the response body.
        addHeader("Accept-Encoding", "gzip, deflate");
    }
}
