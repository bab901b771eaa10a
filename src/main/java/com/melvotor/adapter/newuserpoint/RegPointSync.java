/*
 * Builds the JSON body that synchronizes registered points, carrying a timestamp flag and the
 * current timestamp. The constructors chain to the superclass and supply a fixed path, "POST" and
 * ServerSelector settings when these are not given. makeParam serializes the two exposed fields
 * with Gson.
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

import java.util.HashMap;

//등록지 정보 동기화
public class RegPointSync extends UserPointRequest implements IParamHttp, Marker {

    /**
     * Left out of the JSON while it is null.
     */
    @Expose
    String justTsFlag;
    /**
     * As a primitive this field is always serialized, and it is sent as 0 when setCurrentTs was
     * never called.
     */
    @Expose
    int currentTs;


    public RegPointSync() {
        this(ApiUrl.APP_NAVI_REG_POINT_SYNC, "POST");
    }

    public RegPointSync(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointSync(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointSync(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setJustTsFlag(String justTsFlag) {
        this.justTsFlag = justTsFlag;
    }

    /**
     * The field is an int, so a timestamp outside int range must be reduced by the caller before
     * this call.
     */
    public void setCurrentTs(int currentTimeStamp) {
        this.currentTs = currentTimeStamp;
    }


}
