/*
 * Defines int constants for navigation command codes, with each CODE_n equal to n and NONE as
 * zero. Callers compare against these numbers directly, so changing a value changes what it
 * matches.
 */
package com.priterel.hudlib.inavi;

public class NaviCommandCodes {
    public static final int NONE = 0;

    public static final int CODE_1058 = 1058;
    public static final int CODE_1059 = 1059;
    public static final int CODE_1064 = 1064;
    public static final int CODE_1065 = 1065;
    public static final int CODE_1066 = 1066;
    public static final int CODE_1069 = 1069;
    public static final int CODE_1077 = 1077;
    public static final int CODE_1093 = 1093;
    public static final int CODE_1105 = 1105;
    public static final int CODE_1108 = 1108;
    public static final int CODE_1139 = 1139;
    public static final int CODE_1145 = 1145;
    public static final int CODE_1147 = 1147;
    public static final int CODE_1149 = 1149;
    public static final int CODE_1151 = 1151;
    public static final int CODE_1233 = 1233;
    public static final int CODE_1235 = 1235;
    public static final int CODE_1236 = 1236;
    public static final int CODE_1239 = 1239;
    public static final int CODE_1241 = 1241;
    public static final int CODE_1245 = 1245;
    public static final int CODE_1247 = 1247;

    /**
     * This constant sits apart from the ascending list but still equals its name. Values must stay
     * unique because they are compared as plain ints.
     */
    public static final int CODE_1171 = 1171;
}
