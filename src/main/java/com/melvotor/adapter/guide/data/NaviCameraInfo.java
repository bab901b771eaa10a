/*
 * Describes one enforcement camera: type, speed limit, alert time, angle and distance, map and
 * link ids, X and Y coordinates, a name id, section type, average and recommended speeds, and two
 * extra ints. reset zeroes every field and allocates a new Point, and the constructor calls it, so
 * point is never null after construction. getPoint writes the current coordinates into that Point
 * before returning it, and clone gives each copy its own Point.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

/**
 * 안심 단속 VO
 */
public class NaviCameraInfo implements Cloneable {

    /**
     * 안심단속 타입(CAMERA_SPEED, CAMERA_NOPARKING, CAMERA_SPECIAL, CAMERA_BUS, CAMERA_CHILD_SECTON, CAMERA_SPEED_SECTION)
     */
    public char mCType;

    /**
     * 제한 속도
     */
    public char mCSpeedLimit;

    /**
     * 카메라 알림 시간
     */
    public short mSTime;

    /**
     * 알림 각도
     */
    public short mSAngle;

    /**
     * 알림 거리
     */
    public int mSDistance;

    /**
     * 안심단속 위치한 MAP ID
     */
    public short mSMapID;

    /**
     * 안심단속 위치한 LINK ID
     */
    public short mSLinkID;

    /**
     * 단속 지점 X 좌표
     */
    public int mNX;

    /**
     * 단속 지점 Y 좌표
     */
    public int mNY;

    /**
     * DB 명칭을 위한 ID 값
     */
    public int mNID;

    /**
     * 구간 정보
     */
    public int roadType;

    /**
     * 평균 속도
     */
    public short mAvrSpeed;

    /**
     * 권장 속도
     */
    public short mRecSpeed;

    /**
     * 카메라 부가 정보1
     */
    public int extraA;

    /**
     * 카메라 부가 정보2
     */
    public int extraB;

    /**
     * 카메라 x, y position
     */
    public Point point;

    public NaviCameraInfo() {
        reset();
    }

    public void setExtraA(int extraA) {
        this.extraA = extraA;
    }

    public int getExtraB() {
        return extraB;
    }

    public int getRoadType() {
        return roadType;
    }

    public void reset()	{
        mCType = (char)0;
        mCSpeedLimit = (char)0;
        mSTime = (short)0;
        mSAngle = (short)0;
        mSDistance = 0;
        mSMapID = (short)0;
        mSLinkID = (short)0;
        mNX = 0;
        mNY = 0;
        mNID = 0;
        roadType = 0;
        mAvrSpeed = (short)0;
        mRecSpeed = (short)0;
        extraA = 0;
        extraB = 0;
        // A new Point is made on every reset, so a Point handed out earlier by getPoint no longer
        // tracks this object after a reset.
        point = new Point();
    }

    public void setExtraB(int extraB) {
        this.extraB = extraB;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public short getSAngle() {
        return mSAngle;
    }

    public short getAvrSpeed() {
        return mAvrSpeed;
    }

    public int getSDistance() {
        return mSDistance;
    }

    public int getNId() {
        return mNID;
    }

    public short getSLinkId() {
        return mSLinkID;
    }

    public short getSMapId() {
        return mSMapID;
    }

    /**
     * Returns the internal Point itself after copying mNX and mNY into it. A caller holding that
     * Point sees changes made by later getPoint calls, and writing to it does not change mNX or
     * mNY.
     */
    public Point getPoint() {
        point.set(mNX,mNY);
        return point;
    }

    public short getRecSpeed() {
        return mRecSpeed;
    }

    public char getCSpeedLimit() {
        return mCSpeedLimit;
    }

    public short getSTime() {
        return mSTime;
    }

    public char getCType() {
        return mCType;
    }

    public int getExtraA() {
        return extraA;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every primitive field. point is then replaced with a new Point copied
        // from this one, so the two objects do not share coordinates.
        NaviCameraInfo naviCameraInfo = (NaviCameraInfo) super.clone();
        naviCameraInfo.point = new Point(this.point);
        return naviCameraInfo;
    }

    public void setSAngle(short mSAngle) {
        this.mSAngle = mSAngle;
    }

    public void setAvrSpeed(short avrSpeed) {
        this.mAvrSpeed = avrSpeed;
    }

    public void setCType(char mCType) {
        this.mCType = mCType;
    }

    /**
     * Takes a short but stores it into the int mSDistance, so only distances from -32768 to 32767
     * can be set through this method.
     */
    public void setSDistance(short distance) {
        mSDistance = distance;
    }

    public void setNId(int nId) {
        mNID = nId;
    }

    public void setSLinkId(short sLinkId) {
        mSLinkID = sLinkId;
    }

    public void setSMapId(short sMapId) {
        mSMapID = sMapId;
    }

    /**
     * Updates only mNX and mNY; point picks them up on the next getPoint call.
     */
    public void setXY(int x, int y) {
        mNX = x;
        mNY = y;
    }

    public void setRecSpeed(short recspeed) {
        mRecSpeed = recspeed;
    }

    public void setCSpeedLimit(char mCSpeedLimit) {
        this.mCSpeedLimit = mCSpeedLimit;
    }

    public void setSTime(short mSTime) {
        this.mSTime = mSTime;
    }

    @Override
    public String toString() {
        // The char fields are cast to int so their numeric codes print rather than characters;
        // extraA, extraB and point are left out.
        return "NaviCameraInfo{" +
                "mCType=" + (int)mCType +
                ", mCSpeedLimit=" + (int)mCSpeedLimit +
                ", mSTime=" + mSTime +
                ", mSAngle=" + mSAngle +
                ", mSDistance=" + mSDistance +
                ", mSMapID=" + mSMapID +
                ", mSLinkID=" + mSLinkID +
                ", mNX=" + mNX +
                ", mNY=" + mNY +
                ", mNID=" + mNID +
                ", mRoadType=" + roadType +
                ", mAvrSpeed=" + mAvrSpeed +
                ", mRecSpeed=" + mRecSpeed +
                '}';
    }
}
