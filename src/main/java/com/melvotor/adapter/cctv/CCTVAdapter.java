/*
 * Sends CCTV detail requests. requestDetail puts the given ids into a ReqCctvInfo and sends it as
 * a string request through a new RequestEngine. The caller's OnResult and path go to a
 * CctvDetailCallback. One shared instance is created lazily.
 */
package com.melvotor.adapter.cctv;

import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.ReqCctvInfo;
import com.melvotor.network.module.RequestEngine;

import java.util.ArrayList;

import unnamed.CctvDetailCallback;

public class CCTVAdapter {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile CCTVAdapter instance;

    public interface OnResult {
        void onSuccess(String path, ArrayList<CctvDetailObj> datas);
        void onFailure(boolean isException);
    }


    private CCTVAdapter() {
    }

    public static CCTVAdapter getInstance() {
        if (instance == null) {
            synchronized (CCTVAdapter.class) {
                if (instance == null) {
                    instance = new CCTVAdapter();
                }
            }
        }
        return instance;
    }

    //region User OutPut Method
    public void requestDetail(String path, ArrayList<String> ids, OnResult result) {
        ReqCctvInfo reqCctvInfo = new ReqCctvInfo();
        reqCctvInfo.setCctvList(ids);
        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(reqCctvInfo, new CctvDetailCallback(this, result, path));
    }
    //endregion
}
