/*
 * Read-only mileage figures from the service gate response: total mileage and today's goal and
 * driven distances. Each double reads 0.0 until it is filled.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResCashMileage implements NaviObj {

    private double totalMileage;        // 총 누적 마일리지
    private double dailyGoalDistance;   // 당일 목표 주행거리
    private double dailyDistance;       // 당일 주행거리

    public double getTotalMileage() {
        return totalMileage;
    }

    public double getDailyGoalDistance() {
        return dailyGoalDistance;
    }

    public double getDailyDistance() {
        return dailyDistance;
    }

}
