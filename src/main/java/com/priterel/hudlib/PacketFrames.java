/*
 * Holds and builds byte frames that share one layout: two header bytes, a frame type at index 2,
 * and a length at index 3. The length equals the number of payload bytes between it and the end
 * byte, so 0x02 means two payload bytes and 0x08 means eight. Most frames are ready-made static
 * arrays. Two instance methods assemble type-4 and type-3 frames from their arguments, and for
 * some inputs they reproduce a static array byte for byte. The class declares no instance fields,
 * so each builder's result depends only on its arguments, and each call returns a new array.
 */
package com.priterel.hudlib;

import com.priterel.hudlib.bytes.ByteUtils;

public class PacketFrames {
    /**
     * Every frame starts with these two bytes and ends with FRAME_END_BYTE. Both builders and the
     * type-4 arrays write the same values as literals rather than using these constants, so
     * changing a constant here does not change those frames.
     */
    public static final byte HEADER_BYTE_1  =   (byte)0x5A;
    public static final byte HEADER_BYTE_2  =   (byte)0x2E;
    public static final byte FRAME_END_BYTE =   (byte)0xA5;
    public static final byte ZERO_BYTE      =   0x00;
    public static final byte ONE_BYTE       =   0x01;

    /**
     * buildTypeEightFrame compares its type argument against these values. buildValueFrame
     * compares its level argument against the literals 0, 1 and 2, which have the same values as
     * LEVEL_0 to LEVEL_2.
     */
    public static final int LEVEL_0         =   0;
    public static final int LEVEL_1         =   1;
    public static final int LEVEL_2         =   2;
    public static final int LEVEL_3         =   3;
    public static final int LEVEL_4         =   4;

    public static final int CHANNEL_0       =   0;
    public static final int CHANNEL_1       =   1;
    public static final int CHANNEL_2       =   2;
    public static final int CHANNEL_3       =   3;



    /**
     * Type-1 frames have a two-byte payload with byte 4 set to 0x00, and byte 5 equals the suffix
     * number. For example, CMD10 carries 0x0A and CMD21 carries 0x15. These arrays are shared
     * static instances, so a write through any reference to them changes them for every holder.
     */
    public static final byte[] FRAME_TYPE1_CMD0 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x00,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD1 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x01,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD2 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x02,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD3 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x03,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD4 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x04,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD5 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x05,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD6 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x06,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD7 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x07,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD8 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x08,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD9 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x09,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD10=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0A,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD11=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0B,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD12=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0C,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD13=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0D,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD14=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0E,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD15=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x0F,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD16=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x10,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD17=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x11,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD18=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x12,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD19=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x13,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD20=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x14,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE1_CMD21=   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x00,0x15,
                                                            FRAME_END_BYTE};
    /**
     * Differs from the CMD series only in the payload: byte 4 is 0x03 and byte 5 is 0x00.
     */
    public static final byte[] FRAME_TYPE1_SUB3 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x01,0x02,0x03,0x00,
                                                            FRAME_END_BYTE};


    /**
     * Type-2 frames use the same two-byte payload as type 1, with byte 4 set to 0x00 and byte 5
     * equal to the suffix number.
     */
    public static final byte[] FRAME_TYPE2_CMD0 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x00,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_CMD1 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x01,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_CMD2 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x02,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_CMD3 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x03,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_CMD4 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x04,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_CMD5 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x00,0x05,
                                                            FRAME_END_BYTE};



    /**
     * In the SUB1 series byte 4 is 0x01, and byte 5 again equals the suffix number, from 0x00 to
     * 0x05.
     */
    public static final byte[] FRAME_TYPE2_SUB1_CMD0 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x00,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_SUB1_CMD1 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x01,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_SUB1_CMD2 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x02,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_SUB1_CMD3 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x03,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_SUB1_CMD4 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x04,
                                                            FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE2_SUB1_CMD5 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x01,0x05,
                                                            FRAME_END_BYTE};

    /**
     * The type-2 counterpart of FRAME_TYPE1_SUB3, with byte 4 set to 0x03 and byte 5 set to 0x00.
     */
    public static final byte[] FRAME_TYPE2_SUB3 =   new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                            0x02,0x02,0x03,0x00,
                                                            FRAME_END_BYTE};

    /**
     * Type-3 frames carry an eight-byte payload in the layout that buildTypeEightFrame writes. If
     * intToBytes yields 00 00 5A in elements 1 to 3, buildTypeEightFrame with type LEVEL_0, state
     * true, dataFlag false and index 0 reproduces this array.
     */
    public static final byte[] FRAME_TYPE3_1 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x00,0x00,
                                                        0x00,0x00,0x00,0x5A,
                                                        0x00,0x00,FRAME_END_BYTE};
    /**
     * Differs from FRAME_TYPE3_1 in bytes 9 and 11. Index byte 11 is 0x01 here, which the builder
     * writes only for index 1.
     */
    public static final byte[] FRAME_TYPE3_2 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x00,0x00,
                                                        0x00,0x00,0x00,0x58,
                                                        0x00,0x01,FRAME_END_BYTE};
    /**
     * Equals buildTypeEightFrame(LEVEL_0, any value, any index, false, any flag). When state is
     * false, the builder zeroes everything from byte 6 to byte 11.
     */
    public static final byte[] FRAME_TYPE3_3 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x01,0x00,
                                                        0x00,0x00,0x00,0x00,
                                                        0x00,0x00,FRAME_END_BYTE};

    /**
     * This pair, and the two pairs after it, give the state-on and state-off frames for levels 1,
     * 2 and 3: byte 5 holds the level, and byte 4 is 0x00 for on and 0x01 for off.
     */
    public static final byte[] FRAME_TYPE3_4 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x00,0x01,
                                                        0x00,0x00,0x00,0x4D,
                                                        0x00,0x00,FRAME_END_BYTE};
    /**
     * Equals buildTypeEightFrame(LEVEL_1, …, false, …). FRAME_TYPE3_7 and FRAME_TYPE3_9 likewise
     * match the state-off output for LEVEL_2 and LEVEL_3.
     */
    public static final byte[] FRAME_TYPE3_5 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x01,0x01,
                                                        0x00,0x00,0x00,0x00,
                                                        0x00,0x00,FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE3_6 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x00,0x02,
                                                        0x00,0x00,0x00,0x37,
                                                        0x00,0x00,FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE3_7 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x01,0x02,
                                                        0x00,0x00,0x00,0x00,
                                                        0x00,0x00,FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE3_8 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x00,0x03,
                                                        0x00,0x00,0x00,0x37,
                                                        0x00,0x01,FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE3_9 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x01,0x03,
                                                        0x00,0x00,0x00,0x00,
                                                        0x00,0x00,FRAME_END_BYTE};
    /**
     * Byte 4 is 0x02 here, the same value the builder's LEVEL_4 branch writes. Byte 5 is 0x00,
     * whereas that branch leaves it at 0x03, so the two frames are not equal byte for byte.
     */
    public static final byte[] FRAME_TYPE3_10 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x03,0x08,0x02,0x00,
                                                        0x00,0x00,0x00,0x00,
                                                        0x00,0x00,FRAME_END_BYTE};

    /**
     * Type-4 frames follow the buildValueFrame layout. FRAME_TYPE4_1, FRAME_TYPE4_3 and
     * FRAME_TYPE4_5 equal buildValueFrame(level 0, 1 or 2, (byte)0x64, true). FRAME_TYPE4_2,
     * FRAME_TYPE4_4 and FRAME_TYPE4_6 equal the same levels with state false, for any value.
     */
    public static final byte[] FRAME_TYPE4_1 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x00,0x00,
                                                        0x64,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE4_2 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x01,0x00,
                                                        0x00,
                                                        FRAME_END_BYTE};

    public static final byte[] FRAME_TYPE4_3 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x00,0x01,
                                                        0x64,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE4_4 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x01,0x01,
                                                        0x00,
                                                        FRAME_END_BYTE};

    public static final byte[] FRAME_TYPE4_5 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x00,0x02,
                                                        0x64,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE4_6 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x01,0x02,
                                                        0x00,
                                                        FRAME_END_BYTE};

    /**
     * Byte 4 is 0x02 here, a value that buildValueFrame never writes, since it only sets that byte
     * to 0x00 or 0x01.
     */
    public static final byte[] FRAME_TYPE4_7 =  new byte[]{(byte)0x5A,(byte)0x2E,
                                                        0x04,0x03,0x02,0x00,
                                                        0x00,
                                                        FRAME_END_BYTE};

    /**
     * The class declares no instance fields, so this constructor sets no state.
     */
    public PacketFrames() {}

    // Frame layout: header, type 0x04, length 0x03, [4] on/off flag, [5] level, [6] value, end byte.
    public byte[] buildValueFrame(int level, byte value, boolean state) {
        // Java zero-fills new arrays, so any byte not written below stays 0x00. This covers byte 6
        // when state is false, and bytes 4 to 6 when level is outside 0 to 2.
        byte[] ret = new byte[8];

        // These literals match HEADER_BYTE_1, HEADER_BYTE_2 and FRAME_END_BYTE but are kept in
        // step with them only by hand.
        ret[0] = 0x5A;
        ret[1] = 0x2E;
        ret[2] = 0x04;
        ret[3] = 0x03;
        ret[7] = (byte)0xA5;
        // Levels 0, 1 and 2 each copy the level into byte 5. If state is true, byte 4 gets 0x00
        // and byte 6 gets the value; if false, byte 4 gets 0x01 and byte 6 stays zero. For
        // example, (1, (byte)0x64, true) gives 5A 2E 04 03 00 01 64 A5, which is FRAME_TYPE4_3,
        // and (1, any value, false) gives FRAME_TYPE4_4.
        if (level == 0) {
            ret[5] = 0x00;
            if (state) {
                ret[4] = 0x00;
                ret[6] = value;
            } else {
                ret[4] = 0x01;
            }
        } else if (level == 1) {
            ret[5] = 0x01;
            if (state) {
                ret[4] = 0x00;
                ret[6] = value;
            } else {
                ret[4] = 0x01;
            }
        }
        // This is a separate if rather than an else-if, but the three level tests cannot match
        // together, so no byte is written twice.
        if(level == 2){
            ret[5] = 0x02;
            if (state) {
                ret[4] = 0x00;
                ret[6] = value;
            } else {
                ret[4] = 0x01;
            }
        }
        // For a level such as 3 or -1, bytes 4 to 6 remain zero. The frame is then identical to
        // level 0 with state true and value 0.
        return ret;
    }


    public static final byte[] FRAME_TYPE5_1 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x00,0x00,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_2 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x00,0x01,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_3 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x01,0x00,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_4 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x01,0x01,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_5 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x02,0x00,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_6 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x03,0x00,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_7 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x04,0x02,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_8 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x00,0x02,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_9 =  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x01,0x02,
                                                        FRAME_END_BYTE};
    public static final byte[] FRAME_TYPE5_10=  new byte[]{HEADER_BYTE_1,HEADER_BYTE_2,
                                                        0x05,0x02,0x04,0x00,
                                                        FRAME_END_BYTE};

    // Frame layout: header, type 0x03, length 0x08, [4..5] type/level, [6] data flag,
    // [7..9] lower three bytes of value, [10..11] index, end byte.
    public byte[] buildTypeEightFrame(int type, int value, int index, boolean state, boolean dataFlag) {
        // A 13-byte frame: 2 header bytes, type, length, 8 payload bytes and the end byte.
        // Zero-filling means any byte not assigned below stays 0x00.
        byte[] ret = new byte[13];
        // Only elements 1 to 3 of the result are read, so intToBytes must return at least four
        // elements. Element 0 is never copied into the frame.
        byte[] bytes = ByteUtils.intToBytes(value);

        ret[0] = 0x5A;
        ret[1] = 0x2E;
        ret[2] = 0x03;
        ret[3] = 0x08;
        // Byte 6 and bytes 7 to 11 are written first. A state-off branch for types 0 to 3, or the
        // LEVEL_4 branch, later overwrites them with zero.
        if (dataFlag) {
            ret[6] = 0x01;
        } else {
            ret[6] = 0x00;
        }
        ret[7] = bytes[1];
        ret[8] = bytes[2];
        ret[9] = bytes[3];
        ret[12] = (byte)0xA5;
        // Only index 0 or 1 writes anything. Any other index leaves bytes 10 and 11 at 00 00,
        // exactly as index 0 does.
        if (index == 0) {
            ret[10] = 0x00;
            ret[11] = 0x00;
        } else if (index == 1) {
            ret[10] = 0x00;
            ret[11] = 0x01;
        }

        // For types 0 to 3 with state false, byte 4 becomes 0x01, byte 5 becomes the type, and
        // bytes 6 to 11 are cleared, so value, index and dataFlag have no effect. For example,
        // type 1 with state false gives 5A 2E 03 08 01 01 00 00 00 00 00 00 A5, which is
        // FRAME_TYPE3_5.
        if(type == LEVEL_0) {
            if(!state) {
                ret[4] = 0x01;
                ret[5] = 0x00;
                ret[6] = 0x00;
                ret[7] = 0x00;
                ret[8] = 0x00;
                ret[9] = 0x00;
                ret[10] = 0x00;
                ret[11] = 0x00;
            }
            else {
                // When state is true, byte 4 is 0x00 and byte 5 is the type, and the value,
                // dataFlag and index written earlier are kept. This is the only case where those
                // arguments appear in the frame.
                ret[4] = 0x00;
                ret[5] = 0x00;
            }
        } else if(type == LEVEL_1) {
            if(!state) {
                ret[4] = 0x01;
                ret[5] = 0x01;
                ret[6] = 0x00;
                ret[7] = 0x00;
                ret[8] = 0x00;
                ret[9] = 0x00;
                ret[10] = 0x00;
                ret[11] = 0x00;
            }
            else {
                ret[4] = 0x00;
                ret[5] = 0x01;
            }
        } else if(type == LEVEL_2) {
            if(!state) {
                ret[4] = 0x01;
                ret[5] = 0x02;
                ret[6] = 0x00;
                ret[7] = 0x00;
                ret[8] = 0x00;
                ret[9] = 0x00;
                ret[10] = 0x00;
                ret[11] = 0x00;
            }
            else {
                ret[4] = 0x00;
                ret[5] = 0x02;
            }
        } else if(type == LEVEL_3) {
            if(!state) {
                ret[4] = 0x01;
                ret[5] = 0x03;
                ret[6] = 0x00;
                ret[7] = 0x00;
                ret[8] = 0x00;
                ret[9] = 0x00;
                ret[10] = 0x00;
                ret[11] = 0x00;
            }
            else {
                ret[4] = 0x00;
                ret[5] = 0x03;
            }
        } else if(type == LEVEL_4) {
            // LEVEL_4 ignores state, value, dataFlag and index. Of the two writes to byte 5 the
            // later one stands, so the payload is 02 03 followed by six zero bytes.
            ret[4] = 0x02;
            ret[5] = 0x00;
            ret[5] = 0x03;
            ret[6] = 0x00;
            ret[7] = 0x00;
            ret[8] = 0x00;
            ret[9] = 0x00;
            ret[10] = 0x00;
            ret[11] = 0x00;
        }



        // A type outside 0 to 4 leaves bytes 4 and 5 at zero while keeping the value, flag and
        // index bytes. The frame is then identical to LEVEL_0 with state true.
        return ret;
    }

    /**
     * Like the no-argument constructor, this sets no state. Both builders give the same output on
     * an instance made either way.
     */
    public PacketFrames(int value) {}
}
