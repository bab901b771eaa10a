/*
 * Holds a full service gate response: service URLs, flags, version data, nested records, and lists
 * of banners, popups and third-party apps. It extends ResBase and is Cloneable, so
 * ServiceGateInfos can keep its own copy. Most members are plain getters. A few shape their
 * result: isShowLuckyBox combines two flags, and getMemberLoginUrl turns null into an empty
 * string. getNotice_LastIdx and getAeroType parse Strings and fall back to 0. getAi_Flag reduces
 * its field to "1" or "0".
 */
package com.melvotor.adapter.servicegate.data;

import android.text.TextUtils;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.melvotor.download.data.ResGpInfo;
import com.melvotor.download.data.ResMapInfo;

import java.util.ArrayList;

/**
 * Cloneable lets a clone call that reaches Object.clone succeed.
 * ServiceGateInfos.setResServiceGate depends on this and clears its copy if cloning fails.
 */
public class ResServiceGate extends ResBase implements Cloneable {

    private String auth_key;
    private ResLastDrivingHis lastDrivingHis;
    private ResCashMileage cashMileage;
    private String loginInfo;
    private ResAppVerInfo appver_info;
    private String app_url;
    private String app_url_onestore;
    private String ctt_speed_url;
    private String ctt_idx_url;
    private String dcode_url;
    private String searchHint;
    private String aero;   // 항공사진 사용자 그룹
    private int cartoon;
    private int nature;

    private boolean showLuckyBox;
    private boolean isLuckyIng;

    private String disabledFBAnalytics; // Disabled Facebook Analytics 사용자 설정 여부
    private String disabledFBAnalyticsAgent; // Disabled Facebook Analytics AgentVersion 확인

    private String memberLoginUrl;
    private String otherData_ver;

    /**
     * True only when both flags are set. For example, showLuckyBox true with isLuckyIng false
     * gives false.
     */
    public boolean isShowLuckyBox() {
        return showLuckyBox && isLuckyIng;
    }

    public String getDisabledFBAnalytics() {return disabledFBAnalytics; }

    public String getDisabledFBAnalyticsAgent() { return disabledFBAnalyticsAgent; }

    /**
     * Never returns null, so callers can use the result without a null check.
     */
    public String getMemberLoginUrl() {
        return memberLoginUrl != null ? memberLoginUrl : "";
    }

    public String getOtherData_ver() {
        return otherData_ver;
    }

    private String mileage_rate;
    /**
     * The size is kept apart from thirdApp_list and is not checked against the list length here;
     * notice_size and popup_size work the same way.
     */
    private int thirdApp_size;

    private ArrayList<ResThirdApp> thirdApp_list;

    private ResEventInfo event_info;
    private String event_flag;
    private String dp_flag;
    private String sunrise;
    private String sunset;
    private ResGpInfo gp_info;
    private ResMapInfo map_info_new;
    private String dp_event_url;

    private String total_ver;
    // VOC 관련
    private String voc_main_url;
    private String voc_search_url;
    private String smsshare_url;
    private String trafficSummary_url;

    private String mmc_type;
    private String ai_flag;
    private String aa_flag;
    private String bb_flag;
    private int notice_size;
    /**
     * ServiceGateAdapter.updateLatelyNotice reads the idx of element 0 of this list as the newest
     * notice number.
     */
    private ArrayList<ResBannerInfo> banner_list;
    private String notice_LastIdx;
    private String noticeList_url;

    private String noticeDetail1_url;
    private String noticeDetail2_url;
    private String noticeDetail3_url;
    private String noticeDetail4_url;
    private String noticeDetail5_url;

    private int popup_size;
    private ArrayList<ResPopupInfo> popup_list;

    private String tipList_url;
    private String faq_url;
    private String faq2_url;

    private String verify_flag;
    private String verify_msg;

    public String getMileage_rate() {
        return mileage_rate;
    }

    public String getSearchHint() { return searchHint; }

    public ResCashMileage getCashMileage() { return cashMileage; }

    public ResLastDrivingHis getLastDrivingHis() { return lastDrivingHis; }

    public String getAuth_key() {
        return auth_key;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public ResAppVerInfo getAppver_info() {
        return appver_info;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getApp_url_onestore() {
        return app_url_onestore;
    }

    public String getCtt_speed_url() {
        return ctt_speed_url;
    }

    public String getCtt_idx_url() {
        return ctt_idx_url;
    }

    public String getDp_event_url() {
        return dp_event_url;
    }

    public int getNotice_size() {
        return notice_size;
    }

    public ArrayList<ResBannerInfo> getBannerList() {
        return banner_list;
    }

    /**
     * Any failure gives 0: null or "abc" raises NumberFormatException, which is caught and
     * printed. "12" gives 12, but " 12" with a space gives 0. The Throwable branch also turns
     * errors into 0.
     */
    public int getNotice_LastIdx() {
        try {
        return Integer.parseInt(notice_LastIdx);
    } catch (Exception e) { e.printStackTrace();
            return 0;}
        catch (Throwable e) {
            return 0; }
    }

    public String getNoticeList_url() {
        return noticeList_url;
    }

    /**
     * Null or empty returns 0 without parsing. "2" gives 2, and a non-numeric value gives 0.
     */
    public int getAeroType() {
        if(aero != null && !aero.isEmpty()) {
            try {
                return Integer.parseInt(aero);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getCartoonType() {
        return cartoon;
    }

    public int getNatureType() {
        return nature;
    }

    public String getTipList_url() {
        return tipList_url;
    }

    public String getFaq_url() {
        return faq_url;
    }

    /**
     * Backed by faq2_url, despite the getter's name.
     */
    public String getReport_url() {
        return faq2_url;
    }

    public String getVoc_main_url() {
        return voc_main_url;
    }

    public String getVoc_search_url() {
        return voc_search_url;
    }

    public String getSmsshare_url() {
        return smsshare_url;
    }

    public String getTrafficSummary_url() { return trafficSummary_url; }

    public int getPopup_size() {
        return popup_size;
    }

    public ArrayList<ResPopupInfo> getPopup_list() {
        return popup_list;
    }

    public String getBb_flag() {
        return bb_flag;
    }

    public String getAa_flag() {
        return aa_flag;
    }

    public String getVerify_flag() {
        return verify_flag;
    }

    public String getVerify_msg() {
        return verify_msg;
    }

    public int getThirdApp_size() {
        return thirdApp_size;
    }

    public ArrayList<ResThirdApp> getThirdApp_list() {
        return thirdApp_list;
    }

    public String getEvent_flag() {
        return event_flag;
    }

    public ResEventInfo getEvent_info() {
        return event_info;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * Backed by map_info_new.
     */
    public ResMapInfo getMap_info() {
        return map_info_new;
    }

    public ResGpInfo getGp_info() {
        return gp_info;
    }

    public String getTotal_ver() {
        return total_ver;
    }

    public String getMmc_type() {
        return mmc_type;
    }

    /**
     * Only an exact "1" gives "1"; null, "", "Y" and "01" all give "0". TextUtils.equals accepts
     * null on either side.
     */
    public String getAi_Flag() {
        return TextUtils.equals(ai_flag, "1") ? "1" : "0";
    }

    public String getDp_flag() {
        return dp_flag;
    }


    public String getDcodeUrl() {
        return dcode_url;
    }

    /**
     * Made public so ServiceGateInfos can call it. It only forwards to super.clone, so no list or
     * nested record is copied here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
