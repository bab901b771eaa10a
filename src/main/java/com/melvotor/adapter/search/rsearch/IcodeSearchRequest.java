/*
 * Request for the icode search service. It sends a depth and an icode on top of the shared
 * SearchRequest fields. Host, SSL flag and port come from ServerSelector unless they are given
 * explicitly, and the shorter constructors default to POST.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IcodeSearchRequest extends SearchRequest implements IParamHttp {
    private String m_strDepth = null;
    private String m_strICODE = null;

    public IcodeSearchRequest() {
        this(ApiUrl.APP_SIRE_ICODE_SEARCH, "POST");
    }

    public IcodeSearchRequest(String strPath) {
        this(strPath, "POST");
    }

    public IcodeSearchRequest(String strPath, String strMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strPath,
                ServerSelector.getInstance().getSvrPort(), strMethod);
    }

    public IcodeSearchRequest(String strProcotol, String strURL, String strPath, int nPort, String strMethod) {
        super(strProcotol, strURL, strPath, nPort, strMethod);
    }

    /**
     * Resets the shared fields through super, then drops depth and icode.
     */
    @Override
    public void clear() {
        super.clear();

        m_strDepth = null;
        m_strICODE = null;
    }

    public String getDepth() {
        return m_strDepth;
    }

    public String getICODE() {
        return m_strICODE;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * Returns null if the shared fields could not be written. A null depth or icode is left out of
     * the body, because put with null removes the key.
     */
    @Override
    public String makeParam() {
        JSONObject obj = new JSONObject();

        if (!super.makeParam(obj)) {
            return null;
        }

        try {
            obj.put("depth", getDepth());
            obj.put("icode", getICODE());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    public void setDepth(String depth) {
        m_strDepth = depth;
    }

    public void setICODE(String icode) {
        m_strICODE = icode;
    }

}
