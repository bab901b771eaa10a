/*
 * Reads four byte2UnsignedShort values from a stream and keeps the first three; the fields stay 0
 * until setData runs.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.TypeCast;

import java.io.DataInputStream;

public class RtblOptInfo {
    int firstValue;
    int secondValue;
    int thirdValue;

    public void setData(DataInputStream dis) {
        this.firstValue =TypeCast. byte2UnsignedShort(dis);
        this.secondValue =TypeCast. byte2UnsignedShort(dis);
        this.thirdValue =TypeCast. byte2UnsignedShort(dis);
        // the fourth value is read only to skip it
        TypeCast.byte2UnsignedShort(dis);
    }
}
