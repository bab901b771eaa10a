package com.melvotor.adapter.otherinfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.route.ReqCate;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRouteOtherInfo extends ReqBase implements IParamHttp {

    /**
     * The option values combine bits: guide 1, event 2, CCTV 4. For example, 6 = 2 + 4 is event
     * and CCTV, and 7 is all three.
     */
    public static final int REQ_OPT_TYPE_GUIDE = 1; //1: 길안내
    public static final int REQ_OPT_TYPE_EVENT = 2; //2: 지도이벤트
    public static final int REQ_OPT_TYPE_GUIDE_EVENT = 3; //3: 길안내&이벤트
    public static final int REQ_OPT_TYPE_GUIDE_CCTV = 5; //5: 길안내&CCTV
    public static final int REQ_OPT_TYPE_EVNET_CCTV = 6; //6: 이벤트&CCTV
    public static final int REQ_OPT_ALL = 7; //7: 길안내&이벤트&CCTV

    @Expose String rid; // 경로ID
    @Expose String xpos; // 주행 중심 포인트 X 좌표
    @Expose String ypos; // 주행 중심 포인트 Y 좌표
    @Expose boolean cctvOn; // (true/false) - 설정 - CCTV사용여부
    @Expose boolean oilOn; // (true/false) - 설정 - 주유소 사용여부
    @Expose boolean evcOn; // (true/false) - 설정 - 전기충전소 사용여부
    @Expose boolean eventOn; // (true/false) - 설정 - 길안내 이벤트 사용여부
    @Expose boolean vvmsOn; // (true/false) - 설정 - 가변정보판 사용여부
    @Expose boolean disasterOn; // (true/false) - 설정 - 재난문자 사용여부
    @Expose boolean disasterCarOn; // (true/false) - 설정 - 재난문자(차량출발지기준) 사용여부
    /**
     * Serialized as a JSON array of ReqCate.
     */
    @Expose ArrayList<ReqCate> category;
    @Expose String oil;

    public ReqRouteOtherInfo()
    {
        // The base request is bound to the route other-info endpoint.
        super(ApiUrl.APP_AIR_ROUTE_OTHER_INFO);
    }

    @Override
    public String makeParam() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    /**
     * rid 경로ID
     * @return
     */
    public String getRid() {
        return rid;
    }

    /**
     * rid 경로ID
     * @param rid
     */
    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * 주행 중심 포인트 X 좌표
     * @return
     */
    public String getXpos() {
        return xpos;
    }

    /**
     * 주행 중심 포인트 X 좌표
     * @param xpos
     */
    public void setXpos(String xpos) {
        this.xpos = xpos;
    }

    /**
     * 주행 중심 포인트 Y 좌표
     * @return
     */
    public String getYpos() {
        return ypos;
    }

    /**
     * 주행 중심 포인트 Y 좌표
     * @param ypos
     */
    public void setYpos(String ypos) {
        this.ypos = ypos;
    }

    /**
     * (true/false) - 설정 - CCTV사용여부
     * @return
     */
    public boolean isCctvOn() {
        return cctvOn;
    }

    /**
     * (true/false) - 설정 - CCTV사용여부
     * @param cctvOn
     */
    public void setCctvOn(boolean cctvOn) {
        this.cctvOn = cctvOn;
    }

    /**
     * (true/false) - 설정 - 주유소 사용여부
     * @return
     */
    public boolean isOilOn() {
        return oilOn;
    }

    /**
     * (true/false) - 설정 - 주유소 사용여부
     * @param oilOn
     */
    public void setOilOn(boolean oilOn) {
        this.oilOn = oilOn;
    }

    /**
     * (true/false) - 설정 - 전기충전소 사용여부
     * @return
     */
    public boolean isEvcOn() {
        return evcOn;
    }

    /**
     * (true/false) - 설정 - 전기충전소 사용여부
     * @param evcOn
     */
    public void setEvcOn(boolean evcOn) {
        this.evcOn = evcOn;
    }

    /**
     * (true/false) - 설정 - 길안내 이벤트 사용여부
     * @return
     */
    public boolean isEventOn() {
        return eventOn;
    }

    /**
     * (true/false) - 설정 - 길안내 이벤트 사용여부
     * @param eventOn
     */
    public void setEventOn(boolean eventOn) {
        this.eventOn = eventOn;
    }

    /**
     * (true/false) - 설정 - 가변정보판 사용여부
     * @return
     */
    public boolean isVvmsOn() {
        return vvmsOn;
    }

    /**
     * (true/false) - 설정 - 가변정보판 사용여부
     * @param vvmsOn
     */
    public void setVvmsOn(boolean vvmsOn) {
        this.vvmsOn = vvmsOn;
    }

    /**
     * (true/false) - 설정 - 재난문자 사용여부
     * @return
     */
    public boolean isDisasterOn() {
        return disasterOn;
    }
    /**
     * (true/false) - 설정 - 재난문자 사용여부
     * @param disasterOn
     */
    public void setDisasterOn(boolean disasterOn) {
        this.disasterOn = disasterOn;
    }

    /**
     * (true/false) - 설정 - 재난문자(차량출발지기준) 사용여부
     * @return
     */
    public boolean isDisasterCarOn() {
        return disasterCarOn;
    }
    /**
     * (true/false) - 설정 - 재난문자(차량출발지기준) 사용여부
     * @param disasterCarOn
     */
    public void setDisasterCarOn(boolean disasterCarOn) {
        this.disasterCarOn = disasterCarOn;
    }

    public ArrayList<ReqCate> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<ReqCate> category) {
        this.category = category;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

}
