/*
 * Holds one state record as public fields with plain, unchecked accessors, all zero by default.
 * flag is a byte and every other field is an int.
 */
package com.priterel.hudlib.inavi;

public class NaviState {
    public int code = 0;
    /**
     * This position pair is separate from NaviPoint, and nothing in this code keeps the two in
     * sync inside a NaviPacket.
     */
    public int posX = 0;
    public int posY = 0;
    public byte flag = 0;
    public int distance = 0;
    public int time = 0;
    public int turnType = 0;

    public int getPosY() {
        return posY;
    }

    public byte getFlag() {
        return flag;
    }

    public int getCode() {
        return code;
    }

    public int getPosX() {
        return posX;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public NaviState() {
    }

    /**
     * Parameter order is code, posX, posY, flag, distance, time, turnType. The six int parameters
     * can be swapped without a compile error.
     */
    public NaviState(int code, int posX, int posY, byte flag, int distance, int time, int turnType) {
        this.code = code;
        this.posX = posX;
        this.posY = posY;
        this.flag = flag;
        this.distance = distance;
        this.time = time;
        this.turnType = turnType;
    }
}
