/*
 * Maps numeric turn guidance codes to drawable resource ids for turn icons. Each constant carries
 * one drawable id, and fromCode() folds raw codes from 3 to 63 onto these constants. It returns
 * the id itself rather than the enum. Some constants share a drawable; for example, LEFT_10_CLOCK
 * and LEFT_11_CLOCK both use inv_turn_code_07. NULL carries -1 for codes with no icon.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;

public enum TurnCode {
    FORWARD_STRAIGHT_HIGHWAY_OUT(R.drawable.inv_turn_code_03),
    LEFT_HIGHWAY_OUT(R.drawable.inv_turn_code_04),
    RIGHT_HIGHWAY_OUT(R.drawable.inv_turn_code_05),
    FORWARD_REST_AREA(R.drawable.inv_turn_code_06),
    LEFT_10_CLOCK(R.drawable.inv_turn_code_07),
    RIGHT_1_CLOCK(R.drawable.inv_turn_code_08),
    FORWARD_HIGHWAY_IN(R.drawable.inv_turn_code_09),
    LEFT_11_HIGHWAY_IN(R.drawable.inv_turn_code_10),
    RIGHT_1_HIGHWAY_IN(R.drawable.inv_turn_code_11),
    LEFT_TURN(R.drawable.inv_turn_code_12),
    RIGHT_TURN(R.drawable.inv_turn_code_13),
    U_TURN(R.drawable.inv_turn_code_14),
    FORWARD_STRAIGHT(R.drawable.inv_turn_code_16),
    RIGHT_5_CLOCK(R.drawable.inv_turn_code_21),
    LEFT_7_CLOCK(R.drawable.inv_turn_code_23),
    LEFT_11_CLOCK(R.drawable.inv_turn_code_07),
    FORWADRD_LEFT_OVERPASS(R.drawable.inv_turn_code_28),
    FORWARD_RIGHT_OVERPASS(R.drawable.inv_turn_code_30),
    LEFT_OVERPASS_SIDE_ROAD(R.drawable.inv_turn_code_31),
    FORWARD_LEFT_UNDERPASS(R.drawable.inv_turn_code_34),
    FORWARD_RIGHT_UNDERPASS(R.drawable.inv_turn_code_36),
    RIGHT_UNDERPASS_SIDE_ROAD(R.drawable.inv_turn_code_37),
    FORWARD_P_TURN(R.drawable.inv_turn_code_40),
    FORWARD_UNDERPASS(R.drawable.inv_turn_code_34),
    TUNEL(R.drawable.inv_turn_code_42),
    TOLLGATE(R.drawable.inv_turn_code_43),

    ROTARY_1_CLOCK(R.drawable.inv_turn_code_46),
    ROTARY_3_CLOCK(R.drawable.inv_turn_code_48),
    ROTARY_5_CLOCK(R.drawable.inv_turn_code_49),
    ROTARY_6_CLOCK(R.drawable.inv_turn_code_14),
    ROTARY_7_CLOCK(R.drawable.inv_turn_code_52),
    ROTARY_9_CLOCK(R.drawable.inv_turn_code_54),
    ROTARY_11_CLOCK(R.drawable.inv_turn_code_55),
    ROTARY_12_CLOCK(R.drawable.inv_turn_code_57),

    /**
     * VIA, GOAL and AUTO_GOAL use route-button drawables rather than the inv_turn_code series.
     */
    VIA(R.drawable.inv_mapbt_turn_code_via),
    GOAL(R.drawable.inv_mapbt_turn_code_destination),
    AUTO_GOAL(R.drawable.car_inv_mapbt_turn_code_destination),
    NULL(-1);

    private int value;

    TurnCode(int value) {
        this.value = value;
    }

    /**
     * Returns a drawable id, not a TurnCode. Codes with no case, such as 0 to 2, 58 and anything
     * above 63, keep the NULL start value and return -1, so callers must check for -1 before using
     * the result as a resource. For example, fromCode(17) returns the RIGHT_1_CLOCK drawable, the
     * same as fromCode(8).
     */
    public static int fromCode(int code) {
        TurnCode turnCode = NULL;

        switch (code) {
            case 3: // 고속도로 외도
                turnCode = FORWARD_STRAIGHT_HIGHWAY_OUT;
                break;

            case 4: // 고속도로 좌외
                turnCode = LEFT_HIGHWAY_OUT;
                break;

            case 5: // 고속도로 우외
                turnCode = RIGHT_HIGHWAY_OUT;
                break;

            case 6: // 고속도로 휴게소
                turnCode = FORWARD_REST_AREA;
                break;

            case 7: // 좌 10시
                turnCode = LEFT_10_CLOCK;
                break;

            case 8: // 우 1시
                turnCode = RIGHT_1_CLOCK;
                break;

            case 9: // 고속도로 내도
                turnCode = FORWARD_HIGHWAY_IN;
                break;

            case 10: // 고속도로 좌내
                turnCode = LEFT_11_HIGHWAY_IN;
                break;

            case 11: // 고속도로 우내
                turnCode = RIGHT_1_HIGHWAY_IN;
                break;

            case 12: // 좌회전
                turnCode = LEFT_TURN;
                break;

            case 13: // 우회전
                turnCode = RIGHT_TURN;
                break;

            case 14: // U턴
                turnCode = U_TURN;
                break;

            // Several codes fold onto one constant: 15 and 16 both give FORWARD_STRAIGHT, and
            // codes 19, 22 and 25 repeat the icons of 13, 14 and 12.
            case 15:
            case 16: // 직진
                turnCode = FORWARD_STRAIGHT;
                break;

            case 17:
            case 18: // 우1시
                turnCode = RIGHT_1_CLOCK;
                break;

            case 19: // 우회전
                turnCode = RIGHT_TURN;
                break;

            case 20:
            case 21: // 우5시
                turnCode = RIGHT_5_CLOCK;
                break;

            case 22: // U턴
                turnCode = U_TURN;
                break;

            case 23:
            case 24: // 좌7시
                turnCode = LEFT_7_CLOCK;
                break;

            case 25: // 좌회전
                turnCode = LEFT_TURN;
                break;

            case 26:
            case 27: // 좌11시
                turnCode = LEFT_11_CLOCK;
                break;

            case 28:
            case 29: // 좌측방향 고가도로
                turnCode = FORWADRD_LEFT_OVERPASS;
                break;

            case 30: // 우측방향 고가도로
                turnCode = FORWARD_RIGHT_OVERPASS;
                break;

            case 31:
            case 32:
            case 33: // 좌측 고가도로 지선도로
                turnCode = LEFT_OVERPASS_SIDE_ROAD;
                break;

            // Codes 34 and 35 give FORWARD_LEFT_UNDERPASS, whose drawable inv_turn_code_34 is also
            // used by FORWARD_UNDERPASS.
            case 34:
            case 35:
                turnCode = FORWARD_LEFT_UNDERPASS;
                break;

            case 36:
                turnCode = FORWARD_RIGHT_UNDERPASS;
                break;

            case 37:
            case 38:
            case 39:
                turnCode = RIGHT_UNDERPASS_SIDE_ROAD;
                break;

            case 40: // 직진 P턴
                turnCode = FORWARD_P_TURN;
                break;

            // These codes break without assigning, so they keep NULL and return -1; for example,
            // fromCode(44) is -1.
            case 41:
            case 44:
            case 45:
                break;

            case 42: // 터널
                turnCode = TUNEL;
                break;

            case 43: // 요금소
                turnCode = TOLLGATE;
                break;

            case 46:
            case 47: // 1시 방향 회전교차로
                turnCode = ROTARY_1_CLOCK;
                break;

            case 48: // 3시 방향 회전교차로
                turnCode = ROTARY_3_CLOCK;
                break;

            case 49:
            case 50: // 5시 방향 회전교차로
                turnCode = ROTARY_5_CLOCK;
                break;

            // Code 51 maps to ROTARY_6_CLOCK, whose drawable is the same inv_turn_code_14 image
            // used by U_TURN.
            case 51: // U턴
                turnCode = ROTARY_6_CLOCK;
                break;

            case 52:
            case 53: // 7시 방향 회전교차로
                turnCode = ROTARY_7_CLOCK;
                break;

            case 54: // 9시 방향 회전교차로
                turnCode = ROTARY_9_CLOCK;
                break;

            case 55:
            case 56: // 11시 방향 회전교차로
                turnCode = ROTARY_11_CLOCK;
                break;

            case 57: // 12시 방향 회전교차로
                turnCode = ROTARY_12_CLOCK;
                break;

            // Code 58 has no case and returns -1; 59 is the only code that yields VIA.
            case 59: // 경유지 지나감
                turnCode = VIA;
                break;

            case 60:
            case 61:
            case 62:
            case 63:
                // The choice between AUTO_GOAL and GOAL is made on each call from
                // AppController.isLifecycleActive(), so the same code can give different ids at
                // different times.
                turnCode = AppController.isLifecycleActive() ? AUTO_GOAL : GOAL;
                break;
        }
        return turnCode.value;
    }

    public int getValue() {
        return value;
    }
}
