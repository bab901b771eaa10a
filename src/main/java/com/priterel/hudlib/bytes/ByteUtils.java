/*
 * Converts between Java values and raw byte arrays and formats bytes as hex for logging. Readers
 * take an array plus an offset. readInt, readLong and readUnsignedInt wrap the array in a
 * ByteBuffer set to the requested byte order, while readFloat always assembles big-endian bytes by
 * hand. Writers allocate new arrays, and logBytes sends formatHexDump's text to Logcat at debug
 * level.
 */
package com.priterel.hudlib.bytes;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {
    public static void logBytes(String tag, byte[] bytes, int size) {
        // Only the first size bytes are printed, and the tag is also used as the dump prefix, so
        // it appears twice in each log line.
        Log.d(tag, formatHexDump(tag, bytes, size));
    }

    public static float readFloat(byte[] buf, int offset) {
        int accum = 0;
        // The first byte is not masked because its sign-extended high bits shift past bit 31 and
        // drop away. Example: 3F 80 00 00 gives 0x3F800000, which is 1.0f.
        accum = buf[offset] << 24;
        accum |= (buf[offset + 1] & 0xff) << 16;
        accum |= (buf[offset + 2] & 0xff) << 8;
        accum |= (buf[offset + 3] & 0xff);
        float value = Float.intBitsToFloat(accum);
        return value;
    }

    public long readLong(byte[] buf, int offset, boolean bigEndian) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        if (bigEndian)
            bb.order(ByteOrder.BIG_ENDIAN);
        else
            bb.order(ByteOrder.LITTLE_ENDIAN);
        // The absolute getLong reads 8 bytes at offset without moving the position, and it throws
        // IndexOutOfBoundsException when fewer than 8 bytes remain.
        return bb.getLong(offset);
    }

    public static int readInt(byte[] buf, int offset, boolean bigEndian) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        if (bigEndian)
            bb.order(ByteOrder.BIG_ENDIAN);
        else
            bb.order(ByteOrder.LITTLE_ENDIAN);
        // The absolute getInt reads 4 bytes at offset without moving the position, and it throws
        // IndexOutOfBoundsException when fewer than 4 bytes remain.
        return bb.getInt(offset);
    }

    public static String readString(byte[] buf, int offset, int size, String enc) {
        String str = null;
        // Returns null when buf is null, when the range runs past the end, or when decoding
        // throws, for example on an unknown charset name.
        if (buf != null && (buf.length >= offset + size)) {
            try {
                // A read of the whole array decodes in place, and any other range is copied out
                // first.
                if (offset == 0 && size == buf.length)
                    str = new String(buf, enc);
                else {
                    byte[] t = new byte[size];
                    System.arraycopy(buf, offset, t, 0, size);
                    str = new String(t, enc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static long readUnsignedInt(byte[] buf, int offset, boolean bigEndian) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        if (bigEndian)
            bb.order(ByteOrder.BIG_ENDIAN);
        else
            bb.order(ByteOrder.LITTLE_ENDIAN);
        // Masking the sign-extended value keeps all 32 bits unsigned: FF FF FF FF reads as -1 and
        // becomes 4294967295.
        return ((long) (bb.getInt(offset)) & 0xffffffffL);
    }

    public static byte[] floatToBytes(float value) {
        byte[] bytes = new byte[4];
        int bits = Float.floatToIntBits(value);
        // The least significant byte goes first, so 1.0f (0x3F800000) becomes 00 00 80 3F.
        bytes[0] = (byte) (bits & 0xff);
        bytes[1] = (byte) ((bits >> 8) & 0xff);
        bytes[2] = (byte) ((bits >> 16) & 0xff);
        bytes[3] = (byte) ((bits >> 24) & 0xff);
        return bytes;
    }

    public static String formatHex(String title, byte[] bytes) {
        int size = 0;
        if (bytes != null)
            size = bytes.length;
        return formatHexDump(title, bytes, size);
    }

    public static String formatHexDump(String prefix, byte[] bytes, int size) {
        StringBuilder sb = new StringBuilder();
        // A null array, or a size past its length, throws inside the loop, and the catch returns
        // whatever text was built before that point.
        try {
            // Bytes 0x0A and 0xFF with prefix RX give "RX [2] 0a ff ". The %02x format prints a
            // negative byte as its unsigned two-digit value.
            sb.append(prefix).append(" [").append(size).append("] ");
            for (int i = 0; i < size; i++) {
                sb.append(String.format("%02x ", bytes[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString() ;
    }

    public static byte[] intToBytes(int data) {
        // ByteBuffer defaults to big-endian, so 1 becomes 00 00 00 01.
        return ByteBuffer.allocate(4).putInt(data).array();
    }

    public static byte[] stringToBytes(String tx, String enc) {
        byte[] ret = null;
        try {
            // An unsupported charset name gives null. A null tx still throws, because only the
            // encoding exception is caught.
            ret = tx.getBytes(enc);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
