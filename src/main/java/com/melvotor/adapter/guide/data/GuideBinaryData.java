/*
 * Holds one binary payload together with an index, a name, a count and a point count, all set to
 * their defaults by reset() on construction.
 */
package com.melvotor.adapter.guide.data;

public class GuideBinaryData {

    public int index;
    public int pointCount;
    public int count;
    public byte[] data = null;
    public String name = null;

    public GuideBinaryData() {
        reset();
    }

    /**
     * 인덱스를 리턴합니다.
     */
    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Sets index to -1, both counts to zero, data to null and name to an empty string, so a fresh
     * object's getName() returns "" rather than the field's initial null.
     */
    public void reset() {
        index = -1;
        pointCount = 0;
        count = 0;
        data = null;
        name = "";
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null argument is ignored and the current array is kept. Otherwise the bytes are copied
     * into a new array, so later writes to the caller's array do not reach this object.
     */
    public void setData(byte[] aData) {
        if (aData == null)
            return;
        int size = aData.length;

        data = new byte[size];
        System.arraycopy(aData, 0, data, 0, size);
    }

}
