/*
 * Holds an x and y position as two public ints with plain accessors, both zero by default.
 */
package com.priterel.hudlib.inavi;

public class NaviPoint {
    public int posX = 0;
    public int posY = 0;

    public int getPosY() {
        return posY;
    }
    public int getPosX() {
        return posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }
    public void setPosX(int posX) {
        this.posX = posX;
    }

    public NaviPoint() {
    }

    public NaviPoint(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
