/*
 * Maps an int guide code to the int stored in one of its constants. getResId is a single switch:
 * each listed code selects a constant, several neighbouring codes share one constant, and any code
 * not listed falls through to NULL. The method therefore accepts any int, never throws, and
 * returns -1 for unknown codes and for the codes grouped as having no image. value() is the only
 * way a constant's int leaves the enum. TurnRes2nd_Air uses the same case layout with its own set
 * of ints.
 */
package com.melvotor.adapter.guide.data;

public enum TurnRes1st_Air {
    //turn
    //고속도로
    FORWARD_STRAIGHT_HIGHWAY_OUT(2131231911),//(3), 직진_고속도로나가기
    LEFT_HIGHWAY_OUT(2131231912), //(4),  좌측_고속도로나가기
    RIGHT_HIGHWAY_OUT(2131231913),//(5), 우측_고속도로나가기
    FORWARD_REST_AREA(2131231914),//(6),      직진_휴게소
    LEFT_10_CLOCK(2131231915),//(7), 10시방향
    RIGHT_1_CLOCK(2131231916),  //(8),   1시방향
    FORWARD_HIGHWAY_IN(2131231917),//(9),  직진_고속도로 진입
    LEFT_11_HIGHWAY_IN(2131231918),//(10), 11시방향_고속도로 진입
    RIGHT_1_HIGHWAY_IN(2131231919),//(11), 1시방향_고속도로진입
    LEFT_TURN(2131231920),//(12),    좌측
    RIGHT_TURN(2131231921),//(13),   우측
    U_TURN(2131231922),//(14),       유턴
    FORWARD_STRAIGHT(2131231923),//(15),    직진
    RIGHT_5_CLOCK(2131231926),//(20),  5시방향
    LEFT_7_CLOCK(2131231927),  //(23), 7시방향
    /**
     * Holds the same int as LEFT_10_CLOCK, so codes 7, 26 and 27 all return one value.
     */
    LEFT_11_CLOCK(2131231915),//(26),   11시방향
    //입체도로
    FORWADRD_LEFT_OVERPASS(2131231930), //(28),           직진_좌측_육교
    FORWARD_RIGHT_OVERPASS(2131231931),  //(30),          직진_우측_육교
    LEFT_OVERPASS_SIDE_ROAD(2131231932), //(31),         좌측_육교_갓길
    FORWARD_LEFT_UNDERPASS(2131231933), //(34),       직진_좌측_지하차도
    FORWARD_RIGHT_UNDERPASS(2131231934), //(36),       직진_우측_지하차도
    RIGHT_UNDERPASS_SIDE_ROAD(2131231935), //(37),  우측_지하차도_갓길
    FORWARD_P_TURN(2131231936), //(40),  P턴
    /**
     * Holds the same int as FORWARD_LEFT_UNDERPASS.
     */
    FORWARD_UNDERPASS(2131231933), //        지하차도
    TUNEL(2131231937), //(42),  터널
    TOLLGATE(2131231938), //(43), 요금소
    //로타리지점
    ROTARY_1_CLOCK(2131231939),//(46),     1시방향로타리(47)
    ROTARY_3_CLOCK(2131231940),//(48),    3시방향로타리
    ROTARY_5_CLOCK(2131231941),//(50),  5시방향로타리
    /**
     * Holds the same int as U_TURN, so code 51 returns what codes 14 and 22 return.
     */
    ROTARY_6_CLOCK(2131231922),//(51),  6시방향_로타리
    ROTARY_7_CLOCK(2131231942),//(52),   7시방향_로타리
    ROTARY_9_CLOCK(2131231943),//(54),   9시방향_로타리
    ROTARY_11_CLOCK(2131231944),//(55),  11시방향_로타리
    ROTARY_12_CLOCK(2131231945),//(57),  12시방향_로타리

    VIA(2131231771), //(59), 경유지
    GOAL(2131231770), //(60),   목적지

    /**
     * Fallback whose -1 getResId returns for every code with no mapped constant; a caller can test
     * for -1 to tell those codes apart.
     */
    NULL(-1);

    /**
     * Set once in the constructor and never changed afterwards, since the enum has no setter.
     */
    private int resId;

    private TurnRes1st_Air(int value){
        resId = value;
    }

    /**
     * Returns the int the constant was built with; NULL gives -1.
     */
    public final int value(){
        return resId;
    }

    /**
     * No range check is needed, because default catches everything unlisted. Trace: 16 shares the
     * branch with 15 and yields FORWARD_STRAIGHT's int, while 58, 0 and any negative code reach
     * default and yield -1.
     */
    public static int getResId(int GpGuideCode){

        TurnRes1st_Air turntype;

        switch(GpGuideCode){
            case 3:
                turntype = TurnRes1st_Air.FORWARD_STRAIGHT_HIGHWAY_OUT;
                break;

            case 4:
                turntype = TurnRes1st_Air.LEFT_HIGHWAY_OUT;
                break;

            case 5:
                turntype = TurnRes1st_Air.RIGHT_HIGHWAY_OUT;
                break;

            case 6:
                turntype = TurnRes1st_Air.FORWARD_REST_AREA;
                break;

            case 7:
                turntype = TurnRes1st_Air.LEFT_10_CLOCK;
                break;

            case 8:
                turntype = TurnRes1st_Air.RIGHT_1_CLOCK;
                break;

            case 9:
                turntype = TurnRes1st_Air.FORWARD_HIGHWAY_IN;
                break;

            case 10:
                turntype = TurnRes1st_Air.LEFT_11_HIGHWAY_IN;
                break;

            case 11:
                turntype = TurnRes1st_Air.RIGHT_1_HIGHWAY_IN;
                break;

            case 12:
                turntype = TurnRes1st_Air.LEFT_TURN;
                break;

            case 13:
                turntype = TurnRes1st_Air.RIGHT_TURN;
                break;

            case 14:
                turntype = TurnRes1st_Air.U_TURN;
                break;

            case 15:
            case 16:
                turntype = TurnRes1st_Air.FORWARD_STRAIGHT;
                break;

            // 17 and 18 reuse RIGHT_1_CLOCK, so they return the same int as code 8.
            case 17:
            case 18:
                turntype = TurnRes1st_Air.RIGHT_1_CLOCK;
                break;

            // Several codes reuse a basic turn: 19 returns what 13 returns (RIGHT_TURN), 22 what
            // 14 returns (U_TURN) and 25 what 12 returns (LEFT_TURN).
            case 19:
                turntype = TurnRes1st_Air.RIGHT_TURN;
                break;

            case 20:
            case 21:
                turntype = TurnRes1st_Air.RIGHT_5_CLOCK;
                break;

            case 22:
                turntype = TurnRes1st_Air.U_TURN;
                break;

            case 23:
            case 24:
                turntype = TurnRes1st_Air.LEFT_7_CLOCK;
                break;

            case 25:
                turntype = TurnRes1st_Air.LEFT_TURN;
                break;

            case 26:
            case 27:
                turntype = TurnRes1st_Air.LEFT_11_CLOCK;
                break;

            case 28:
            case 29:
                turntype = TurnRes1st_Air.FORWADRD_LEFT_OVERPASS;
                break;

            case 30:
                turntype = TurnRes1st_Air.FORWARD_RIGHT_OVERPASS;
                break;

            case 31:
            case 32:
                turntype = TurnRes1st_Air.LEFT_OVERPASS_SIDE_ROAD;
                break;

            // codes without an image
            case 33:
            // Codes 33, 39, 41, 44 and 45 all return -1, the same as the default branch.
            case 39:
            case 41:
            case 44:
            case 45:
                turntype = TurnRes1st_Air.NULL;
                break;

            case 34:
            case 35:
                turntype = TurnRes1st_Air.FORWARD_LEFT_UNDERPASS;
                break;

            case 36:
                turntype = TurnRes1st_Air.FORWARD_RIGHT_UNDERPASS;
                break;

            case 37:
            case 38:
                turntype = TurnRes1st_Air.RIGHT_UNDERPASS_SIDE_ROAD;
                break;

            case 40:
                turntype = TurnRes1st_Air.FORWARD_P_TURN;
                break;

            case 42:
                turntype = TurnRes1st_Air.TUNEL;
                break;

            case 43:
                turntype = TurnRes1st_Air.TOLLGATE;
                break;

            // Rotary codes run from 46 to 57; codes 47, 49, 53 and 56 share a constant with an
            // adjacent code, so, for example, 49 and 50 both return ROTARY_5_CLOCK's int.
            case 46:
            case 47:
                turntype = TurnRes1st_Air.ROTARY_1_CLOCK;
                break;

            case 48:
                turntype = TurnRes1st_Air.ROTARY_3_CLOCK;
                break;

            case 49:
            case 50:
                turntype = TurnRes1st_Air.ROTARY_5_CLOCK;
                break;

            case 51:
                turntype = TurnRes1st_Air.ROTARY_6_CLOCK;
                break;

            case 52:
            case 53:
                turntype = TurnRes1st_Air.ROTARY_7_CLOCK;
                break;

            case 54:
                turntype = TurnRes1st_Air.ROTARY_9_CLOCK;
                break;

            case 55:
            case 56:
                turntype = TurnRes1st_Air.ROTARY_11_CLOCK;
                break;

            case 57:
                turntype = TurnRes1st_Air.ROTARY_12_CLOCK;
                break;

            // 58 is not listed, so it reaches default and returns -1.
            case 59:
                turntype = TurnRes1st_Air.VIA;
                break;

            // Four codes, 60 through 63, all return GOAL's int.
            case 60:
            case 61:
            case 62:
            case 63:
                turntype = TurnRes1st_Air.GOAL;
                break;

            default:
                turntype = TurnRes1st_Air.NULL;
                break;

        }
        // Returns the chosen constant's int rather than the constant itself, so callers get -1 for
        // NULL instead of an enum value.
        return turntype.value();
    }
}
