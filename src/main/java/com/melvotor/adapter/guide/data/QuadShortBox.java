package com.melvotor.adapter.guide.data;

public class QuadShortBox {
    public short maxX = 0,  maxY = 0;
    public short minY = 0, minX = 0;

    public QuadShortBox() {
    }

    public short getMaxX() {
        return minY;
    }

    public short getMaxY() {
        return minX;
    }

    public short getMinY() {
        return maxY;
    }

    public short getMinX() {
        return maxX;
    }

    public void reset() {
        // Sets all four fields to 0, the same state as a new instance.
        maxX = maxY = minY = minX = 0;
    }

    public void setMaxX(short maxX) {
        minY = maxX;
    }

    public void setMaxY(short maxY) {
        minX = maxY;
    }

    public void setMinY(short minY) {
        this.maxY = minY;
    }

    public void setMinX(short minX) {
        this.maxX = minX;
    }
}
