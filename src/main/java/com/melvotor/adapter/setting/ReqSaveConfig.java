/*
 * Carries the full set of user settings to the config-save path as one JSON body. Callers fill
 * fields through the setters, which store each value as given with no checks. makeParam then
 * serializes only the @Expose fields with Gson. As in the other requests here, the constructors
 * chain down to the five-argument form, filling host details from ServerSelector and defaulting to
 * POST.
 */
package com.melvotor.adapter.setting;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class ReqSaveConfig extends ApiRequest implements IParamHttp, Marker {

    @Expose String acdntBndln;          // 사고 다발 지역 알림
    @Expose String fallStSect;          // 졸음쉼터 알림
    @Expose String oil_station;         // 주유소
    @Expose String oil_type;            // 주유 타입
    @Expose String bxtSpEnfrc;          // 구간단속 알림
    @Expose String chlEldRsr;           // 어린이 보호구역 알림
    @Expose String trfclCmr;            // 과속단속 알림
    @Expose String crckdIntrv;          // 굴곡도로 알림
    @Expose String discount;            // 제휴할인
    @Expose String hipass;              // 하이패스
    @Expose String bbox;                // 교통서비스 Box
    @Expose String entrnGrtrr;          // 학교/요양시설 알림
    @Expose String mbSpdEnfrc;          // 이동식단속 알림
    @Expose String issueReport;         // 주행안전성 보고
    @Expose String cash_push_status;    // 캐시 푸시
    @Expose String realTimeTraffic;     // 실시간 교통 서비스
    @Expose String rlrdCrsng;           // 철로 교차로 알림
    @Expose String ovrldCntrl;          // 과적차량 단속 알림
    @Expose String onAirBenefits;       // On Air Benefits
    @Expose String aIStatus;            // AI 설정
    @Expose String aIVCFlag;            // AI 음성 설정 플래그
    @Expose String aIVCString;          // AI 음성 설정 문자열
    @Expose String speedBump;           // 과속방지턱 알림
    @Expose String gender;              // 성별
    @Expose String birthday;            // 생일
    @Expose String bboxAOF;             // 날씨/지진/산사태
    @Expose String mapSetting;          // 지도설정
    @Expose String mainRecentPlaces;    // 최근장소
    /**
     * The only accessors for this field are named for the birth-date type, while the wire key
     * stays "sL".
     */
    @Expose String sL;                  // 생년월일 유형 (JSON 키 "sL")
    @Expose String birthTime;           // 출생시간
    @Expose String driveLineColor;      // 경로색상
    @Expose String carNum;              // 차량번호
    @Expose String car_type;            // 차량 타입
    @Expose String car_mark;            // 차량 마크
    @Expose String push_status;         // 푸시 수신 여부
    @Expose String onlyCamera;             // 단속카메라만 알림
    @Expose String sharpCurve;             // 급커브 알림
    @Expose String defaultRouteOption;                  // 환경설정에서 설정한 경로
    @Expose String wldlfSnctr;                  // 야생동물보호구역 알림
    /**
     * As a primitive, this is always serialized, as false when never set, unlike the String fields
     * that vanish when null.
     */
    @Expose boolean tutoComplete;                  // 튜토리얼 수료여부



    /**
     * Chains to (svc, "POST") and then to the server-selector constructor, so a plain new
     * ReqSaveConfig() targets APP_SAVE_CONFIG with POST.
     */
    public ReqSaveConfig() {
        this(ApiUrl.APP_SAVE_CONFIG, "POST");
    }

    public ReqSaveConfig(String svc) {
        this(svc, "POST");
    }

    public ReqSaveConfig(String svc, String methodType) {
        // Protocol, host and port are read from the singleton at construction time, so a later
        // server switch does not affect an existing instance.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
             svc, ServerSelector.getInstance().getSvrPort(), methodType);
    }

    public ReqSaveConfig(String protocol, String server, String file, int port, String methodType) {
        super(protocol, server, file, port, methodType);
    }

    public String getBirthDateType() {
        return sL;
    }

    public String getBirthTime() {
        return birthTime;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Unlike ReqAdStatus, no base-class fields are merged in, so the body holds only this
        // object's exposed fields. A fresh Gson is built on each call. For example, after
        // setCarNumber("12가3456") and setTutoComplete(true), with nothing else set, the output is
        // {"carNum":"12가3456","tutoComplete":true}.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    /**
     * Setter names differ from the JSON keys they feed: this one writes key "aIStatus", and the
     * two voice setters below write "aIVCFlag" and "aIVCString".
     */
    public void setAIStatus(String aIStatus) {
        this.aIStatus = aIStatus;
    }

    public void setAIVoiceFlag(String aIVCFlag) {
        this.aIVCFlag = aIVCFlag;
    }

    public void setAIVoiceString(String aIVCString) {
        this.aIVCString = aIVCString;
    }

    public void setAcdntBndln(String acdntBndln) {
        this.acdntBndln = acdntBndln;
    }

    public void setBbox(String bbox) {
        this.bbox = bbox;
    }

    /**
     * Writes key "bboxAOF"; the parameter name differs only here.
     */
    public void setBboxAOF(String AOF) {
        this.bboxAOF = AOF;
    }
    /**
     * Stores into sL, so the value goes out under key "sL".
     */
    public void setBirthDateType(String birthDateType) {
        this.sL = birthDateType;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBxtSpEnfrc(String bxtSpEnfrc) {
        this.bxtSpEnfrc = bxtSpEnfrc;
    }

    /**
     * Writes key "car_mark"; the car setters keep the snake_case keys car_mark and car_type but
     * camelCase carNum.
     */
    public void setCarMark(String car_mark) {
        this.car_mark = car_mark;
    }

    /**
     * Writes key "carNum", not "carNumber".
     */
    public void setCarNumber(String carNum) {
        this.carNum = carNum;
    }

    public void setCarType(String car_type) {
        this.car_type = car_type;
    }

    /**
     * Feeds "cash_push_status", which is separate from the "push_status" key set by setPushStatus.
     */
    public void setCashPushStatus(String cash_push_status) {
        this.cash_push_status = cash_push_status;
    }

    public void setChlEldRsr(String chlEldRsr) {
        this.chlEldRsr = chlEldRsr;
    }

    public void setCrckdIntrv(String crckdIntrv) {
        this.crckdIntrv = crckdIntrv;
    }

    public void setDefaultRouteOption(String defaultRouteOption) {
        this.defaultRouteOption = defaultRouteOption;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDriveLineColor(String driveLineColor) {
        this.driveLineColor = driveLineColor;
    }

    public void setEntrnGrtrr(String entrnGrtrr) {
        this.entrnGrtrr = entrnGrtrr;
    }

    public void setFallStSect(String fallStSect) {
        this.fallStSect = fallStSect;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
    public void setHipass(String hipass) {
        this.hipass = hipass;
    }
    public void setIssueReport(String issueReport) {
        this.issueReport = issueReport;
    }

    public void setMainRecentPlaces(String mainRecentPlaces) {
        this.mainRecentPlaces = mainRecentPlaces;
    }

    public void setMapSetting(String mapSetting) {
        this.mapSetting = mapSetting;
    }

    public void setMbSpdEnfrc(String mbSpdEnfrc) {
        this.mbSpdEnfrc = mbSpdEnfrc;
    }

    /**
     * The oil setters write the snake_case keys "oil_station" and "oil_type".
     */
    public void setOilStation(String oil_station) {
        this.oil_station = oil_station;
    }

    public void setOilType(String oil_type) {
        this.oil_type = oil_type;
    }

    public void setOnAirBenefits(String onAirBenefits) {
        this.onAirBenefits = onAirBenefits;
    }

    public void setOnlyCamera(String onlyCamera) {
        this.onlyCamera = onlyCamera;
    }

    public void setOvrldCntrl(String ovrldCntrl) {
        this.ovrldCntrl = ovrldCntrl;
    }

    public void setPushStatus(String push_status) {
        this.push_status = push_status;
    }

    public void setRealTimeTraffic(String realTimeTraffic) {
        this.realTimeTraffic = realTimeTraffic;
    }

    public void setRlrdCrsng(String rlrdCrsng) {
        this.rlrdCrsng = rlrdCrsng;
    }

    public void setSharpCurve(String sharpCurve) {
        this.sharpCurve = sharpCurve;
    }

    public void setSpeedBump(String speedBump) {
        this.speedBump = speedBump;
    }

    public void setTrfclCmr(String trfclCmr) {
        this.trfclCmr = trfclCmr;
    }

    /**
     * Unlike the String setters, passing false here still leaves the key in the body, because a
     * boolean is never null.
     */
    public void setTutoComplete(boolean tutoComplete) {
        this.tutoComplete = tutoComplete;
    }

    public void setWldlfSnctr(String wldlfSnctr) {
        this.wldlfSnctr = wldlfSnctr;
    }
}
