/*
 * String constants for the AI action code: keys for list entries, Korean display labels, low/high
 * range keys and result codes stored as text. ALL_CODES collects a subset of those codes into one
 * array so they can be checked together. Every value is a plain string, so a match depends on
 * exact spelling and case. A code such as "-2" only equals that exact text, not a number parsed
 * from it.
 */
package com.melvotor.adapter.ai.action;

public class ActionCodes {

    //Key for list
    public static final String KEY_VALUE = "Value";
    public static final String KEY_FAV_LOC = "FavLoc";
    public static final String KEY_LOC_CATE = "LocCate";
    public static final String KEY_CATEGORY = "Category";
    /**
     * Unlike most keys here, this value and KEY_NAME are lower case, so a case-sensitive match
     * against "Tel" or "Name" would fail.
     */
    public static final String KEY_TEL = "tel";
    public static final String KEY_SEARCH_WORD = "SrchWord";
    public static final String KEY_TIME = "Time";
    public static final String KEY_ROUTE_OPTION = "RouteOpt";
    public static final String KEY_NAME = "name";
    public static final String KEY_POINT = "Point";
    public static final String KEY_DESTINATION = "Destination";
    public static final String KEY_WAY_POINT = "WayPoint";
    public static final String KEY_OPTION = "Option";

    /**
     * Korean label strings. They are separate values from KEY_WAY_POINT and KEY_DESTINATION, so a
     * check against one set will not match the other.
     */
    public static final String LABEL_WAY_POINT = "경유지";
    public static final String LABEL_DESTINATION = "목적지";
    public static final String LABEL_HOME = "집";
    public static final String LABEL_FREQUENT_PLACE = "자주가는곳";

    /**
     * Each pair shares a stem and differs only in the final L or H, giving a low and a high bound
     * for price and for distance.
     */
    public static final String KEY_PRICE_LOW = "PriceL";
    public static final String KEY_PRICE_HIGH = "PriceH";
    public static final String KEY_DISTANCE_LOW = "DistanceL";
    public static final String KEY_DISTANCE_HIGH = "DistanceH";
    

    /**
     * Codes are strings, including the negative ones, so they are compared as text. None of the
     * codes from -2 through -16, nor 6, is listed in ALL_CODES.
     */
    public static final String CODE_MINUS_2 = "-2";
    public static final String CODE_MINUS_3 = "-3";
    public static final String CODE_MINUS_4 = "-4";
    public static final String CODE_MINUS_5 = "-5";
    public static final String CODE_MINUS_10 = "-10";
    public static final String CODE_MINUS_11 = "-11";
    public static final String CODE_MINUS_13 = "-13";
    public static final String CODE_MINUS_14 = "-14";
    public static final String CODE_MINUS_15 = "-15";
    public static final String CODE_6 = "6";
    public static final String CODE_MINUS_16 = "-16";

    /**
     * From here the declarations alternate between a 21xxx code and another code up to 21027,
     * after which only 21xxx codes follow. Of the non-21xxx codes in this block, only the negative
     * codes -22 through -31 and the six 6xx codes appear in ALL_CODES.
     */
    public static final String CODE_21001 = "21001";
    public static final String CODE_MINUS_20 = "-20";
    public static final String CODE_21002 = "21002";
    public static final String CODE_MINUS_22 = "-22";
    public static final String CODE_21003 = "21003";
    public static final String CODE_MINUS_23 = "-23";
    public static final String CODE_21004 = "21004";
    public static final String CODE_MINUS_24 = "-24";
    public static final String CODE_21005 = "21005";
    public static final String CODE_MINUS_25 = "-25";
    public static final String CODE_21006 = "21006";
    public static final String CODE_MINUS_29 = "-29";
    public static final String CODE_21007 = "21007";
    public static final String CODE_MINUS_31 = "-31";
    public static final String CODE_21008 = "21008";
    public static final String CODE_200 = "200";
    public static final String CODE_21010 = "21010";
    public static final String CODE_201 = "201";
    public static final String CODE_21011 = "21011";
    public static final String CODE_204 = "204";
    public static final String CODE_21012 = "21012";
    public static final String CODE_205 = "205";
    public static final String CODE_21013 = "21013";
    public static final String CODE_206 = "206";
    public static final String CODE_21014 = "21014";
    public static final String CODE_603 = "603";
    public static final String CODE_21015 = "21015";
    public static final String CODE_631 = "631";
    public static final String CODE_21016 = "21016";
    public static final String CODE_607 = "607";
    public static final String CODE_21017 = "21017";
    public static final String CODE_608 = "608";
    public static final String CODE_21018 = "21018";
    public static final String CODE_601 = "601";
    public static final String CODE_21019 = "21019";
    public static final String CODE_606 = "606";
    public static final String CODE_21020 = "21020";
    /**
     * CODE_99_FIRST and CODE_99_SECOND both hold "99", so a check by value cannot tell which of
     * the two was meant.
     */
    public static final String CODE_99_FIRST = "99";
    public static final String CODE_21021 = "21021";
    public static final String CODE_99_SECOND = "99";
    public static final String CODE_21022 = "21022";
    /**
     * These short numeric codes must match character for character: "0" and "00", or "1" and "01",
     * are different values here.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_21023 = "21023";
    public static final String CODE_1 = "1";
    public static final String CODE_21024 = "21024";
    public static final String CODE_3 = "3";
    public static final String CODE_21025 = "21025";
    public static final String CODE_14 = "14";
    public static final String CODE_21026 = "21026";
    public static final String CODE_100 = "100";
    public static final String CODE_21027 = "21027";
    public static final String CODE_21028 = "21028";
    public static final String CODE_21029 = "21029";
    public static final String CODE_21030 = "21030";
    public static final String CODE_21031 = "21031";
    public static final String CODE_21032 = "21032";
    public static final String CODE_21033 = "21033";
    public static final String CODE_21034 = "21034";
    public static final String CODE_21035 = "21035";
    public static final String CODE_21036 = "21036";
    public static final String CODE_21037 = "21037";
    public static final String CODE_21038 = "21038";
    public static final String CODE_21039 = "21039";
    public static final String CODE_21040 = "21040";
    public static final String CODE_21041 = "21041";
    public static final String CODE_21042 = "21042";
    public static final String CODE_21043 = "21043";


    /**
     * Holds 28 codes: the six 6xx codes, six negative codes from -22 to -31 and sixteen 21xxx
     * codes. They are in no numeric order, so a lookup must scan the array rather than
     * binary-search it.
     */
    public static final String ALL_CODES[] = {
        CODE_603, CODE_631, CODE_607, CODE_608, CODE_601, CODE_606,
        CODE_MINUS_22, CODE_MINUS_23, CODE_MINUS_29, CODE_MINUS_31, CODE_MINUS_24,
        CODE_MINUS_25, CODE_21015, CODE_21016, CODE_21026, CODE_21031,
        CODE_21034, CODE_21040, CODE_21043, CODE_21042, CODE_21041,
        CODE_21001, CODE_21003, CODE_21006, CODE_21039, CODE_21037,
        CODE_21004, CODE_21036
    };
}
