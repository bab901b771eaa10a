/*
 * Maps guidance codes and numeric values to levels, labels, categories and table slots through
 * static lookups. getSafeLevel picks a level from the code and hands the listed codes to
 * levelByMode, which chooses one of two distance-band tables by type; its results run from 1 to 8,
 * and -1 marks a rejected code. codeIndexOf first folds alias codes onto one representative with
 * normalizeCode, then turns that into a slot from 0 to CODE_COUNT-1 with toCodeIndex, or -1 when
 * there is no slot. No state is kept, so the methods can be called in any order.
 */
package com.melvotor.adapter.guide.def;

public class GuideLevelUtil {

    /**
     * Type values read by levelByMode and isValidValue: 0 and 3 use levelByDistance, while 1 and 2
     * use levelByRoadAndDistance.
     */
    public static final int MODE_DISTANCE = 0;
    public static final int MODE_ROAD_TYPE = 1;
    public static final int MODE_ROAD_TYPE_ALT = 2;
    public static final int MODE_DISTANCE_ALT = 3;
    /**
     * Number of slots toCodeIndex can return, so its results run from 0 to 35.
     */
    public static final int CODE_COUNT = 36;

    /**
     * Normalizing first gives a slot to codes that toCodeIndex has no case for: 33 becomes 31 and
     * slot 21, 39 becomes 37 and slot 24, and 58 becomes 16 and slot 12. A code with no slot, such
     * as 59 or 1, gives -1.
     */
    public static int codeIndexOf(int inCode) {
        return toCodeIndex(normalizeCode(inCode));
    }

    /**
     * Codes 0 and 16 to 18 give -1, the listed codes use levelByMode, and every other code gets 8.
     * For example, code 5 with type 0 and value 200 goes to levelByDistance and lands in the 190
     * to 259 band, giving 5.
     */
    public static int getSafeLevel(int code, int value, int type) {
        int lv;
        switch (code) {
            case 0:
            case 16:
            case 17:
            case 18:
                lv = -1;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 19:
                lv = levelByMode(code, value, type);
                break;
            default:
                lv = 8;
                break;
        }
        // Only 0 to 8 pass. Both band tables return 1 to 8 and the default is 8, so -1 comes only
        // from the first case group.
        if (lv >= 0 && lv < 9) {
            return lv;
        }
        return -1;
    }

    /**
     * Negative values fail for every type. Types 1 and 2 accept values up to 1200, and other types
     * only up to 999, so 1100 passes for type 1 but fails for type 0.
     */
    public static boolean isValidValue(int value, int type) {
        if (value < 0) {
            return false;
        }
        if (MODE_ROAD_TYPE != type && MODE_ROAD_TYPE_ALT != type && value >= 1000) {
            return false;
        }
        return value <= 1200;
    }

    /**
     * Accepts any positive code except 67, whatever the type.
     */
    public static boolean isValidCode(int code, int type) {
        return 67 != code && code > 0;
    }

    /**
     * Codes 1, 6, 11 and 12 give 0, code 2 gives 1, code 15 gives 3, and every other code, zero
     * and negatives included, gives 2.
     */
    public static int getCategory(int inCode) {
        if (inCode == 1 || inCode == 6 || inCode == 11 || inCode == 12) {
            return 0;
        } else if (inCode == 2) {
            return 1;
        } else if (inCode == 15) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Returns one of six fixed labels, each shared by a group of codes; for example, 1 to 5 and 8
     * to 10 share one. Any unlisted code, such as 13, 14 or 19, returns null, so callers must
     * check for null.
     */
    public static String getLabel(int inCode) {
        switch (inCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
                return "주의";
            case 6:
            case 7:
            case 15:
                return "이동";
            case 11:
            case 12:
                return "구간";
            case 16:
                return "어린이보호";
            case 17:
                return "공사구간";
            case 18:
                return "노인보호";
            default:
                return null;
        }
    }

    /**
     * Several codes share a slot, such as 14, 22 and 51 in slot 11, and 15 and 16 in slot 12. A
     * code with no case keeps the starting -1.
     */
    public static int toCodeIndex(int code) {
        int codeIndex = -1;
        switch (code) {
            case 3:
                codeIndex = 0;
                break;
            case 4:
                codeIndex = 1;
                break;
            case 5:
                codeIndex = 2;
                break;
            case 6:
                codeIndex = 3;
                break;
            case 7:
                codeIndex = 4;
                break;
            case 8:
                codeIndex = 5;
                break;
            case 9:
                codeIndex = 6;
                break;
            case 10:
                codeIndex = 7;
                break;
            case 11:
                codeIndex = 8;
                break;
            case 12:
                codeIndex = 9;
                break;
            case 13:
                codeIndex = 10;
                break;
            case 15:
            case 16:
                codeIndex = 12;
                break;
            case 17:
            case 18:
                codeIndex = 13;
                break;
            case 19:
                codeIndex = 14;
                break;
            case 20:
            case 21:
                codeIndex = 15;
                break;
            case 23:
            case 24:
                codeIndex = 16;
                break;
            case 25:
                codeIndex = 17;
                break;
            case 26:
            case 27:
                codeIndex = 18;
                break;
            case 28:
            case 29:
                codeIndex = 19;
                break;
            case 30:
                codeIndex = 20;
                break;
            case 31:
            case 32:
                codeIndex = 21;
                break;
            case 34:
            case 35:
                codeIndex = 22;
                break;
            case 36:
                codeIndex = 23;
                break;
            case 37:
            case 38:
                codeIndex = 24;
                break;
            case 40:
                codeIndex = 25;
                break;
            case 42:
                codeIndex = 26;
                break;
            case 43:
                codeIndex = 27;
                break;
            case 46:
            case 47:
                codeIndex = 28;
                break;
            case 48:
                codeIndex = 29;
                break;
            case 49:
            case 50:
                codeIndex = 30;
                break;
            case 52:
            case 53:
                codeIndex = 31;
                break;
            case 54:
                codeIndex = 32;
                break;
            case 55:
            case 56:
                codeIndex = 33;
                break;
            case 57:
                codeIndex = 34;
                break;
            case 60:
            case 61:
            case 62:
            case 63:
                codeIndex = 35;
                break;
            case 14:
            case 22:
            case 51:
                codeIndex = 11;
                break;
        }
        // This check keeps every result within 0 to CODE_COUNT-1. Unmatched codes reach it as -1.
        if (codeIndex < 0 || codeIndex >= 36) {
            return -1;
        }
        return codeIndex;
    }

    /**
     * Folds alias codes onto one representative and returns any other code unchanged, so input
     * such as 0, 41 or 100 passes through as is. Some targets lie outside the input's own group:
     * 15 and 58 both become 16, and 22 becomes 14.
     */
    public static int normalizeCode(int inCode) {
        switch (inCode) {
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
            case 16:
                return 16;
            case 17:
            case 18:
                return 17;
            case 19:
                return 19;
            case 20:
            case 21:
                return 21;
            case 22:
                return 14;
            case 23:
            case 24:
                return 23;
            case 25:
                return 25;
            case 26:
            case 27:
                return 27;
            case 28:
            case 29:
                return 28;
            case 30:
                return 30;
            case 31:
            case 32:
            case 33:
                return 31;
            case 34:
            case 35:
                return 34;
            case 36:
                return 36;
            case 37:
            case 38:
            case 39:
                return 37;
            case 40:
                return 40;
            case 42:
                return 42;
            case 43:
                return 43;
            case 46:
            case 47:
                return 46;
            case 48:
                return 48;
            case 49:
            case 50:
                return 49;
            case 52:
            case 53:
                return 52;
            case 54:
                return 54;
            case 55:
            case 56:
                return 55;
            case 57:
                return 57;
            case 58:
                return 16;
            case 59:
                return 59;
            case 60:
            case 61:
            case 62:
            case 63:
                return 60;
            default:
                return inCode;
        }
    }

    /**
     * For codes other than 2, the index comes from unitType in tens, with twelve allowed slots.
     * unitType 35 gives 35/10-1 = 2, anything from 10 to 129 gives 0 to 11, and values below 10 or
     * from 130 up give -1. For code 2, the value is looked up in a table of ten slots, and
     * unlisted values give -1.
     */
    public static int getDateIndex(int inCode, int value, int unitType) {
        int unit = 10;
        int dateIndex = 1;
        if (inCode != 2) {
            unit = 12;
            dateIndex = unitType / 10 - 1;
        } else {
            switch (value) {
                case 3:
                    dateIndex = 0;
                    break;
                case 4:
                case 7:
                    dateIndex = 1;
                    break;
                case 5:
                    dateIndex = 2;
                    break;
                case 8:
                    dateIndex = 3;
                    break;
                case 9:
                    dateIndex = 4;
                    break;
                case 10:
                    dateIndex = 5;
                    break;
                case 16:
                    dateIndex = 7;
                    break;
                case 17:
                    dateIndex = 8;
                    break;
                case 18:
                    dateIndex = 9;
                    break;
                case 19:
                    dateIndex = 6;
                    break;
                default:
                    dateIndex = -1;
                    break;
            }
        }
        // A zero value is rejected on both paths, even when unitType alone would give a slot.
        if (dateIndex >= 0 && unit > dateIndex && value != 0) {
            return dateIndex;
        }
        return -1;
    }

    /**
     * Types 1 and 2 use the road-aware bands, types 0 and 3 use the plain distance bands, and any
     * other type gets level 8.
     */
    public static int levelByMode(int code, int value, int type) {
        if (type != 0) {
            if (type == 1 || type == 2) {
                return levelByRoadAndDistance(code, value);
            }
            if (type != 3) {
                return 8;
            }
        }
        return levelByDistance(value);
    }

    /**
     * Codes 11 and 12 use thresholds exactly twice those of other codes, and lower values give
     * higher levels. For example, value 700 gives 6 for code 11 but 4 for code 5. Any value below
     * the first threshold, negatives included, gives 8.
     */
    public static int levelByRoadAndDistance(int code, int value) {
        if (code == 11 || code == 12) {
            if (value < 400) {
                return 8;
            }
            if (value < 640) {
                return 7;
            }
            if (value < 900) {
                return 6;
            }
            if (value < 1160) {
                return 5;
            }
            if (value < 1420) {
                return 4;
            }
            if (value < 1640) {
                return 3;
            }
            if (value < 1860) {
                return 2;
            }
            return 1;
        } else if (value < 200) {
            return 8;
        } else {
            if (value < 320) {
                return 7;
            }
            if (value < 450) {
                return 6;
            }
            if (value < 580) {
                return 5;
            }
            if (value < 710) {
                return 4;
            }
            if (value < 820) {
                return 3;
            }
            if (value < 930) {
                return 2;
            }
            return 1;
        }
    }

    /**
     * The same eight-step scale with shorter thresholds. Value 100 is at least 90 but below 140,
     * so it gives 7, and 450 or more gives 1.
     */
    public static int levelByDistance(int value) {
        if (value < 90) {
            return 8;
        }
        if (value < 140) {
            return 7;
        }
        if (value < 190) {
            return 6;
        }
        if (value < 260) {
            return 5;
        }
        if (value < 330) {
            return 4;
        }
        if (value < 390) {
            return 3;
        }
        if (value < 450) {
            return 2;
        }
        return 1;
    }
}
