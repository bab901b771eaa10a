/*
 * Holds one rectangular block of guidance data: a map point, row and column counts, a data size, a
 * flag and four separate byte arrays. The object is mutable and is reused through reset(). The
 * pixel setters store the caller's array reference, while clone() duplicates every non-null array,
 * so clone() is the way to get a copy that shares no buffers.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class GuideBlock implements Cloneable {
    public static final int KIND_SIZE = 26;

    public int pointX;
    public int pointY;

    public short rowCount;
    public short colCount;
    public short dataSize;
    public short flagValue;

    public byte[] pixelsA = null;
    public byte[] pixelsB = null;
    public byte[] pixelsC = null;
    public byte[] pixelsD = null;

    public GuideBlock() {
        reset();
    }

    public byte[] getPixelsB() {
        return pixelsB;
    }

    public short getColCount() {
        return colCount;
    }

    public short getFlagValue() {
        return flagValue;
    }

    /**
     * super.clone() has already copied every field, including the array references, and the
     * primitive assignments below repeat that copy. Each non-null pixel array is then replaced
     * with a fresh copy, so the clone and the original no longer share buffers. Arrays that are
     * null stay null in the clone.
     */
    public Object clone() throws CloneNotSupportedException {
        GuideBlock temp = (GuideBlock) super.clone();
        temp.pointX = this.pointX;
        temp.pointY = pointY;

        temp.rowCount = rowCount;
        temp.colCount = colCount;
        temp.dataSize = dataSize;
        temp.flagValue = flagValue;
        if (pixelsC != null) {
            temp.pixelsC = new byte[pixelsC.length];
            System.arraycopy(pixelsC, 0, temp.pixelsC, 0, pixelsC.length);
        }
        if (pixelsD != null) {
            temp.pixelsD = new byte[pixelsD.length];
            System.arraycopy(pixelsD, 0, temp.pixelsD, 0, pixelsD.length);
        }
        if (pixelsA != null) {
            temp.pixelsA = new byte[pixelsA.length];
            System.arraycopy(pixelsA, 0, temp.pixelsA, 0, pixelsA.length);
        }
        if (pixelsB != null) {
            temp.pixelsB = new byte[pixelsB.length];
            System.arraycopy(pixelsB, 0, temp.pixelsB, 0, pixelsB.length);
        }

        return temp;
    }

    public short getRowCount() {
        return rowCount;
    }

    public byte[] getPixelsC() {
        return pixelsC;
    }

    public short getDataSize() {
        return dataSize;
    }

    public byte[] getPixelsA() {
        return pixelsA;
    }

    public byte[] getPixelsD() {
        return pixelsD;
    }

    /**
     * Builds a new Point on each call, so changing the returned Point does not move the block.
     */
    public Point getPoint() {
        Point block = new Point();
        block.set(pointX, pointY);
        return block;
    }

    public int getPointX() {
        return pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void reset() {
        pointX = 0;
        pointY = 0;

        rowCount = 0;
        colCount = 0;
        dataSize = 0;
        flagValue = 0;

        pixelsA = pixelsB = pixelsC = pixelsD = null;
    }

    /**
     * Only strictly positive coordinates count. After reset() both are 0, so a block whose point
     * was never set reports false, as does one with any negative coordinate.
     */
    public boolean isValid() {
        if (pointX > 0 && pointY > 0) {
            return true;
        }

        return false;
    }

    /**
     * Stores the given reference without copying, so later writes to that array show through
     * getPixelsB().
     */
    public void setPixelsB(byte[] pixel) {
        pixelsB = pixel;
    }

    public void setColCount(short value) {
        colCount = value;
    }

    public void setFlagValue(short value) {
        flagValue = value;
    }

    public void setRowCount(short value) {
        rowCount = value;
    }

    public void setPixelsC(byte[] pixel) {
        pixelsC = pixel;
    }

    public void setDataSize(short value) {
        dataSize = value;
    }

    public void setPixelsA(byte[] pixel) {
        pixelsA = pixel;
    }

    public void setPixelsD(byte[] pixel) {
        pixelsD = pixel;
    }

    public void setPointX(int coord) {
        pointX = coord;
    }

    public void setPointY(int coord) {
        pointY = coord;
    }
}
