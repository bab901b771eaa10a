/*
 * Holds the guidance module's numeric constants and no logic. Most groups are runs of int or byte
 * values whose name suffix equals the value. The flag and attribute groups hold single-bit powers
 * of two, and each group has a default mask that ORs some of those bits together. A few thresholds
 * and a count limit complete the class. It has no methods and no mutable state, so other code
 * reads the fields by class name.
 */
package com.melvotor.adapter.guide.def;

/**
 * Each field is a primitive static final set from a literal, so under Java rules it is a
 * compile-time constant inlined into the classes that use it. After changing a value, recompile
 * every class that reads it, or that class will keep the old number.
 */
public class GuideConstants {
    // Guidance codes 0..67
    public static final int GUIDE_CODE_0 = 0;
    public static final int GUIDE_CODE_1 = 1;
    public static final int GUIDE_CODE_2 = 2;
    public static final int GUIDE_CODE_3 = 3;
    public static final int GUIDE_CODE_4 = 4;
    public static final int GUIDE_CODE_5 = 5;
    public static final int GUIDE_CODE_6 = 6;
    public static final int GUIDE_CODE_7 = 7;
    public static final int GUIDE_CODE_8 = 8;
    public static final int GUIDE_CODE_9 = 9;
    public static final int GUIDE_CODE_10 = 10;
    public static final int GUIDE_CODE_11 = 11;
    public static final int GUIDE_CODE_12 = 12;
    public static final int GUIDE_CODE_13 = 13;
    public static final int GUIDE_CODE_14 = 14;
    public static final int GUIDE_CODE_15 = 15;
    public static final int GUIDE_CODE_16 = 16;
    public static final int GUIDE_CODE_17 = 17;
    public static final int GUIDE_CODE_18 = 18;
    public static final int GUIDE_CODE_19 = 19;
    public static final int GUIDE_CODE_20 = 20;
    public static final int GUIDE_CODE_21 = 21;
    public static final int GUIDE_CODE_22 = 22;
    public static final int GUIDE_CODE_23 = 23;
    public static final int GUIDE_CODE_24 = 24;
    public static final int GUIDE_CODE_25 = 25;
    public static final int GUIDE_CODE_26 = 26;
    public static final int GUIDE_CODE_27 = 27;
    public static final int GUIDE_CODE_28 = 28;
    public static final int GUIDE_CODE_29 = 29;
    public static final int GUIDE_CODE_30 = 30;
    public static final int GUIDE_CODE_31 = 31;
    public static final int GUIDE_CODE_32 = 32;
    public static final int GUIDE_CODE_33 = 33;
    public static final int GUIDE_CODE_34 = 34;
    public static final int GUIDE_CODE_35 = 35;
    public static final int GUIDE_CODE_36 = 36;
    public static final int GUIDE_CODE_37 = 37;
    public static final int GUIDE_CODE_38 = 38;
    public static final int GUIDE_CODE_39 = 39;
    public static final int GUIDE_CODE_40 = 40;
    public static final int GUIDE_CODE_41 = 41;
    public static final int GUIDE_CODE_42 = 42;
    public static final int GUIDE_CODE_43 = 43;
    public static final int GUIDE_CODE_44 = 44;
    public static final int GUIDE_CODE_45 = 45;
    public static final int GUIDE_CODE_46 = 46;
    public static final int GUIDE_CODE_47 = 47;
    public static final int GUIDE_CODE_48 = 48;
    public static final int GUIDE_CODE_49 = 49;
    public static final int GUIDE_CODE_50 = 50;
    public static final int GUIDE_CODE_51 = 51;
    public static final int GUIDE_CODE_52 = 52;
    public static final int GUIDE_CODE_53 = 53;
    public static final int GUIDE_CODE_54 = 54;
    public static final int GUIDE_CODE_55 = 55;
    public static final int GUIDE_CODE_56 = 56;
    public static final int GUIDE_CODE_57 = 57;
    public static final int GUIDE_CODE_58 = 58;
    public static final int GUIDE_CODE_59 = 59;
    public static final int GUIDE_CODE_60 = 60;
    public static final int GUIDE_CODE_61 = 61;
    public static final int GUIDE_CODE_62 = 62;
    public static final int GUIDE_CODE_63 = 63;
    public static final int GUIDE_CODE_64 = 64;
    public static final int GUIDE_CODE_65 = 65;
    public static final int GUIDE_CODE_66 = 66;
    public static final int GUIDE_CODE_67 = 67;

    /**
     * There are ten values, 0 to 9. Used as array indices, they all stay in bounds only for arrays
     * of length 10 or more.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;

    /**
     * The defined status values are 0 to 12, 15 to 24, 51, 101, 102, 105, 107, 111, 118, 203 and
     * 204. No constant here has the value 13 or 14.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    public static final int STATUS_10 = 10;
    public static final int STATUS_11 = 11;
    public static final int STATUS_12 = 12;
    public static final int STATUS_15 = 15;
    public static final int STATUS_16 = 16;
    public static final int STATUS_17 = 17;
    public static final int STATUS_18 = 18;
    public static final int STATUS_19 = 19;
    public static final int STATUS_20 = 20;
    public static final int STATUS_21 = 21;
    public static final int STATUS_22 = 22;
    public static final int STATUS_23 = 23;
    public static final int STATUS_24 = 24;
    public static final int STATUS_101 = 101;
    public static final int STATUS_102 = 102;
    public static final int STATUS_105 = 105;
    public static final int STATUS_107 = 107;
    public static final int STATUS_111 = 111;
    public static final int STATUS_118 = 118;
    public static final int STATUS_203 = 203;
    public static final int STATUS_204 = 204;
    /**
     * Declared after 204 in the source, but the order of declarations has no effect on any value.
     * It is the only status constant between 24 and 101.
     */
    public static final int STATUS_51 = 51;

    /**
     * The modes start at 1, so an int field left at Java's default of 0 matches no MODE constant.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;

    /**
     * These are byte values 0 to 3. In a comparison with an int they widen to int, so the
     * comparison works without a cast.
     */
    public static final byte PRIORITY_0 = 0;
    public static final byte PRIORITY_1 = 1;
    public static final byte PRIORITY_2 = 2;
    public static final byte PRIORITY_3 = 3;

    /**
     * STATE_OFF is 0, the same as Java's default for a byte field, so an unset byte state reads as
     * off.
     */
    public static final byte STATE_OFF = 0;
    public static final byte STATE_ON = 1;

    /**
     * There are four categories, 0 to 3, as bytes.
     */
    public static final byte CATEGORY_0 = 0;
    public static final byte CATEGORY_1 = 1;
    public static final byte CATEGORY_2 = 2;
    public static final byte CATEGORY_3 = 3;

    /**
     * There are eight directions, 0 to 7, so any one of them fits in three bits.
     */
    public static final byte DIRECTION_0 = 0;
    public static final byte DIRECTION_1 = 1;
    public static final byte DIRECTION_2 = 2;
    public static final byte DIRECTION_3 = 3;
    public static final byte DIRECTION_4 = 4;
    public static final byte DIRECTION_5 = 5;
    public static final byte DIRECTION_6 = 6;
    public static final byte DIRECTION_7 = 7;

    /**
     * There are four phases, 0 to 3, as bytes.
     */
    public static final byte PHASE_0 = 0;
    public static final byte PHASE_1 = 1;
    public static final byte PHASE_2 = 2;
    public static final byte PHASE_3 = 3;

    /**
     * The constants are declared out of numeric order (1200, 10000, 2000, 3000). Each is
     * independent, so order matters only to a reader.
     */
    public static final int THRESHOLD_1200 = 1200;
    public static final int THRESHOLD_10000 = 10000;
    public static final int THRESHOLD_2000 = 2000;
    public static final int THRESHOLD_3000 = 3000;

    /**
     * There are twelve slots, 0 to 11, as bytes.
     */
    public static final byte SLOT_0 = 0;
    public static final byte SLOT_1 = 1;
    public static final byte SLOT_2 = 2;
    public static final byte SLOT_3 = 3;
    public static final byte SLOT_4 = 4;
    public static final byte SLOT_5 = 5;
    public static final byte SLOT_6 = 6;
    public static final byte SLOT_7 = 7;
    public static final byte SLOT_8 = 8;
    public static final byte SLOT_9 = 9;
    public static final byte SLOT_10 = 10;
    public static final byte SLOT_11 = 11;

    /**
     * There are three levels, 0 to 2.
     */
    public static final byte LEVEL_0 = 0;
    public static final byte LEVEL_1 = 1;
    public static final byte LEVEL_2 = 2;

    /**
     * There are sixteen lanes, 0 to 15, so any one of them fits in four bits.
     */
    public static final byte LANE_0 = 0;
    public static final byte LANE_1 = 1;
    public static final byte LANE_2 = 2;
    public static final byte LANE_3 = 3;
    public static final byte LANE_4 = 4;
    public static final byte LANE_5 = 5;
    public static final byte LANE_6 = 6;
    public static final byte LANE_7 = 7;
    public static final byte LANE_8 = 8;
    public static final byte LANE_9 = 9;
    public static final byte LANE_10 = 10;
    public static final byte LANE_11 = 11;
    public static final byte LANE_12 = 12;
    public static final byte LANE_13 = 13;
    public static final byte LANE_14 = 14;
    public static final byte LANE_15 = 15;

    /**
     * These run from 0 to 80, all within byte's limit of 127. A new byte constant above 127 would
     * not compile without a cast, and with a cast it would turn negative.
     */
    public static final byte MARK_0 = 0;
    public static final byte MARK_1 = 1;
    public static final byte MARK_2 = 2;
    public static final byte MARK_3 = 3;
    public static final byte MARK_4 = 4;
    public static final byte MARK_5 = 5;
    public static final byte MARK_6 = 6;
    public static final byte MARK_7 = 7;
    public static final byte MARK_8 = 8;
    public static final byte MARK_9 = 9;
    public static final byte MARK_10 = 10;
    public static final byte MARK_11 = 11;
    public static final byte MARK_12 = 12;
    public static final byte MARK_13 = 13;
    public static final byte MARK_14 = 14;
    public static final byte MARK_15 = 15;
    public static final byte MARK_16 = 16;
    public static final byte MARK_17 = 17;
    public static final byte MARK_18 = 18;
    public static final byte MARK_19 = 19;
    public static final byte MARK_20 = 20;
    public static final byte MARK_21 = 21;
    public static final byte MARK_22 = 22;
    public static final byte MARK_23 = 23;
    public static final byte MARK_24 = 24;
    public static final byte MARK_25 = 25;
    public static final byte MARK_26 = 26;
    public static final byte MARK_27 = 27;
    public static final byte MARK_28 = 28;
    public static final byte MARK_29 = 29;
    public static final byte MARK_30 = 30;
    public static final byte MARK_31 = 31;
    public static final byte MARK_32 = 32;
    public static final byte MARK_33 = 33;
    public static final byte MARK_34 = 34;
    public static final byte MARK_35 = 35;
    public static final byte MARK_36 = 36;
    public static final byte MARK_37 = 37;
    public static final byte MARK_38 = 38;
    public static final byte MARK_39 = 39;
    public static final byte MARK_40 = 40;
    public static final byte MARK_41 = 41;
    public static final byte MARK_42 = 42;
    public static final byte MARK_43 = 43;
    public static final byte MARK_44 = 44;
    public static final byte MARK_45 = 45;
    public static final byte MARK_46 = 46;
    public static final byte MARK_47 = 47;
    public static final byte MARK_48 = 48;
    public static final byte MARK_49 = 49;
    public static final byte MARK_50 = 50;
    public static final byte MARK_51 = 51;
    public static final byte MARK_52 = 52;
    public static final byte MARK_53 = 53;
    public static final byte MARK_54 = 54;
    public static final byte MARK_55 = 55;
    public static final byte MARK_56 = 56;
    public static final byte MARK_57 = 57;
    public static final byte MARK_58 = 58;
    public static final byte MARK_59 = 59;
    public static final byte MARK_60 = 60;
    public static final byte MARK_61 = 61;
    public static final byte MARK_62 = 62;
    public static final byte MARK_63 = 63;
    public static final byte MARK_64 = 64;
    public static final byte MARK_65 = 65;
    public static final byte MARK_66 = 66;
    public static final byte MARK_67 = 67;
    public static final byte MARK_68 = 68;
    public static final byte MARK_69 = 69;
    public static final byte MARK_70 = 70;
    public static final byte MARK_71 = 71;
    public static final byte MARK_72 = 72;
    public static final byte MARK_73 = 73;
    public static final byte MARK_74 = 74;
    public static final byte MARK_75 = 75;
    public static final byte MARK_76 = 76;
    public static final byte MARK_77 = 77;
    public static final byte MARK_78 = 78;
    public static final byte MARK_79 = 79;
    public static final byte MARK_80 = 80;

    /**
     * Like MODE, the options start at 1, so a default 0 matches neither.
     */
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;

    // Single-bit flags
    public static final int FLAG_BIT_0 = 1;
    public static final int FLAG_BIT_1 = 2;
    public static final int FLAG_BIT_2 = 4;
    public static final int FLAG_BIT_3 = 8;
    public static final int FLAG_BIT_4 = 16;
    public static final int FLAG_BIT_5 = 32;
    public static final int FLAG_BIT_6 = 64;
    public static final int FLAG_BIT_7 = 128;
    public static final int FLAG_BIT_8 = 256;
    public static final int FLAG_BIT_9 = 512;
    public static final int FLAG_BIT_10 = 1024;
    public static final int FLAG_BIT_11 = 2048;
    public static final int FLAG_BIT_12 = 4096;
    public static final int FLAG_BIT_13 = 8192;
    public static final int FLAG_BIT_14 = 16384;
    public static final int FLAG_BIT_15 = 32768;
    public static final int FLAG_BIT_16 = 65536;
    public static final int FLAG_BIT_17 = 131072;
    public static final int FLAG_BIT_18 = 262144;
    public static final int FLAG_BIT_19 = 524288;
    public static final int FLAG_BIT_20 = 1048576;

    /**
     * The nonzero values are distinct powers of two, so they can be ORed together without overlap.
     * MATCH_NONE, being 0, is the empty combination.
     */
    public static final int MATCH_NONE = 0;
    public static final int MATCH_1 = 1;
    public static final int MATCH_2 = 2;
    public static final int MATCH_4 = 4;

    // FLAG_BIT_0..FLAG_BIT_20 without FLAG_BIT_13 and FLAG_BIT_15
    public static final int FLAG_DEFAULT_MASK = 2056191;

    // Single-bit attributes
    public static final int ATTRIBUTE_BIT_0 = 1;
    public static final int ATTRIBUTE_BIT_1 = 2;
    public static final int ATTRIBUTE_BIT_2 = 4;
    public static final int ATTRIBUTE_BIT_3 = 8;
    public static final int ATTRIBUTE_BIT_4 = 16;
    public static final int ATTRIBUTE_BIT_5 = 32;
    public static final int ATTRIBUTE_BIT_6 = 64;
    public static final int ATTRIBUTE_BIT_7 = 128;
    public static final int ATTRIBUTE_BIT_8 = 256;
    public static final int ATTRIBUTE_BIT_9 = 512;
    public static final int ATTRIBUTE_BIT_10 = 1024;
    public static final int ATTRIBUTE_BIT_11 = 2048;
    public static final int ATTRIBUTE_BIT_12 = 4096;
    public static final int ATTRIBUTE_BIT_13 = 8192;
    public static final int ATTRIBUTE_BIT_14 = 16384;
    public static final int ATTRIBUTE_BIT_15 = 32768;
    public static final int ATTRIBUTE_BIT_16 = 65536;

    // ATTRIBUTE_BIT_0, 1, 2, 4, 8, 15 and 16 combined
    public static final int ATTRIBUTE_DEFAULT_MASK = 98583;

    /**
     * This is a plain int with no check in this class. Any limit it sets depends on the code that
     * reads it.
     */
    public static final int MAX_COUNT = 3;
}
