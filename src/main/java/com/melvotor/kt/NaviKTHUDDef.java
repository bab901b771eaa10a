/*
 * Holds only int constants that label fields of navigation HUD messages: how a payload is carried,
 * GPS and display states, highway facility kinds, enforcement camera kinds, lane arrows, turn
 * guidance codes and safety zone codes. Callers compare received or outgoing ints against one
 * group at a time. Values in different groups overlap, so a code's meaning depends on the field it
 * came from.
 */
package com.melvotor.kt;

public class NaviKTHUDDef {

    /**
     * Zero meaning no value; HUD_CAM_NONE uses the same 0.
     */
    public static final int DATA_NONE = 0;
    
    // KT NEW HUD Message Data ID TYPE - BUNDLE or CLASS
    public static final int MSG_DATA_NONE   = -1;
    public static final int MSG_DATA_BUNDLE = 0;
    public static final int MSG_DATA_CLASS  = 1;
    
    /**
     * 기본 정보
     */
    // GPS Mode
    public static final int BASIC_GPSMODE_TUNNEL = 1; // 터널
    public static final int BASIC_GPSMODE_UNDER_ROAD = 2; // 고가도로하부 
    
    // Display Status
    public static final int BASIC_DISPLAYSTATUS_SIMUL = 1;
    public static final int BASIC_DISPLAYSTATUS_DRIVE = 2;
    
    // Status
    public static final int BASIC_STATUS_DEFAULT = 1;
    
    /**
     * 고속도로 정보
     */
    public static final int HIGHWAY_MODE_SHOW = 1; // 고속도로 MODE 
    
    /**
     * Facility kinds run 1 to 4 in their own field, so the 1 here does not clash with
     * HIGHWAY_MODE_SHOW, which is also 1.
     */
    public static final int HIGHWAY_TG = 1; // 통행권
    public static final int HIGHWAY_REST_AREA = 2; // 휴게소
    public static final int HIGHWAY_IC = 3; // IC
    public static final int HIGHWAY_JC = 4; // JC
    
	/**
     *  카메라 정보
     */
    public static final int HUD_CAM_NONE = 0;
    /**
     * Camera kinds run consecutively from 101 to 110, so a range check of 101..110 covers every
     * camera constant here.
     */
    public static final int HUD_CAM_FIX_OVERSPEED = 101; // 고정 과속
    public static final int HUD_CAM_FIX_SIGNAL_OVERSPEED = 102; // 신호위반/과속
    public static final int HUD_CAM_FIX_SIGNAL = 103; // 신호위반
    public static final int HUD_CAM_FIX_BUS = 104; // 버스전용차로단속
    public static final int HUD_CAM_FIX_TRAFFIC = 105; // 교차로혼잡통행단속
    public static final int HUD_CAM_MOVE_OVERSPEED = 106; // 이동식과속
    public static final int HUD_CAM_MOVE_BUS = 107; // 이동식버스전용차로
    public static final int HUD_CAM_STOPAGE = 108; // 이동식갓길단속
    public static final int HUD_CAM_OVERLOAD = 109; // 이동식적재물단속
    public static final int HUD_CAM_INTERRUPT = 110; // 이동식끼어들기
    
    /**
     * 차선 정보 (비트 플래그)
     */
    public static final int LANE_UTURN = 0x00000001;
    public static final int LANE_LEFTTURN = 0x00000002;
    public static final int LANE_LEFTWAY = 0x00000004;
    public static final int LANE_STRAIGHTWAY = 0x00000008;
    public static final int LANE_RIGHTWAY = 0x00000010;
    public static final int LANE_RIGHTTURN = 0x00000020;
    
    /**
     * TURN 현재 경로안내종류 (디폴트: 진행방향유지), 유턴, 좌회전, 우회전, 50M이내 교차로통과, IC, JC.
     */
    public static final int TURN_STRAIGHTWAY_UNDERROAD_SIDE = 1057;
    public static final int TURN_TUNEL = 1059;
    public static final int TURN_STRAIGHTWAY_OVERROAD_SIDE = 1062;
    public static final int TURN_STRAIGHTWAY_UNDERROAD = 1069;
    public static final int TURN_STRAIGHTWAY_OVERROAD = 1058;
    public static final int TURN_STRAIGHTWAY_NEXTGUIDE = 1105;
    /**
     * TURN_STRAGHTWAY and TURN_STRAIGHTWAY_NEXTGUIDE share 1105, so both names match the same code
     * and a switch can carry only one of them as a case label.
     */
    public static final int TURN_STRAGHTWAY = 1105;
    public static final int TURN_UTURN = 1108;
    public static final int TURN_PTURN = 1109;
    public static final int TURN_LEFT_TURN = 1110;
    public static final int TURN_RIGGHT_TURN = 1111;
    public static final int TURN_LEFTWAY_HIGHWAY_EXIT = 1065;
    public static final int TURN_RIGHTWAY_HIGHWAY_EXIT = 1064;
    public static final int TURN_LEFTWAY_HIGHWAY_ENT = 1066;
    public static final int TURN_RIGHTWAY_HIGHWAY_ENT = 1077;
    public static final int TURN_STRAGHTWAY_HIGHWAY_ENT = 1067;
    public static final int TURN_STRAIGHTWAY_HIGHWAY_EXIT = 1070;
    /**
     * The twelve TURN_TIMEnWAY codes, like the TURN_ROTARI_n codes below, are not in numeric order
     * of n, so they must be mapped through these names rather than computed as a base plus n.
     */
    public static final int TURN_TIME1WAY = 1093;
    public static final int TURN_TIME2WAY = 1146;
    public static final int TURN_TIME3WAY = 1147;
    public static final int TURN_TIME4WAY = 1144;
    public static final int TURN_TIME5WAY = 1145;
    public static final int TURN_TIME6WAY = 1150;
    public static final int TURN_TIME7WAY = 1151;
    public static final int TURN_TIME8WAY = 1148;
    public static final int TURN_TIME9WAY = 1149;
    public static final int TURN_TIME10WAY = 1138;
    public static final int TURN_TIME11WAY = 1139;
    public static final int TURN_TIME12WAY = 1136;
    public static final int TURN_ROTARI_1 = 1241;
    public static final int TURN_ROTARI_2 = 1246;
    public static final int TURN_ROTARI_3 = 1247;
    public static final int TURN_ROTARI_4 = 1244;
    public static final int TURN_ROTARI_5 = 1245;
    public static final int TURN_ROTARI_6 = 1234;
    public static final int TURN_ROTARI_7 = 1235;
    public static final int TURN_ROTARI_8 = 1232;
    public static final int TURN_ROTARI_9 = 1233;
    public static final int TURN_ROTARI_10 = 1238;
    public static final int TURN_ROTARI_11 = 1239;
    public static final int TURN_ROTARI_12 = 1236;
    public static final int TURN_LEFTWAY = 1142;
    public static final int TURN_RIGHTWAY = 1137;
    public static final int TURN_TOLLGATE = 1216;
    public static final int TURN_END_ST1 = 1171;
    public static final int TURN_REST = 1218;
    public static final int TURN_VIA = 1251;
    
    // 위험물 안전구간
    public static final int SAFE_SAFEAREA_START = 1112;     //안전구간시작
    public static final int SAFE_SAFEAREA_END = 1113;       //안전구간종료
    
    // 안전
    public static final int HUD_SAFE_ROAD_DROP = 158;       //추락위험지역
    public static final int HUD_SAFE_ACCIDENT = 154;        //위험사고다발지역
    public static final int HUD_SAFE_SPEED_DUMP = 160;      //과속방지턱
    public static final int HUD_SAFE_CURVE = 173;           //위험구간 커브
    
    // 안전운전과 연관된 안전운전 정보
    public static final int SAFE_CURVE = 1093; // 안전운전
    public static final int SAFE_ACCIDENT = 1095; // 사고지역
    public static final int SAFE_TRAIN_ROAD = 1097; // 철길건널목
    public static final int SAFE_OVERLOAD = 1098; // 과적단속
    public static final int SAFE_STOPAGE = 1099; // 갓길단속
    public static final int SAFE_SPEED_DUMP = 1100; // 과속방지턱
    public static final int SAFE_SCHOOL_ZONE = 1102; // 스쿨존
    public static final int SAFE_MOVE_BOX_OVERSPEED = 1106; // 이동식박스과속
    public static final int SAFE_FIX_BUS = 1107; // 버스차선
    public static final int SAFE_FIX_TRAFFIC = 1111; // 상습정체구간
    public static final int SAFE_INTERRUPT = 1110; // 끼어들지마시오
    public static final int SAFE_FIX_SPEED_SIGNAL = 1114; // 신호위반/과속
    public static final int SAFE_FIX_OVERSPEED = 1115; // 고정식 과속
    public static final int SAFE_FIX_SIGNAL = 1116; // 신호과속
    public static final int SAFE_MOVE_OVERSPEED = 1117;	// 이동식과속
    public static final int SAFE_ROAD_DROP = 1130;       //추락위험지역
    public static final int SAFE_ANIMAL = 1147;       // 야생동물주의
}
