/*
 * Holds one guide summary entry; parse creates one per entry and calls read, which takes two
 * shorts, two unsigned bytes and a short in that order, so the field order is the record layout.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.BinaryReader;

import java.io.DataInputStream;

/**
 * 경로안내 요약정보
 */
public class RouteSummary {

    public int categoryId;
    public int startIndex;
    public int lengthValue;
    public int extraValue;
    public int flagValue;

    public RouteSummary() {
    }

    // 인자는 사용하지 않는다
    public RouteSummary(int ignored) {
    }
    
    public void read(DataInputStream in) {
        categoryId = BinaryReader.readShortLE(in);
        startIndex = BinaryReader.readShortLE(in);
        lengthValue = BinaryReader.readUnsignedByte(in);
        extraValue = BinaryReader.readUnsignedByte(in);
        flagValue = BinaryReader.readShortLE(in);
    }
}
