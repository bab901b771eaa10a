/*
 * Named integer codes for route summary guide entry types: normal, turn, start and goal are 1 to
 * 4, and via points 1 to 5 take codes 5 to 9 in order.
 */
package com.melvotor.adapter.rpsummary;

public class RCSummaryType {
    public final static int GUIDE_RS_TYPE_NORMAL = 1;
    public final static int GUIDE_RS_TYPE_TURN = 2;
    public final static int GUIDE_RS_TYPE_START = 3;
    public final static int GUIDE_RS_TYPE_GOAL = 4;
    public final static int GUIDE_RS_TYPE_VIA_1 = 5;
    public final static int GUIDE_RS_TYPE_VIA_2 = 6;
    public final static int GUIDE_RS_TYPE_VIA_3 = 7;
    public final static int GUIDE_RS_TYPE_VIA_4 = 8;
    public final static int GUIDE_RS_TYPE_VIA_5 = 9;
}
