/*
 * Decodes little-endian integers from a byte array or a DataInputStream, formats a byte as bits
 * and reads fixed-size EUC-KR text. The integer stream variants read their exact byte count with
 * readFully and return a negative value on IOException. byte2String returns an empty string
 * instead.
 */
package com.melvotor.utils;

import java.io.DataInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class TypeCast {

    public static long byte2UnsignedInt(byte[] bytes) {

        long value = (bytes[0] & 0x00FF);

           // 변환된 데이터를 8bit 만큼 shift 후 합산
        value += ((bytes[1] & 0x00FF)<< 8);
        value += ((bytes[2] & 0x00FF)<< 16);
        // For a top byte of 0x80 or more, this int shift is negative, and adding it to the long
        // sign-extends. The mask below restores the unsigned value, so {1,0,0,0x80} gives
        // 2147483649.
        value += ((bytes[3] & 0x00FF)<< 24);
        value = value & 0xFFFFFFFFL; // 4byte 뒤에 0xFFFFFFFF = 4바이트(-값)
        return value;
    }

    public static long byte2UnsignedInt(DataInputStream dis) {
        byte buf[] = new byte[4];
        try {
            // readFully blocks until all four bytes arrive; a stream that ends first throws
            // EOFException, an IOException, so -255 is returned, which no unsigned result can
            // equal.
            dis.readFully(buf, 0, 4);
            return byte2UnsignedInt(buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -255;

    }

    public static int byte2Int(byte[] bytes) {
        int ret = 0;

        ret += bytes[0] & 0x00FF;
        ret += (bytes[1] & 0x00FF) << 8;
        ret += (bytes[2] & 0x00FF) << 16;
        // A top byte of 0x80 or more lands in the sign bit, so {0xFF,0xFF,0xFF,0xFF} gives -1.
        ret += (bytes[3] & 0x00FF) << 24;

        return ret;
    }

    /**
     * bit 처리시 유의사항
     * 1. 음수값의 2진수 처리시
     * - byte to binary연산시 byte가 음수일 경우 32bit로 변환되므로 int이상 형에서 byte형 값을 처리할 경우 0xff(0000 0000 0000 0000 0000 0000 1111 1111)
     * - ex = (byte1 & 0xFF) + ((byte2 & 0xFF) << 8);
     */

    public static int byte2Int(DataInputStream dis) {
        byte buf[] = new byte[4];
        try {
            dis.readFully(buf, 0, 4);
            return byte2Int(buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -255;
    }

    public static int byte2UnsignedShort(DataInputStream dis) {
        byte buf[] = new byte[2];
        try {
            dis.readFully(buf, 0, 2);
            return byte2UnsignedShort(buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -255;
    }

    public static int byte2UnsignedShort(byte[] bytes) {
        int ret= 0;
        ret += ((int)bytes[0] & 0x00FF)<<0;
        ret += (((int)bytes[1] & 0x00FF) <<8);
        return ret;
    }

    public static int byte2UnsignedChar(DataInputStream dis) {
        byte buf[] = new byte[1];
        try {
            dis.readFully(buf, 0, 1);
        } catch (IOException e) {
            e.printStackTrace();
            return -0xFF;
        }
        return (buf[0] & 0x00FF)<<0;
    }

    public static String byteToBinaryString(byte n) {
        StringBuilder sb = new StringBuilder("00000000");
        for (int bit = 0; bit < 8; bit++) {
            // Bit 0 goes to the rightmost character: 5 gives "00000101", and -1 gives "11111111"
            // since only the low eight bits are tested.
            if(((n>>bit) & 1)>0) sb.setCharAt(7-bit, '1');
        }
        return sb.toString();
    }

    public static String byte2String(DataInputStream dis, int size) {
        String ret = "";
        byte buf[] = new byte[size];
        try {
            dis.readFully(buf, 0, size);
            // trim also strips NUL and other characters up to the space, so zero-padded
            // fixed-width fields come back without padding.
            ret = EncodingUtils.getString(buf, 0, size, "EUC-KR").trim();
        } catch (IOException e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

}
