/*
 * Holds a user's profile as a SearchResponse subtype: point and distance totals, birthday and
 * gender, car, fuel and pass details, the SNS link, and many route and alert display settings. The
 * class only offers getters and nothing in it assigns a field, so values must be filled from
 * outside through field access such as reflection. Several getters rename their field, turning
 * snake_case such as total_point into getTotalPoint and sL into getBirthDateType.
 */
package com.melvotor.socialmedia.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class UserProfile2 extends SearchResponse {

    /**
     * A primitive long, so an absent value reads as 0 and cannot be told apart from a real zero;
     * total_distance behaves the same.
     */
    private long total_point;
    private String gender;
    private String birthday ;
    private String car_type;
    private String car_mark;

    private String hipass;
    private String birthTime;
    // 생년월일 구분 (field name is the JSON key)
    private String sL;
    private String discount;
    private String mainRecentPlaces;
    private String carNum;
    /**
     * Primitive booleans default to false, so a missing value looks the same as an explicit false,
     * for this field and for snsRegPopUpFlag.
     */
    private boolean tutoComplete;
    private boolean snsRegPopUpFlag;
    private String driveLineColor;
    private String defaultRouteOption; // 경로 옵션 설정
    private String realTimeTraffic;      // 실시간 교통정보
    private String onlyCamera;                 // 단속카메라 표시 옵션
    /**
     * These three settings, like the commented ones around them, are kept as String rather than
     * boolean, so callers must compare the text value.
     */
    private String crckdIntrv;
    private String fallStSect;
    private String entrnGrtrr;
    private String wldlfSnctr;                 // 야생동물보호구간
    private String acdntBndln;                   // 사고다발구간
    private String bxtSpEnfrc;                  // 박스형이동식구간 단속
    private String mbSpdEnfrc;                 // 이동식 단속
    private String rlrdCrsng;                  // 철도건널목
    private String sharpCurve;                    // 급커브구간
    private String ovrldCntrl;
    private String speedBump;                    // 과속방지턱 구간
    private String trfclCmr;                  // 신호위반 카메라
    private String chlEldRsr;                  // 어린이보호구역
    private String oil_type;
    private String oil_station;
    private long total_distance;
    private String snsType;
    private String snsKey;
    private String onAirBenefits;
    private String issueReport;

    public String getWldlfSnctr() {
        return wldlfSnctr;
    }

    public String getAcdntBndln() {
        return acdntBndln;
    }

    public String getBxtSpEnfrc() {
        return bxtSpEnfrc;
    }

    public String getMbSpdEnfrc() {
        return mbSpdEnfrc;
    }

    public String getRlrdCrsng() {
        return rlrdCrsng;
    }

    public String getSharpCurve() {
        return sharpCurve;
    }

    public String getOvrldCntrl() {
        return ovrldCntrl;
    }

    public String getBirthTime() {
        return birthTime;
    }

    /**
     * Exposes sL under a readable getter name while the field keeps its short name.
     */
    public String getBirthDateType() {
        return sL;
    }

    public String getTrfclCmr() {
        return trfclCmr;
    }


    public String getChlEldRsr() {
        return chlEldRsr;
    }

    public String getCrckdIntrv() {
        return crckdIntrv;
    }

    public String getFallStSect() {
        return fallStSect;
    }

    public String getEntrnGrtrr() {
        return entrnGrtrr;
    }

    public String getDriveLineColor() {
        return driveLineColor;
    }

    public boolean getTutoComplete() {
        return tutoComplete;
    }

    public boolean getSnsRegPopUpFlag() {
        return snsRegPopUpFlag;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getOnlyCamera() {
        return onlyCamera;
    }

    public String getRealTimeTraffic() {
        return realTimeTraffic;
    }

    public String getMainRecentPlaces() {
        return mainRecentPlaces;
    }



    public String getDefaultRouteOption() {
        return defaultRouteOption;
    }



    public String getDiscount() {
        return discount;
    }

    public String getHipass() {
        return hipass;
    }

    public String getSpeedBump() {
        return speedBump;
    }

    /**
     * Returns the snake_case field oil_station under a camelCase name; getOilType,
     * getTotalDistance, getTotalPoint, getCarType and getCarMark do the same.
     */
    public String getOilStation() {
        return oil_station;
    }

    public String getOilType() {
        return oil_type;
    }

    public String getOnAirBenefits() {
        return onAirBenefits;
    }

    public String getIssueReport() {
        return issueReport;
    }


    public String getSnsKey() {
        return snsKey;
    }

    public String getSnsType() {
        return snsType;
    }

    public long getTotalDistance() {
        return total_distance;
    }

    public long getTotalPoint() {
        return total_point;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returned exactly as stored with no date parsing here, so the format is whatever was filled
     * in, and null when absent.
     */
    public String getBirthday() {
        return birthday;
    }


    public String getCarType() {
        return car_type;
    }

    public String getCarMark() {
        return car_mark;
    }
}
