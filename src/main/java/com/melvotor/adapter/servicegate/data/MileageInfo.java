/*
 * Read-only mileage figures kept as doubles; with no setters or declared constructor, each is 0.0
 * unless assigned from outside the class.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

/**
 * 마일리지 서버 데이타 클래스
 */
public class MileageInfo implements Marker {
    private double totalMileage;
    private double dailyDistance;
    private double dailyGoalDistance;

    public double getDailyDistance() {return dailyDistance;}
    public double getDailyGoalDistance() {return dailyGoalDistance;}
    public double getTotalMileage() {return totalMileage;}
}
