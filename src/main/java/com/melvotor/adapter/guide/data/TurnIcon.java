/*
 * Turns an integer turn code into the Android drawable resource id for its guidance arrow. Each
 * enum constant stores one drawable id, and iconForCode picks a constant with a switch and returns
 * that constant's id. Any code the switch does not pick ends at NULL, which returns -1. Nothing is
 * stored or changed after class load, so the method has no call-order needs.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.R;

/**
 * Some constants share one drawable: LEFT_10_CLOCK and LEFT_11_CLOCK, U_TURN and ROTARY_6_CLOCK,
 * and FORWARD_LEFT_UNDERPASS and FORWARD_UNDERPASS. Once turned into an int by getValue, these
 * pairs cannot be told apart.
 */
public enum TurnIcon {
    FORWARD_STRAIGHT_HIGHWAY_OUT(R.drawable.inv_new_turn_code_03),
    LEFT_HIGHWAY_OUT(R.drawable.inv_new_turn_code_04),
    RIGHT_HIGHWAY_OUT(R.drawable.inv_new_turn_code_05),
    FORWARD_REST_AREA(R.drawable.inv_new_turn_code_06),
    LEFT_10_CLOCK(R.drawable.inv_new_turn_code_07),
    RIGHT_1_CLOCK(R.drawable.inv_new_turn_code_08),
    FORWARD_HIGHWAY_IN(R.drawable.inv_new_turn_code_09),
    LEFT_11_HIGHWAY_IN(R.drawable.inv_new_turn_code_10),
    RIGHT_1_HIGHWAY_IN(R.drawable.inv_new_turn_code_11),
    LEFT_TURN(R.drawable.inv_new_turn_code_12),
    RIGHT_TURN(R.drawable.inv_new_turn_code_13),
    U_TURN(R.drawable.inv_new_turn_code_14),
    FORWARD_STRAIGHT(R.drawable.inv_new_turn_code_16),
    RIGHT_5_CLOCK(R.drawable.inv_new_turn_code_21),
    LEFT_7_CLOCK(R.drawable.inv_new_turn_code_23),
    LEFT_11_CLOCK(R.drawable.inv_new_turn_code_07),
    FORWADRD_LEFT_OVERPASS(R.drawable.inv_new_turn_code_28),
    FORWARD_RIGHT_OVERPASS(R.drawable.inv_new_turn_code_30),
    LEFT_OVERPASS_SIDE_ROAD(R.drawable.inv_new_turn_code_31),
    FORWARD_LEFT_UNDERPASS(R.drawable.inv_new_turn_code_34),
    FORWARD_RIGHT_UNDERPASS(R.drawable.inv_new_turn_code_36),
    RIGHT_UNDERPASS_SIDE_ROAD(R.drawable.inv_new_turn_code_37),
    FORWARD_P_TURN(R.drawable.inv_new_turn_code_40),
    FORWARD_UNDERPASS(R.drawable.inv_new_turn_code_34),
    TUNEL(R.drawable.inv_new_turn_code_42),
    TOLLGATE(R.drawable.inv_new_turn_code_43),
    ROTARY_1_CLOCK(R.drawable.inv_new_turn_code_46),
    ROTARY_3_CLOCK(R.drawable.inv_new_turn_code_48),
    ROTARY_5_CLOCK(R.drawable.inv_new_turn_code_49),
    ROTARY_6_CLOCK(R.drawable.inv_new_turn_code_14),
    ROTARY_7_CLOCK(R.drawable.inv_new_turn_code_52),
    ROTARY_9_CLOCK(R.drawable.inv_new_turn_code_54),
    ROTARY_11_CLOCK(R.drawable.inv_new_turn_code_55),
    ROTARY_12_CLOCK(R.drawable.inv_new_turn_code_57),
    VIA(R.drawable.inv_mapbt_n_turn_code_via),
    GOAL(R.drawable.inv_mapbt_n_turn_code_destiation),
    /**
     * The -1 here is the "no icon" result of iconForCode. Callers must test for it before handing
     * the value to anything that expects a real drawable id.
     */
    NULL(-1);
    
    /**
     * Set only by the constructor and read only through getValue, so each constant keeps the id it
     * was declared with.
     */
    private int value;

    private TurnIcon(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Starts from NULL and lets the switch replace it. A code with no case, such as 0 to 2, 58,
     * any value above 63 or any negative value, keeps NULL and returns -1. Many codes share one
     * result: 8, 17 and 18 all give RIGHT_1_CLOCK's drawable.
     */
    public static int iconForCode(int turnCode) {
        TurnIcon iconType = NULL;
        switch (turnCode) {
            case 3:
                iconType = FORWARD_STRAIGHT_HIGHWAY_OUT;
                break;
            case 4:
                iconType = LEFT_HIGHWAY_OUT;
                break;
            case 5:
                iconType = RIGHT_HIGHWAY_OUT;
                break;
            case 6:
                iconType = FORWARD_REST_AREA;
                break;
            case 7:
                iconType = LEFT_10_CLOCK;
                break;
            case 8:
                iconType = RIGHT_1_CLOCK;
                break;
            case 9:
                iconType = FORWARD_HIGHWAY_IN;
                break;
            case 10:
                iconType = LEFT_11_HIGHWAY_IN;
                break;
            case 11:
                iconType = RIGHT_1_HIGHWAY_IN;
                break;
            case 12:
                iconType = LEFT_TURN;
                break;
            case 13:
                iconType = RIGHT_TURN;
                break;
            case 14:
                iconType = U_TURN;
                break;
            // Grouped labels fall through to one assignment, so 15 and 16 return the same
            // drawable.
            case 15:
            case 16:
                iconType = FORWARD_STRAIGHT;
                break;
            // From here up to 27, several codes reuse icons from lower codes. 19 returns the same
            // icon as 13, 22 the same as 14, and 25 the same as 12.
            case 17:
            case 18:
                iconType = RIGHT_1_CLOCK;
                break;
            case 19:
                iconType = RIGHT_TURN;
                break;
            case 20:
            case 21:
                iconType = RIGHT_5_CLOCK;
                break;
            case 22:
                iconType = U_TURN;
                break;
            case 23:
            case 24:
                iconType = LEFT_7_CLOCK;
                break;
            case 25:
                iconType = LEFT_TURN;
                break;
            case 26:
            case 27:
                iconType = LEFT_11_CLOCK;
                break;
            case 28:
            case 29:
                iconType = FORWADRD_LEFT_OVERPASS;
                break;
            case 30:
                iconType = FORWARD_RIGHT_OVERPASS;
                break;
            case 31:
            case 32:
            case 33:
                iconType = LEFT_OVERPASS_SIDE_ROAD;
                break;
            case 34:
            case 35:
                iconType = FORWARD_LEFT_UNDERPASS;
                break;
            case 36:
                iconType = FORWARD_RIGHT_UNDERPASS;
                break;
            case 37:
            case 38:
            case 39:
                iconType = RIGHT_UNDERPASS_SIDE_ROAD;
                break;
            case 40:
                iconType = FORWARD_P_TURN;
                break;
            // Setting NULL explicitly gives the same -1 that an unlisted code would get, because
            // iconType already starts as NULL.
            case 41:
            case 44:
            case 45:
                // codes without an icon
                iconType = NULL;
                break;
            case 42:
                iconType = TUNEL;
                break;
            case 43:
                iconType = TOLLGATE;
                break;
            case 46:
            case 47:
                iconType = ROTARY_1_CLOCK;
                break;
            case 48:
                iconType = ROTARY_3_CLOCK;
                break;
            case 49:
            case 50:
                iconType = ROTARY_5_CLOCK;
                break;
            // ROTARY_6_CLOCK uses the same drawable as U_TURN, so code 51 shows the same image as
            // codes 14 and 22.
            case 51:
                iconType = ROTARY_6_CLOCK;
                break;
            case 52:
            case 53:
                iconType = ROTARY_7_CLOCK;
                break;
            case 54:
                iconType = ROTARY_9_CLOCK;
                break;
            case 55:
            case 56:
                iconType = ROTARY_11_CLOCK;
                break;
            case 57:
                iconType = ROTARY_12_CLOCK;
                break;
            // 58 has no case and so returns -1. 60 to 63 all return the GOAL drawable.
            case 59:
                iconType = VIA;
                break;
            case 60:
            case 61:
            case 62:
            case 63:
                iconType = GOAL;
                break;
        }
        // iconType is never null here, because it starts as NULL and every case assigns a declared
        // constant.
        return iconType.getValue();
    }
}
