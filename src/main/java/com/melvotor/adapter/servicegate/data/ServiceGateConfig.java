/*
 * Aggregates the service-gate configuration: URLs, version strings, feature flags, auth keys,
 * counts, nested objects (map and guide-point info, event, driving history, mileage, app version)
 * and lists of ad units, third-party apps, popups and banners. It extends SearchResponse and adds
 * no setters, so every field is filled from outside the class and read through getters. Most
 * getters return the raw field. A few normalise instead: getAi_Flag, getNotice_LastIdx,
 * getAeroType and getMemberLoginUrl map missing or bad values to fixed defaults, and
 * isShowLuckyBox combines two flags. clone adds nothing to the superclass copy.
 */
package com.melvotor.adapter.servicegate.data;

import android.text.TextUtils;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.download.data.GuidePointInfo;
import com.melvotor.download.data.MapInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ServiceGateConfig extends SearchResponse implements Cloneable {
    /**
     * Read through getMap_info; the getter name drops the _new suffix.
     */
    private MapInfo map_info_new; /** 지도 */
    private String noticeList_url; /** 공지사항 URL */
    private String noticeDetail1_url;
    private String noticeDetail2_url;
    private String noticeDetail3_url;
    private String noticeDetail4_url;
    private String noticeDetail5_url;
    private GuidePointInfo gp_info;
    private String faq_url;
    private String faq_new_url;
    /**
     * Returned by getReport_url, not by getReportNoticeUrl, which returns report_notice_url
     * instead.
     */
    private String faq2_url;
    private String report_notice_url;
    private String tipList_url; /** [주행요령] */
    private String voc_main_url; /** [VOC] */
    private String voc_search_url; /** [VOC] */
    private String otherData_ver; /** 기타정보 버전 */
    private String total_ver;
    private String searchHint;
    private String dcode_url; /** D-CODE URL */
    private String trafficSummary_url; /** [교통정보] */
    private String ctt_idx_url; /** [CTT] */
    private String ctt_speed_url; /** [CTT Speed] */
    private String smsshare_url;
    private String app_url;
    private String app_url_onestore;
    private String loginInfo;
    private String memberLoginUrl;

    private String verify_flag;
    private String verify_msg;
    private String auth_key;
    private String sunrise;
    private String sunset;
    private EventInfo event_info;
    private String event_flag;
    private String push_status;
    private String dp_flag;
    private String dp_event_url;
    private boolean orda_flag;
    private boolean skp_ad_status;
    private DrivingHistory lastDrivingHis;
    /**
     * Kept as text; getNotice_LastIdx parses it on each call and turns missing or non-numeric
     * values into 0.
     */
    private String notice_LastIdx;
    private int notice_size;
    /**
     * The lists are handed out by reference, so a caller that edits a returned list edits this
     * config; each is null if never assigned.
     */
    private ArrayList<ResAdUnitID> ad_unit_list;
    private ArrayList<ResThirdApp> thirdApp_list;
    /**
     * The size fields are stored values, not computed from the lists, so nothing here keeps
     * thirdApp_size or popup_size equal to the list lengths.
     */
    private int thirdApp_size;
    private ArrayList<PopupItem> popup_list;
    private ArrayList<BannerItem> banner_list;
    private int popup_size;
    private AppVersionInfo appver_info;
    private int first_login_cash;
    private MileageInfo cashMileage;
    private String mileage_rate;
    private String cash_push_status;
    /**
     * Never read alone: isShowLuckyBox requires both this and isLuckyIng to be true.
     */
    private boolean showLuckyBox;
    private boolean isLuckyIng;
    private String mmc_type;
    private String traffic_light_ver_dae_gu;

    /**
     * aero arrives as text and is parsed by getAeroType, while nature and cartoon are ints
     * returned unchanged.
     */
    private String aero;
    private String aa_flag;
    /**
     * Only getAi_Flag reads ai_flag, collapsing it to "1" or "0"; aa_flag gets no such mapping.
     */
    private String ai_flag;
    private int nature;
    private int cartoon;
    /** 인공지능 대화 기능 플래그 */
    private boolean gen_ai_flag;
    /** 인공지능 대화 최대 대화 저장 토큰 수 */
    private int gen_ai_max_token;
    /** 인공지능 대화 기능 GPT 모델 번호 */
    private int gpt_model;
    private String disabledFBAnalytics;
    private String disabledFBAnalyticsAgent;
    private String airbotAuthKey;
    private String inaviAuthKey;
    // HUD 제어
    private boolean hud_open_type;
    private String bb_flag;
    private boolean on_air_mode;

    /**
     * Sunrise and sunset are passed on as raw strings; nothing here parses or validates them.
     */
    public String getSunrise() { return sunrise; }
    public String getSunset() { return sunset; }

    /**
     * 공지사항 URL 주소 반환
     * @return 공지사항URL 주소
     */
    public String getNoticeList_url() { return noticeList_url; }

    /**
     * 가이드포인트 설정정보 반환
     */
    public GuidePointInfo getGp_info() { return gp_info; }

    public String getFaq_url() {
        return faq_url;
    }
    public String getFaq_new_url() {
        return faq_new_url;
    }
    public String getReportNoticeUrl() {
        return report_notice_url;
    }
    public String getReport_url() {
        return faq2_url;
    }

    public String getTipList_url() { return tipList_url; }
    public String getVoc_main_url() { return voc_main_url; }
    public String getVoc_search_url() { return voc_search_url; }

    public String getOtherData_ver() { return otherData_ver; }
    public String getTotal_ver() { return total_ver; }

    public String getSearchHint() { return searchHint; }
    /** DCode URL 주소 반환 */
    public String getDcodeUrl() { return dcode_url; }
    /** ai_flag 가 "1" 이면 "1", 그 외에는 "0" 반환 */
    public String getAi_Flag() { return TextUtils.equals(ai_flag, "1") ? "1" : "0"; }
    public String getCtt_idx_url() { return ctt_idx_url; }
    /** 속도정보 주소 반환 */
    public String getCtt_speed_url() { return ctt_speed_url; }
    /** SMSShare URL 주소 반환 */
    public String getSmsshare_url() { return smsshare_url; }
    public String getApp_url() { return app_url; }
    public String getDp_event_url() { return dp_event_url; }
    /** 최근주행 정보 반환*/
    public DrivingHistory getLastDrivingHis() { return lastDrivingHis; }
    public EventInfo getEvent_info() { return event_info; }
    public String getEvent_flag() { return event_flag; }
    public String getDp_flag() { return dp_flag; }
    public String getAa_flag() { return aa_flag; }
    public ArrayList<ResAdUnitID> getAdUnitList() {return ad_unit_list;}
    public boolean getOrdaFlag() { return orda_flag; }
    /**
     * Reports skp_ad_status under a different name; false when unset.
     */
    public boolean getSkpOpen() {
        return skp_ad_status;
    }
    public ArrayList<ResThirdApp> getThirdApp_list() {return thirdApp_list;}
    public int getThirdApp_size() {return thirdApp_size;}
    public int getPopup_size() {return popup_size;}
    public ArrayList<PopupItem> getPopup_list() {return popup_list;}
    public ArrayList<BannerItem> getBannerList() {return banner_list;}
    public AppVersionInfo getAppver_info() { return appver_info; }
    public String getAuth_key() { return auth_key; }
    public String getPushStatus() { return push_status; }
    public int getFirstLoginCash() {return first_login_cash;}

    public MileageInfo getCashMileage(){
        return cashMileage;
    }

    public String getCashPushStatus(){
        return cash_push_status;
    }

    public String getMileage_rate(){
        return mileage_rate;
    }

    /**
     * Example: "42" gives 42; null, "" or "4a" make parseInt throw NumberFormatException, which
     * the inner catch logs and maps to 0.
     */
    public int getNotice_LastIdx() {
        try {
            try {
                return Integer.parseInt(notice_LastIdx);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } catch (Throwable ignored) {
        }
        // Reached only when the outer catch swallows a Throwable thrown from the inner catch
        // block, such as from printStackTrace; the result is 0 there as well.
        return 0;
    }

    public int getNotice_size() {
        return notice_size;
    }

    public String getMmc_type() {
        return mmc_type;
    }

    public String getTrafficLightVerDaeGu() {
        return traffic_light_ver_dae_gu;
    }

    public int getAeroType(){
        // Null and empty strings return 0 without attempting a parse.
        if(aero != null && !aero.isEmpty()){
            try{
                // Any parse failure, e.g. "2.5" or "abc", is swallowed silently and falls through
                // to 0; "3" returns 3.
                return Integer.parseInt(aero);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /** 인공지능 대화 기능 플래그 */
    public boolean getAiFlag() {
        return gen_ai_flag;
    }
    /** 인공지능 대화 최대 대화 저장 토큰 수 */
    public int getAiMaxToken(){
        return gen_ai_max_token;
    }

    public int getNatureType(){
        return nature;
    }

    public int getCartoonType(){
        return cartoon;
    }

    public int getGptModel(){
        return gpt_model;
    }

    public String getTrafficSummary_url() { return trafficSummary_url; }

    public MapInfo getMap_info() { return map_info_new; }

    public boolean getHudOpenType() { return hud_open_type; }

    /**
     * 회원 로그인 Url
     * NonNull
     * @return Url String, 값이 없으면 빈 문자열
     */
    @NotNull
    public String getMemberLoginUrl() {
        // Maps null to an empty string so callers never get null; an empty or blank value from the
        // data is passed through unchanged.
        return memberLoginUrl == null ? "" : memberLoginUrl;
    }

    public String getLoginInfo() { return loginInfo; }

    public String getDisabledFBAnalytics() {
        return disabledFBAnalytics;
    }

    public String getDisabledFBAnalyticsAgent() {
        return disabledFBAnalyticsAgent;
    }

    public String getAirbotAuthKey() { return airbotAuthKey; }

    public String getInaviAuthKey() { return inaviAuthKey; }

    public String getApp_url_onestore() {
        return app_url_onestore;
    }

    public String getVerify_flag() { return verify_flag; }

    public String getVerify_msg() {
        return verify_msg;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // No field is deep-copied here, so the ArrayList fields and nested objects are left as
        // super.clone copies them; with Object.clone's shallow copy, the clone shares them with
        // the original.
        ServiceGateConfig serviceGateConfig = (ServiceGateConfig) super.clone();

        return serviceGateConfig;
    }


    public boolean isShowLuckyBox(){
        // Both flags must be true; e.g. showLuckyBox true with isLuckyIng false returns false.
        return showLuckyBox && isLuckyIng;
    }

    public String getBb_flag() {
        return bb_flag;
    }

    /**
     * Returns on_air_mode as stored; false when unset.
     */
    public boolean getOnAIRMode(){
        return on_air_mode;
    }
}
