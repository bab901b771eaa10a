/*
 * Defines int constants for navigation event codes, with each CODE_n equal to n and NONE as zero.
 * The class holds nothing else.
 */
package com.priterel.hudlib.inavi;

public class NaviEventCodes {
    public static final int NONE = 0;

    public static final int CODE_1099 = 1099;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1107 = 1107;
    public static final int CODE_1112 = 1112;
    public static final int CODE_1113 = 1113;
    public static final int CODE_1114 = 1114;
    public static final int CODE_1115 = 1115;
    public static final int CODE_1116 = 1116;
    public static final int CODE_1117 = 1117;

}
