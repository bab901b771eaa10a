/*
 * Builds the JSON body for a move request whose kind is chosen by a one-character option code. The
 * constructors chain to the superclass and supply a fixed path, "POST" and ServerSelector settings
 * when these are not given. makeParam serializes the option with Gson.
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

public class RegPointMove extends UserPointRequest implements IParamHttp, Marker {

    /**
     * One of the three codes "1", "2" and "3" meant for moveOption.
     */
    public static final String PRIVATE_TO_SOCIAL_MEDIA = "1";

    //public(소셜미디어)&private(로컬로)
    public static final String SOCIAL_MEDIA_TO_PRIVATE = "2";
    // 로그아웃시 레지스트레이션을 서버와 싱크 삭제 없이 레지탭을 지워버림
    public static final String LOGOUT_WITHOUT_SYNC_REG_POINT = "3";

    @Expose
    String moveOption;  //위 상수 참고

    public RegPointMove() {
        this(ApiUrl.APP_NAVI_MOVE_REG_POINT, "POST");
    }

    public RegPointMove(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointMove(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointMove(String ssl, String serverUrl, String apiUrl, int port, String method) {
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

    /**
     * Stores the string exactly as given; it is not checked against the three constants. A null
     * value leaves moveOption out of the JSON.
     */
    public void setMoveOption(String moveOption) {
        this.moveOption = moveOption;
    }
}
