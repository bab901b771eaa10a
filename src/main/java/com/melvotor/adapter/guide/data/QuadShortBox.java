/*
 * Holds a box as four short coordinates, a min and max for both X and Y, all starting at 0. reset
 * zeroes all four, and each setter stores its value as given.
 */
package com.melvotor.adapter.guide.data;

public class QuadShortBox {
    public short maxX = 0,  maxY = 0;
    public short minY = 0, minX = 0;

    public QuadShortBox() {
    }

    public short getMaxX() {
        return maxX;
    }

    public short getMaxY() {
        return maxY;
    }

    public short getMinY() {
        return minY;
    }

    public short getMinX() {
        return minX;
    }

    public void reset() {
        maxX = maxY = minY = minX = 0;
    }

    public void setMaxX(short maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(short maxY) {
        this.maxY = maxY;
    }

    public void setMinY(short minY) {
        this.minY = minY;
    }

    public void setMinX(short minX) {
        this.minX = minX;
    }
}
