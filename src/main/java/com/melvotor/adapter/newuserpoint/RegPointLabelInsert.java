/*
 * Builds the JSON body that creates a label. The constructors chain down to the superclass and
 * take a fixed path, "POST" and ServerSelector settings by default. The caller supplies the
 * UserPointLabel, and makeParam serializes it with Gson.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class RegPointLabelInsert extends UserPointRequest implements IParamHttp, Marker {

    @Expose
    UserPointLabel regPointLabel;


    public RegPointLabelInsert() {
        this(ApiUrl.APP_NAVI_LABEL_INSERT, "POST");
    }

    public RegPointLabelInsert(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointLabelInsert(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointLabelInsert(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // Gson here writes only @Expose fields, so anything the label object holds without that
        // annotation never appears in the body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setRegPointLabel(UserPointLabel label) {
        this.regPointLabel = label;
    }
}
