package com.melvotor.utils;

/**
 * Mutable snapshot of navigation state with public fields. init() resets every field.
 */
public class GPSModeInfo {
    public char camType;    //카메라 타입
    public int camDistance; //카메라 거리
    public int camSpeedLimit;   //카메라 제한 속도
    public int curSpeed;        //현재 속도
    public String curPosAddr;   //현재 위치 주소
    public int isGPSOn;
    public float nAccuracy;

    // heading 정보
    public int heading;

    // 안내 관련		----->>>
    public String crossName;    // UI에 표시할 교차로
    public int turnGuideCode;   // 턴 안내 코드 값
    public int m_nRemainTime;   // 남은 시간
    public int m_nRemainDistance;     //  남은 거리
    public int roadType;

    public int year;
    public int month;
    public int day;

    public int hour;
    public int minute;
    public int sec;

    public int carPositionX, carPositionY;
    public boolean bOverSpeed = false;
    public String directionName;    // 경로 전용 UI에 표시할 현재 도로 명


    public int mapMoveCenterX, mapMoveCenterY;	// 맵 이동에 의해 결정된 center

    public String RID;

    // 경로
    public boolean bRouteExist;
    public int turnGuideDistance;   //  교차로 까지 거리
    public int destinationX, destinationY;

    // 네비게이션 좌표
    public int networkCurX;
    public int NetworkCurY;


    /**
     * Strings reset to "" rather than null. The date and time reset to 9999/1/1 12:12:00 rather
     * than zeros.
     */
    public void init() {

        camType = 0;
        camDistance = 0;
        camSpeedLimit = 0;
        curSpeed = 0;
        curPosAddr = "";
        isGPSOn = 0;
        heading = 0;
        turnGuideCode = 0;
        turnGuideDistance = 0;
        crossName = "";
        year = 9999;
        month = 1;
        day = 1;
        hour = 12;
        minute = 12;
        sec = 0;
        bOverSpeed = false;
        roadType = 0;
        directionName = "";
        carPositionX = 0;
        carPositionY = 0;
        mapMoveCenterX = 0;
        mapMoveCenterY = 0;
        destinationX = 0;
        destinationY = 0;
        networkCurX = 0;
        NetworkCurY = 0;
        bRouteExist = false;
        nAccuracy = 0.0f;

        RID = "";
        m_nRemainTime = 0;
        m_nRemainDistance = 0;
    }
}
