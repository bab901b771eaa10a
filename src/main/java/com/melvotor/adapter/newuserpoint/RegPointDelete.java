/*
 * Builds the JSON body for a request that removes registered points by id. The constructors chain
 * down to the superclass and fill in a fixed API path, "POST" and the ServerSelector server
 * settings when these are not given. The caller sets the id list, and makeParam then turns the
 * object into JSON through Gson.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class RegPointDelete extends UserPointRequest implements IParamHttp, Marker {

    /**
     * Serialized as a JSON array of id strings. It stays null until setRegIdList runs, and Gson
     * then leaves the key out.
     */
    @Expose
    ArrayList<String> regIdList;  //등록지 삭제할 아이디 목록

    public RegPointDelete() {
        this(ApiUrl.APP_NAVI_REG_POINT_DELETE, "POST");
    }

    public RegPointDelete(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointDelete(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointDelete(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose, in this class or its superclasses, are written, so unmarked
        // request state stays out of the body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setRegIdList(ArrayList<String> regIdList) {
        this.regIdList = regIdList;
    }
}
