/*
 * Stores one point's map coordinates together with four short values and five char values, each
 * with a getter and setter pair. The constructor calls reset(), so every field starts at zero.
 * isValid() reports whether the coordinates have been filled with positive values.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class GuidePointInfo {
    public int pointX;
    public int pointY;
    public short valueA;
    public short valueB;
    public short valueC;
    public short valueD;
    public char charA;
    public char charB;
    public char charC;
    public char charD;
    public char charE;

    public GuidePointInfo() {
        reset();
    }

    public char getCharC() {
        return charC;
    }

    public char getCharD() {
        return charD;
    }

    public char getCharE() {
        return charE;
    }

    public short getValueA() {
        return valueA;
    }

    public short getValueB() {
        return valueB;
    }

    public char getCharB() {
        return charB;
    }

    public short getValueD() {
        return valueD;
    }

    public short getValueC() {
        return valueC;
    }

    /**
     * Returns a new Point on each call, built from the two coordinates, so callers can change it
     * without touching this object.
     */
    public Point getPoint() {
        Point block = new Point();
        block.set(pointX, pointY);
        return block;
    }

    public char getCharA() {
        return charA;
    }

    /**
     * Char fields are set to the zero character, not to the digit '0'.
     */
    public void reset() {
        charA = 0;
        valueA = 0;
        pointX = 0;
        pointY = 0;
        valueB = 0;
        charB = 0;
        valueC = 0;
        valueD = 0;
        charC = 0;
        charD = 0;
        charE = 0;
    }

    /**
     * Both coordinates must be above zero. A freshly reset point at (0, 0) is invalid, and so is
     * (5, 0).
     */
    public boolean isValid() {
        if (pointX > 0 && pointY > 0) {
            return true;
        }

        return false;
    }

    public void setCharC(char value) {
        this.charC = value;
    }

    public void setCharD(char value) {
        this.charD = value;
    }

    public void setCharE(char value) {
        this.charE = value;
    }

    public void setValueA(short value) {
        this.valueA = value;
    }

    public void setValueB(short value) {
        this.valueB = value;
    }

    public void setCharB(char value) {
        this.charB = value;
    }

    public void setValueD(short value) {
        this.valueD = value;
    }

    public void setValueC(short value) {
        this.valueC = value;
    }

    public void setCharA(char value) {
        this.charA = value;
    }

    public void setPointX(int coord) {
        this.pointX = coord;
    }

    public void setPointY(int coord) {
        this.pointY = coord;
    }
}
