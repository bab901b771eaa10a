/*
 * Holds the server's SNS login reply on top of ResBase: SNS identity, profile fields, car and fuel
 * preferences, running totals and a tutorial flag. Every field is private and only getters exist,
 * so values can be filled only through reflection, as JSON mappers do, and callers can only read
 * them.
 */
package com.melvotor.socialmedia.data;

import com.melvotor.adapter.search.rsearch.ResBase;

public class ResSnsLogin extends ResBase {

    public String getSnsType() {
        return snsType;
    }

    public String getSnsKey() {
        return snsKey;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Primitive boolean, so it reads as false when never filled.
     */
    public boolean getSnsRegPopUpFlag() {
        return snsRegPopUpFlag;
    }

    public String getCarMark() {
        return car_mark;
    }

    public String getHipass() {
        return hipass;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCarType() {
        return car_type;
    }

    public String getOilType() {
        return oil_type;
    }

    public String getOilStation() {
        return oil_station;
    }

    /**
     * Primitive long, so it reads as 0 when never filled, as does total_point.
     */
    public long getTotalDistance() {
        return total_distance;
    }

    public long getTotalPoint() {
        return total_point;
    }
    public String getCarNum() {
        return carNum;
    }

    public boolean getTutoComplete() {
        return tutoComplete;
    }

    public String getBirthTime() {
        return birthTime;
    }

    /**
     * Returns the sL field, whose name differs from this getter's.
     */
    public String getBirthDateType() {
        return sL;
    }

    private String snsType;

    private String snsKey;

    private String birthday;

    private String gender;

    private boolean snsRegPopUpFlag;

    private String car_mark;

    private String hipass;

    private String discount;

    private String car_type;

    private String oil_type;

    private String oil_station;

    private String carNum;

    private long total_distance;

    private long total_point;

    private boolean tutoComplete;

    private String birthTime;

    // Field name matches the response key
    private String sL;
}
