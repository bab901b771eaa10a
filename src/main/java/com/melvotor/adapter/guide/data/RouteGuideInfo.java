/*
 * Holds one snapshot of route guidance: next turn type, distance and time to it, lane count, speed
 * limit, heading, road name, status, remaining distance, the next turn point and its distance,
 * plus leftX and topY. The constructor calls reset, so a new object starts with every int at 0 and
 * roadName null. The setters store values unchanged, so one instance can be refilled for each
 * update.
 */
package com.melvotor.adapter.guide.data;

public class RouteGuideInfo {
    /**
     * 다음 회전 유형
     */
    public int turnType;

    /**
     * 현재 턴 포인트까지 남은 거리
     */
    public int distance;

    /**
     * 현재 턴 포인트까지 소요 될 것으로 예상 되는 시간
     */
    public int time;

    /**
     * 도로별 레인 카운트
     */
    public int laneCount;

    /**
     * 현재 링크의 제한 속도.
     */
    public int speed;

    /**
     * 진행 방향
     */
    public int heading;


    /**
     * 현재 주행중인 도로명
     */
    public String roadName;

    /**
     * 상태 값
     */
    public int status;

    /**
     * 남은 거리
     */
    public int remainDistance;


    /**
     * 다음 회전 지점 좌표 X
     */
    public int nextX;

    /**
     * 다음 회전 지점 좌표 Y
     */
    public int nextY;

    /**
     * 다음 회전 지점까지의 거리
     */
    public int nextDistance;

    /**
     * leftX and topY are stored as given and cleared by reset; nothing in this class derives them
     * from the next-turn coordinates.
     */
    public int leftX;

    public int topY;

    public String getRoadName() {
        return this.roadName;
    }

    public int getLeftX() {
        return this.leftX;
    }

    public int getTopY() {
        return this.topY;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setLeftX(int leftX) {
        this.leftX = leftX;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public int getTurnType() {
        return this.turnType;
    }

    public int getRemainDistance() {
        return this.remainDistance;
    }

    public int getNextY() {
        return this.nextY;
    }

    public int getNextDistance() {
        return this.nextDistance;
    }

    public int getNextX() {
        return this.nextX;
    }

    /**
     * distance and nextDistance are separate fields with separate setters, and nothing here keeps
     * them equal or ordered.
     */
    public int getDistance() {
        return this.distance;
    }

    public int getTime() {
        return this.time;
    }

    public int getLaneCount() {
        return this.laneCount;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getHeading() {
        return this.heading;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Sets every int to 0 and roadName to null rather than an empty string, so getRoadName on a
     * new or reset object returns null.
     */
    public void reset() {
        this.leftX = 0;
        this.topY = 0;
        this.turnType = 0;
        this.distance = 0;
        this.time = 0;
        this.laneCount = 0;
        this.speed = 0;
        this.heading = 0;
        this.roadName = null;
        this.nextX = 0;
        this.nextY = 0;
        this.nextDistance = 0;
        this.status = 0;
        this.remainDistance = 0;
    }

    public void setTurnType(int TurnType) {
        this.turnType = TurnType;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setNextX(int nextX) {
        this.nextX = nextX;
    }

    public void setNextY(int nextY) {
        this.nextY = nextY;
    }

    public void setNextDistance(int nextDistance) {
        this.nextDistance = nextDistance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * All starting values come from reset, and they match Java's own zero and null defaults for
     * these field types.
     */
    public RouteGuideInfo() {
        reset();
    }
}
