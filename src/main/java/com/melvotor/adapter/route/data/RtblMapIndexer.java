/*
 * Holds one map-index entry made of a map id, a count and a start index. It is filled either by
 * the three-argument constructor or by setData, which reads two byte2UnsignedShort values and then
 * a byte2Int value, in that order.
 */
package com.melvotor.adapter.route.data;

import android.util.Log;

import com.melvotor.utils.TypeCast;

import java.io.DataInputStream;

public class RtblMapIndexer implements Cloneable {
    public static final int OBJECT_SIZE = 8;

    int mapid;
    int cnt;
    int startIndex;

    public RtblMapIndexer() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public RtblMapIndexer(int mapid, int cnt, int startIndex) {
        this.mapid = mapid;
        this.cnt = cnt;
        this.startIndex = startIndex;
    }

    public void setData(DataInputStream dis) {
        this.mapid = TypeCast.byte2UnsignedShort(dis);
        this.cnt = TypeCast.byte2UnsignedShort(dis);
        this.startIndex = TypeCast.byte2Int(dis);
    }

    public int getMapid() {
        return this.mapid;
    }

    public int getCnt() {
        return this.cnt;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    /**
     * Logs the three values at error level, using msg as the log tag.
     */
    public void Print(String msg) {
        Log.e(msg, "[MapIndex]mapid=" + this.mapid + "/cnt=" + this.cnt + "/startIndex=" + this.startIndex);
    }
}
