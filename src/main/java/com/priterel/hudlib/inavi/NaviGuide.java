/*
 * Holds one set of guidance values as public fields, three stored as bytes and the rest as ints.
 * Each field has a plain getter and setter that neither check nor convert, and code can also write
 * the fields directly. The no-argument constructor leaves every value at zero.
 */
package com.priterel.hudlib.inavi;

public class NaviGuide {
    /**
     * kind, direction and priority are bytes, so only -128 to 127 fit. A larger int cast into one
     * wraps, for example 200 becomes -56.
     */
    public byte kind = 0;
    public int lane = 0;
    public int angle = 0;
    public int roadType = 0;
    public byte direction = 0;
    public int remainDistance = 0;
    public int remainTime = 0;
    public int speedLimit = 0;
    public int cameraDistance = 0;
    public int totalDistance = 0;
    public byte priority = 0;

    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getCameraDistance() {
        return cameraDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public byte getDirection() {
        return direction;
    }

    public byte getKind() {
        return kind;
    }

    public byte getPriority() {
        return priority;
    }

    public int getLane() {
        return lane;
    }

    public int getAngle() {
        return angle;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setCameraDistance(int cameraDistance) {
        this.cameraDistance = cameraDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public NaviGuide() {
    }

    /**
     * Arguments follow field declaration order, not getter order: kind, lane, angle, roadType,
     * direction, remainDistance, remainTime, speedLimit, cameraDistance, totalDistance, priority.
     * The int parameters share one type, so swapping two still compiles.
     */
    public NaviGuide(byte kind, int lane, int angle, int roadType, byte direction, int remainDistance, int remainTime, int speedLimit, int cameraDistance, int totalDistance, byte priority) {
        this.kind = kind;
        this.lane = lane;
        this.angle = angle;
        this.roadType = roadType;
        this.direction = direction;
        this.remainDistance = remainDistance;
        this.remainTime = remainTime;
        this.speedLimit = speedLimit;
        this.cameraDistance = cameraDistance;
        this.totalDistance = totalDistance;
        this.priority = priority;
    }
}
