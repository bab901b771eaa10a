/*
 * Turns an int guide code into the int held by one of its constants, using the same case layout as
 * TurnRes1st_Air but its own set of ints. getResId runs one switch: listed codes pick a constant,
 * neighbouring codes often share one, and every unlisted code ends at NULL. Any int is accepted
 * without an exception, and -1 comes back both for unknown codes and for the codes grouped as
 * having no image. Callers only ever see the stored int, which getResId reads through value().
 */
package com.melvotor.adapter.guide.data;

public enum TurnRes2nd_Air {
    //turn

    //고속도로
    FORWARD_STRAIGHT_HIGHWAY_OUT(2131231772),//(3), 직진_고속도로나가기
    LEFT_HIGHWAY_OUT(2131231773), //(4),  좌측_고속도로나가기
    RIGHT_HIGHWAY_OUT(2131231774),//(5), 우측_고속도로나가기
    FORWARD_REST_AREA(2131231775),//(6),      직진_휴게소
    LEFT_10_CLOCK(2131231776),//(7), 10시방향
    RIGHT_1_CLOCK(2131231777),  //(8),   1시방향
    FORWARD_HIGHWAY_IN(2131231778),//(9),  직진_고속도로 진입
    LEFT_11_HIGHWAY_IN(2131231779),//(10), 11시방향_고속도로 진입
    RIGHT_1_HIGHWAY_IN(2131231780),//(11), 1시방향_고속도로진입
    LEFT_TURN(2131231781),//(12),    좌측
    RIGHT_TURN(2131231782),//(13),   우측
    U_TURN(2131231783),//(14),       유턴
    FORWARD_STRAIGHT(2131231784),//(15),    직진
    RIGHT_5_CLOCK(2131231787),//(20),  5시방향
    LEFT_7_CLOCK(2131231788),  //(23), 7시방향
    /**
     * Shares its int with LEFT_10_CLOCK, so codes 7, 26 and 27 give one result.
     */
    LEFT_11_CLOCK(2131231776),//(26),   11시방향
    //입체도로
    FORWADRD_LEFT_OVERPASS(2131231791), //(28),           직진_좌측_육교
    FORWARD_RIGHT_OVERPASS(2131231792),  //(30),          직진_우측_육교
    LEFT_OVERPASS_SIDE_ROAD(2131231793), //(31),         좌측_육교_갓길
    FORWARD_LEFT_UNDERPASS(2131231794), //(34),       직진_좌측_지하차도
    FORWARD_RIGHT_UNDERPASS(2131231795), //(36),       직진_우측_지하차도
    RIGHT_UNDERPASS_SIDE_ROAD(2131231796), //(37),  우측_지하차도_갓길
    FORWARD_P_TURN(2131231797), //(40),  P턴
    /**
     * Shares its int with FORWARD_LEFT_UNDERPASS.
     */
    FORWARD_UNDERPASS(2131231794), //        지하차도
    TUNEL(2131231798), //(42),  터널
    TOLLGATE(2131231799), //(43), 요금소
    //로타리지점
    ROTARY_1_CLOCK(2131231800),//(46),     1시방향로타리(47)
    ROTARY_3_CLOCK(2131231801),//(48),    3시방향로타리
    ROTARY_5_CLOCK(2131231802),//(50),  5시방향로타리
    /**
     * Shares its int with U_TURN, so code 51 yields what codes 14 and 22 yield.
     */
    ROTARY_6_CLOCK(2131231783),//(51),  6시방향_로타리
    ROTARY_7_CLOCK(2131231803),//(52),   7시방향_로타리
    ROTARY_9_CLOCK(2131231804),//(54),   9시방향_로타리
    ROTARY_11_CLOCK(2131231805),//(55),  11시방향_로타리
    ROTARY_12_CLOCK(2131231806),//(57),  12시방향_로타리

    VIA(2131231768), //(59), 경유지

    GOAL(2131231767),//(60),          목적지

    /**
     * Default choice of getResId; its -1 tells a caller that the code had no mapped constant.
     */
    NULL(-1);

    /**
     * Assigned only in the constructor, and nothing in the enum changes it later.
     */
    private int resId;

    private TurnRes2nd_Air(int value){
        resId = value;
    }

    /**
     * Gives back the int the constant was built with; for NULL that is -1.
     */
    public final int value(){
        return resId;
    }

    /**
     * Any int is valid input, because default covers everything unlisted. Trace: 21 falls through
     * with 20 to RIGHT_5_CLOCK and returns its int, while 58, 2 and any negative code end in
     * default and return -1.
     */
    public static int getResId(int GpGuideCode) {
        TurnRes2nd_Air turntype;

        switch(GpGuideCode){
            case 3:
                turntype = TurnRes2nd_Air.FORWARD_STRAIGHT_HIGHWAY_OUT;
                break;

            case 4:
                turntype = TurnRes2nd_Air.LEFT_HIGHWAY_OUT;
                break;

            case 5:
                turntype = TurnRes2nd_Air.RIGHT_HIGHWAY_OUT;
                break;

            case 6:
                turntype = TurnRes2nd_Air.FORWARD_REST_AREA;
                break;

            case 7:
                turntype = TurnRes2nd_Air.LEFT_10_CLOCK;
                break;

            case 8:
                turntype = TurnRes2nd_Air.RIGHT_1_CLOCK;
                break;

            case 9:
                turntype = TurnRes2nd_Air.FORWARD_HIGHWAY_IN;
                break;

            case 10:
                turntype = TurnRes2nd_Air.LEFT_11_HIGHWAY_IN;
                break;

            case 11:
                turntype = TurnRes2nd_Air.RIGHT_1_HIGHWAY_IN;
                break;

            case 12:
                turntype = TurnRes2nd_Air.LEFT_TURN;
                break;

            case 13:
                turntype = TurnRes2nd_Air.RIGHT_TURN;
                break;

            case 14:
                turntype = TurnRes2nd_Air.U_TURN;
                break;

            case 15:
            case 16:
                turntype = TurnRes2nd_Air.FORWARD_STRAIGHT;
                break;

            // 17 and 18 pick RIGHT_1_CLOCK, giving the same int as code 8.
            case 17:
            case 18:
                turntype = TurnRes2nd_Air.RIGHT_1_CLOCK;
                break;

            // Some codes repeat a basic turn: 19 matches 13 (RIGHT_TURN), 22 matches 14 (U_TURN)
            // and 25 matches 12 (LEFT_TURN).
            case 19:
                turntype = TurnRes2nd_Air.RIGHT_TURN;
                break;

            case 20:
            case 21:
                turntype = TurnRes2nd_Air.RIGHT_5_CLOCK;
                break;

            case 22:
                turntype = TurnRes2nd_Air.U_TURN;
                break;

            case 23:
            case 24:
                turntype = TurnRes2nd_Air.LEFT_7_CLOCK;
                break;

            case 25:
                turntype = TurnRes2nd_Air.LEFT_TURN;
                break;

            case 26:
            case 27:
                turntype = TurnRes2nd_Air.LEFT_11_CLOCK;
                break;

            case 28:
            case 29:
                turntype = TurnRes2nd_Air.FORWADRD_LEFT_OVERPASS;
                break;

            case 30:
                turntype = TurnRes2nd_Air.FORWARD_RIGHT_OVERPASS;
                break;

            case 31:
            case 32:
                turntype = TurnRes2nd_Air.LEFT_OVERPASS_SIDE_ROAD;
                break;

            // codes without an image
            case 33:
            // Codes 33, 39, 41, 44 and 45 give -1, just as the default branch does.
            case 39:
            case 41:
            case 44:
            case 45:
                turntype = TurnRes2nd_Air.NULL;
                break;

            case 34:
            case 35:
                turntype = TurnRes2nd_Air.FORWARD_LEFT_UNDERPASS;
                break;

            case 36:
                turntype = TurnRes2nd_Air.FORWARD_RIGHT_UNDERPASS;
                break;

            case 37:
            case 38:
                turntype = TurnRes2nd_Air.RIGHT_UNDERPASS_SIDE_ROAD;
                break;

            case 40:
                turntype = TurnRes2nd_Air.FORWARD_P_TURN;
                break;

            case 42:
                turntype = TurnRes2nd_Air.TUNEL;
                break;

            case 43:
                turntype = TurnRes2nd_Air.TOLLGATE;
                break;

            // Rotary codes span 46 to 57; codes 47, 49, 53 and 56 reuse the constant of an
            // adjacent code, so, for example, 52 and 53 both give ROTARY_7_CLOCK's int.
            case 46:
            case 47:
                turntype = TurnRes2nd_Air.ROTARY_1_CLOCK;
                break;

            case 48:
                turntype = TurnRes2nd_Air.ROTARY_3_CLOCK;
                break;

            case 49:
            case 50:
                turntype = TurnRes2nd_Air.ROTARY_5_CLOCK;
                break;

            case 51:
                turntype = TurnRes2nd_Air.ROTARY_6_CLOCK;
                break;

            case 52:
            case 53:
                turntype = TurnRes2nd_Air.ROTARY_7_CLOCK;
                break;

            case 54:
                turntype = TurnRes2nd_Air.ROTARY_9_CLOCK;
                break;

            case 55:
            case 56:
                turntype = TurnRes2nd_Air.ROTARY_11_CLOCK;
                break;

            case 57:
                turntype = TurnRes2nd_Air.ROTARY_12_CLOCK;
                break;

            // 58 has no case, so it drops to default and gives -1.
            case 59:
                turntype = TurnRes2nd_Air.VIA;
                break;

            // 60, 61, 62 and 63 all give GOAL's int.
            case 60:
            case 61:
            case 62:
            case 63:
                turntype = TurnRes2nd_Air.GOAL;
                break;

            default:
                turntype = TurnRes2nd_Air.NULL;
                break;
        }

        // Hands back the int of the selected constant, not the constant, so an unmapped code
        // surfaces as -1.
        return turntype.value();
    }

}
