/*
 * Defines the numeric codes used by route guidance: road attributes, lane types, lane-image
 * indexes, camera and danger bit flags, camera icon ids, turn guide codes and a few distance
 * limits. Nothing is computed at run time. Every member is a static final primitive, and a few are
 * derived from a neighbour by adding or subtracting one. Lane codes, lane images and guide codes
 * are dense index ranges closed by a MAX count. The GUIDE_CAM, GUIDE_DANGER and GUIDE_FUN groups
 * are single-bit flags that the DEFAULT masks combine. Several groups reuse the same numbers, so a
 * value only has meaning together with the group it was stored under.
 */
package com.melvotor.adapter.guide.def;

/**
 * Holds only static final primitives with constant initializers, so Java inlines each value into
 * every class that reads it; changing a number here takes effect only after all users are
 * recompiled.
 */
public class NaviGuideDef {

	/**
	 * Passage codes cover 0 to 3 and so fit in two bits, with the two-way value at 0.
	 */
	public static final byte ROAD_TWO_PASS             = 0x00; /* 양방향  도로     */
	public static final byte ROAD_FORWARD_PASS         = 0x01; /* 일방향1 도로     */
	public static final byte ROAD_REVERSE_PASS         = 0x02; /* 일방향2 도로     */
	public static final byte ROAD_FOR_REV_NOT_PASS     = 0x03; /* 역방향 통행 금지 */
	
	/**
	 * Road feature codes run 0 to 7, with 0 meaning no special feature. They reuse the numbers of
	 * the passage codes above and the road type codes below, so a byte can only be read against
	 * the set it was written with.
	 */
	public static final byte ROAD_SPEC_EMPTY          = 0x00; /* 도로기능 : 특수기능 없음 */
	public static final byte ROAD_SPEC_ELEVATED_ROAD  = 0x01; /* 도로기능 : 고가도로      */
	public static final byte ROAD_SPEC_UNDER_ROAD     = 0x02; /* 도로기능 : 지하차도      */
	public static final byte ROAD_SPEC_TUNNEL         = 0x03; /* 도로기능 : 터널          */
	public static final byte ROAD_SPEC_TOLLGATE       = 0x04; /* 도로기능 : 톨게이트      */
	public static final byte ROAD_SPEC_BRIDGE         = 0x05; /* 도로기능 : 교량          */
	public static final byte ROAD_SPEC_APTCOMPLEX     = 0x06; /* 도로기능 : 아파트단지    */
	public static final byte ROAD_SPEC_RESTAREA       = 0x07; /* 도로기능 : 휴게소        */
	
	/**
	 * These byte road types 0 to 3 are separate from the int ROAD_TYPE_EXPRESS group further down,
	 * which gives 1 to 3 other meanings. For example, 1 is ROAD_TYPE_HIGHWAY here and
	 * ROAD_TYPE_EXPRESS there, and 2 is ROAD_TYPE_CITYROAD here and ROAD_TYPE_CITY_NATIONAL there.
	 */
	public static final byte ROAD_TYPE_EMPTY          = 0x00; /* 도로종류:              */
	public static final byte ROAD_TYPE_HIGHWAY        = 0x01; /* 도로종류:   고속도로    */
	public static final byte ROAD_TYPE_CITYROAD       = 0x02; /* 도로종류:  내부도로순환 */
	public static final byte ROAD_TYPE_ETC            = 0x03; /* 도로종류: 기타          */
	
	public static final byte  ROAD_DIVISON_NOT        = 0x00; /* 분리도로                    안됨  */
	public static final byte  ROAD_DIVISON           = 0x01; /* 분리도로                    됨  */
	
	/**
	 * Straight is 0 and left and right are 1 and 2, so a byte left at its Java default of 0 reads
	 * as STRAIGHT_D.
	 */
	public static final byte  LEFT_D                  = 0x01;
	public static final byte  RIGHT_D                 = 0x02;
	public static final byte  STRAIGHT_D              = 0x00;
	
	/**
	 * Link type codes 0 to 3 are compared by equality. LINK_TYPE_MAIN is 0, so it is also the
	 * value of any byte field that was never set.
	 */
	public static final byte  LINK_TYPE_MAIN          = 0x00;
	public static final byte  LINK_TYPE_RAMP          = 0x01;
	public static final byte  LINK_TYPE_CONNECTION    = 0x02;
	public static final byte  LINK_TYPE_JUNCTION      = 0x03;
	
	/**
	 * The LANEIMG constants together fill every value from 0 to 79 exactly once. The 15 DIM images
	 * take 0 to 14, one per arrow-combination group, and each group's other variants form their
	 * own run from 15 upward: for example, RU takes 15 to 18 and HIGHPASS takes 77 to 79.
	 */
	public static final byte  LANEIMG_U_U             = 39;
		
	public static final byte  LANEIMG_R_DIM           = 5;   /* 우회전+유턴 dim    */
	public static final byte  LANEIMG_R_R             = 36;   /* 우회전+유턴                 */
	/**
	 * A sum such as LANEIMG_R_R + 1 is an int, but it is a compile-time constant that fits, so
	 * Java narrows it to byte without a cast. From 36 this gives LANEIMG_R_Rs 37 and LANEIMG_R_Rsd
	 * 38. A base that pushed a sum past 127 would stop the class compiling.
	 */
	public static final byte  LANEIMG_R_Rs            = (LANEIMG_R_R + 1);     /* 우회전 1화살표              */
	public static final byte  LANEIMG_R_Rsd           = (LANEIMG_R_Rs + 1);    /* 우회전 1화살표 dim          */
	
	public static final byte  LANEIMG_SRU_DIM         = 13;    /* 직진+우회전+유턴 dim        */
	/**
	 * LANEIMG_SRU_U anchors a chain: 67 gives S 68, R 69 and Rs 70. Moving it shifts all four
	 * values, and raising it by one or more makes Rs collide with LANEIMG_SLRU_U at 71.
	 */
	public static final byte  LANEIMG_SRU_U           =  67;   /* 유턴                                                 */
	public static final byte  LANEIMG_SRU_S           = (LANEIMG_SRU_U + 1);    /* 직진                               */
	public static final byte  LANEIMG_SRU_R           = (LANEIMG_SRU_S + 1);   /* 우회전                               */
	public static final byte  LANEIMG_SRU_Rs          = (LANEIMG_SRU_R + 1);    /* 우회전 1화살표                  */

	/**
	 * Lane types use all sixteen values 0x0 to 0xF. Each pocket variant is a plain type shifted by
	 * a fixed step: add 4 to UP, DOWN, BUS or CHANGE for a left pocket and 8 for a right pocket.
	 * So LANETYPE_BUS 5 pairs with LANETYPE_LPOCKET_BUS 9 and LANETYPE_RPOCKET_BUS 0xD.
	 */
	public static final byte  LANETYPE_NOMAL          = 0x0;
	public static final byte  LANETYPE_LPOCKET        = 0x1;
	public static final byte  LANETYPE_RPOCKET        = 0x2;
	public static final byte  LANETYPE_UP             = 0x3;
	public static final byte  LANETYPE_DOWN           = 0x4;
	public static final byte  LANETYPE_BUS            = 0x5;
	public static final byte  LANETYPE_CHANGE         = 0x6;
	public static final byte  LANETYPE_LPOCKET_UP     = 0x7;
	public static final byte  LANETYPE_LPOCKET_DOWN   = 0x8;
	public static final byte  LANETYPE_LPOCKET_BUS    = 0x9;
	public static final byte  LANETYPE_LPOCKET_CHANGE = 0xA;
	public static final byte  LANETYPE_RPOCKET_UP     = 0xB;
	public static final byte  LANETYPE_RPOCKET_DOWN   = 0xC;
	public static final byte  LANETYPE_RPOCKET_BUS    = 0xD;
	public static final byte  LANETYPE_RPOCKET_CHANGE = 0xE;
	public static final byte  LANETYPE_HIPASS         = 0xF;

	/**
	 * Lane codes are consecutive equality values from 0 to 10, with LANECODE_UnR at 0 as the value
	 * of an unset byte.
	 */
	public static final byte  LANECODE_UnR        = 0x0;
	public static final byte  LANECODE_L          = 0x1;
	public static final byte  LANECODE_SnL        = 0x2;
	public static final byte  LANECODE_S          = 0x3;
	public static final byte  LANECODE_SnR        = 0x4;
	public static final byte  LANECODE_R          = 0x5;
	public static final byte  LANECODE_U          = 0x6;
	public static final byte  LANECODE_UnL        = 0x7;
	public static final byte  LANECODE_UnS        = 0x8;
	public static final byte  LANECODE_UnSnL      = 0x9;
	public static final byte  LANECODE_LnR        = 0xA;
	
	/**
	 * Derived from the last code, LANECODE_LnR plus one, which gives 11: the count of codes 0 to
	 * 10, usable as a table size or exclusive loop bound. A new code added after LnR means this
	 * expression must be moved to it.
	 */
	public static final byte  LANECODE_MAX        = (LANECODE_LnR + 1);
		
	/**
	 * The two high-pass neighbours are derived from this base of 78: the DIM variant is 77, and
	 * the guidance variant is 79, the largest image index in the class.
	 */
	public static final byte  LANEIMG_HIGHPASS	         		= 78;                                                   /* 하이패스 차로                                   */
	public static final byte  LANEIMG_HIGHPASS_DIM	     		= LANEIMG_HIGHPASS-1;                                   /* 하이패스 차로 DIM                               */
	public static final byte  LANEIMG_HIGHPASSRECOMMAND	    = (LANEIMG_HIGHPASS+1);                                   /* 하이패스차로 주행유도                           */
	/**
	 * LANEIMG_MAX is a literal 80, one more than the largest index 79 and so the number of images.
	 * It does not follow LANEIMG_HIGHPASS, so raising that base means raising this value by hand.
	 */
	public static final byte  LANEIMG_MAX                   = 80;
	
	
	/**
	 * As in every group, the DIM image sits in the 0 to 14 block while the other variants form a
	 * separate contiguous run, here 62 to 66.
	 */
	public static final byte  LANEIMG_LRU_DIM	     		   = 12;     /* 좌우유턴     */
	public static final byte  LANEIMG_LRU_U	         		= 62;    /* 좌우유턴                               */
	public static final byte  LANEIMG_LRU_L	         		= 63;    /* 좌회전                               */
	public static final byte  LANEIMG_LRU_R	         		= 64;    /* 우회전                               */
	public static final byte  LANEIMG_LRU_Ls	     		   = 65;    /* 좌회전표               */
	public static final byte  LANEIMG_LRU_Rs	     		   = 66;    /* 우회전표               */
	

	/**
	 * The SLR run 55 to 61 is not declared in numeric order: LANEIMG_SLR_L is 58, LANEIMG_SLR_R is
	 * 59 and LANEIMG_SLR_Ls is 60. Always refer to these by name, never by their position in the
	 * file.
	 */
	public static final byte  LANEIMG_SLR_DIM	     		   = 11;     /* 직좌우회전  dim      */
	public static final byte  LANEIMG_SLR_S	         		= 55;    /* 직진                                   */
	public static final byte  LANEIMG_SLR_Sls	     		   = 56;    /* 직진좌회전 1화살표          */
	public static final byte  LANEIMG_SLR_Srs	     		   = 57;    /* 직진우회전 1화살표         */
	public static final byte  LANEIMG_SLR_L	         		= 58;    /* 좌회전                               */
	public static final byte  LANEIMG_SLR_Ls	     		   = 60;    /* 좌회전 1화살표               */
	public static final byte  LANEIMG_SLR_R	         		= 59;    /* 우회전                               */
	public static final byte  LANEIMG_SLR_Rs	     		   = 61;    /* 우회전 1화살표       */
	
	/**
	 * The SLRU run 71 to 76 starts with LANEIMG_SLRU_U at 71, which is declared last, directly
	 * above the straight arrow at 72.
	 */
	public static final byte  LANEIMG_SLRU_DIM               = 14;     /* 직진좌회전+우회전+유턴       */
	public static final byte  LANEIMG_SLRU_S	         		 = 72;    /* 직진                   */
	public static final byte  LANEIMG_SLRU_L	             = 73;    /* 좌회전               */
	public static final byte  LANEIMG_SLRU_R	         		 = 74;    /* 우회전               */
	public static final byte  LANEIMG_SLRU_Ls	             = 75;    /* 좌회전 1화살표       */
	public static final byte  LANEIMG_SLRU_Rs	          = 76;    /* 우회전 1화살표      */
	public static final byte  LANEIMG_SLRU_U	          = 71;    /* 유턴      */
	
	public static final byte  LANEIMG_LR_DIM	          = 10;    /* 좌우회전       */
	public static final byte  LANEIMG_LR_L	         		 = 51;    /* 좌회전               */
	public static final byte  LANEIMG_LR_R	         		 = 52;    /* 우회전               */
	public static final byte  LANEIMG_LR_Ls	             = 53;    /* 좌회전 1화살표       */
	public static final byte  LANEIMG_LR_Rs	             = 54;   /* 우회전 1화살표      */
	
	public static final byte  LANEIMG_SR_DIM	          = 4;    /* 직우회전       */
	public static final byte  LANEIMG_SR_S	         		 = 31;    /* 직진               */
	public static final byte  LANEIMG_SR_Srs	          = 32;    /* 직진우회전           */
	public static final byte  LANEIMG_SR_Sls	          = 33;    /* 직진좌회전           */
	public static final byte  LANEIMG_SR_R	         		 = 34;    /* 우회전               */
	public static final byte  LANEIMG_SR_Rs	             = 35;   /* 우회전  1화살표     */
	
	public static final byte  LANEIMG_SU_DIM	             = 8;    /* 직유턴       */
	public static final byte  LANEIMG_SU_U	         		 = 46;    /* 유턴               */
	public static final byte  LANEIMG_SU_S	         		 = 43;    /* 직진               */
	public static final byte  LANEIMG_SU_Sls	          = 44;    /* 직진좌회전          */
	public static final byte  LANEIMG_SU_Srs	          = 45;    /* 직진우회전           */
	
	public static final byte  LANEIMG_SLU_DIM	          = 9;    /* 직좌유턴       */
	public static final byte  LANEIMG_SLU_U	         		 = 47;    /* 유턴               */
	public static final byte  LANEIMG_SLU_S	         		 = 48;    /* 직진               */
	public static final byte  LANEIMG_SLU_L	         		 = 49;    /* 좌회전               */
	public static final byte  LANEIMG_SLU_Ls	          = 50;    /* 좌회전 1화살표       */

	public static final byte  LANEIMG_LU_DIM	          = 7;    /* 좌회전유턴       */
	public static final byte  LANEIMG_LU_U	              = 41;    /* 유턴               */
	public static final byte  LANEIMG_LU_L	              = 40;    /* 좌회전             */
	public static final byte  LANEIMG_LU_Ls	               = 42;    /* 좌회전 1화살표      */
	
	public static final byte  LANEIMG_U_DIM	          = 6;    /* 유턴               */
	
	/**
	 * LANEIMG_RU_DIM is 0, the first image index, so a byte left at its default selects this image
	 * rather than no image.
	 */
	public static final byte  LANEIMG_RU_DIM	         = 0;    /* 우회전유턴           */
	public static final byte  LANEIMG_RU_R	         	= 15;    /* 우회전              */
	public static final byte  LANEIMG_RU_RsD	        = 17;    /* 우회전 1화살표 dim  */
	public static final byte  LANEIMG_RU_Rs	         = 16;    /* 우회전 1화살표      */
	public static final byte  LANEIMG_RU_U	         = 18;    /* 유턴               */

	public static final byte  LANEIMG_L_DIM	         = 1;    /* 좌회전             */
	public static final byte  LANEIMG_L_L	         	= 19;    /* 좌회전             */
	public static final byte  LANEIMG_L_Ls	         = 20;    /* 좌회전 1화살표      */
	public static final byte  LANEIMG_L_LsD	         = 21;    /* 좌회전 1화살표d    */

	public static final byte  LANEIMG_S_DIM	         = 3;    /* 직진        */
	public static final byte  LANEIMG_S_S	         	= 26;    /* 직진        */
	public static final byte  LANEIMG_S_Sls	         = 27;    /* 직진좌회전   */
	public static final byte  LANEIMG_S_Srs	         = 28;    /* 직진우회전 1화살표   */
	public static final byte  LANEIMG_S_SlsD	         = 29;    /* 직진좌회전   */
	public static final byte  LANEIMG_S_SrsD	         = 30;    /* 직진우회전 1화살표   */

	public static final byte  LANEIMG_SL_DIM	         = 2;    /* 직좌      */
	public static final byte  LANEIMG_SL_S	         	= 22;    /* 직진          */
	public static final byte  LANEIMG_SL_Ss	         = 23;    /* 직진좌회전 1화살표  */
	public static final byte  LANEIMG_SL_L	         = 24;    /* 좌회전             */
	public static final byte  LANEIMG_SL_Ls	         = 25;    /* 좌회전 1화살표    */

	public static final int  REROUTE_INTERVAL        = 3;
	
	/**
	 * Safety codes are sparse equality values in the 100s and 200s, not bit flags. They are
	 * independent of the GUIDE_DANGER bits even where the subject matches, such as SAFE_SPEED_BUMP
	 * 107 against GUIDE_DANGER_SPEED_BUMP 0x10.
	 */
	public static final int  SAFE_CURVE             = 101; // 굴곡도로
	public static final int  SAFE_ACCIDENT		    = 102; // 다발사고 구간
	public static final int  SAFE_ROAD_DROP			= 105; // 낙석   주의 구간 
	public static final int  SAFE_SPEED_BUMP		= 107; // 과속방지턱
	public static final int  SAFE_TRAIN_TRACK		= 111; // 기차 철길 건널목
	public static final int  SAFE_WILDANIMAL        = 118; // 야생동물 출현지역
	public static final int  SAFE_GREEN_AREA        = 203; // 보호구역( 관공서, 초등학교, 양노원 )
	

	
	
	/**
	 * The int road types run from 1 to 6 with no zero entry, so 0 matches none of them.
	 */
	public static final int ROAD_TYPE_EXPRESS         = 1; // 고속도로
	public static final int ROAD_TYPE_CITY_NATIONAL   = 2; // H/W 무료도로
	public static final int ROAD_TYPE_NATIONAL        = 3; // 국도
	public static final int ROAD_TYPE_COUNTRY         = 4; // 지방도
	public static final int ROAD_TYPE_GENERAL         = 5; // 일반도로
	public static final int ROAD_TYPE_CAR_ONLY        = 6; // 자동차 전용도로
	
	
	/**
	 * Projection results use 0 for an error and 1 to 8 for the kind of road matched.
	 * PROJECTION_PR_NOWAY is declared first but has the highest value, 9, so a check for a matched
	 * road kind is the range 1 to 8.
	 */
	public static final int  PROJECTION_PR_NOWAY       = 9; // 갈 수 없을 때 사용
	public static final int PROJECTION_PR_ERROR         = 0;
	public static final int PROJECTION_NOMAL_ROAD       = 1;
	public static final int PROJECTION_HIWAY            = 2;
	public static final int PROJECTION_ELEVATED_ROAD    = 3;
	public static final int PROJECTION_UNDER_ROAD       = 4;
	public static final int PROJECTION_TUNNEL           = 5;
	public static final int PROJECTION_BRIDGE           = 6;
	public static final int PROJECTION_ONEWAY           = 7;
	public static final int PROJECTION_APTCOMPLEX_ROAD  = 8;

	public static final int LINKPROJECTION_BOUNDARY		= 3000;


    /**
     * 0x15fff is the OR of every GUIDE_CAM kind bit except GUIDE_CAM_CONSTRUCTION 0x2000 and
     * GUIDE_CAM_USER_REG 0x8000. The low 0x0fff covers bits 0x1 through 0x800, and 0x1000 school
     * zone, 0x4000 silver zone and 0x10000 tunnel CCTV are added on top.
     */
    public static final int GUIDE_CAM_DEFAULT         	= 0x15fff;

    /**
     * Warning styles are bits 0x1, 0x2 and 0x4, which can be ORed together, with 0 for none. They
     * reuse the numbers of GUIDE_CAM_SPEED, GUIDE_CAM_SPEED_SIGNAL and GUIDE_CAM_SIGNAL, so a
     * warning mask must never be tested against camera-kind bits, or the reverse.
     */
    public static final int GUIDE_CAM_WARNING_NONE              = 0x00000;
    public static final int GUIDE_CAM_WARNING_SYMBOL_RED_TEXT   = 0x00001;
    public static final int GUIDE_CAM_WARNING_SYMBOL_RED_BACKGROUND = 0x00002;
    public static final int GUIDE_CAM_WARNING_SYMBOL_SOUND      = 0x00004;

    /**
     * Each camera kind is one bit from 0x1 up to 0x10000, seventeen in all, so a mask enables
     * kinds with OR and tests one with AND. Declaration order does not follow bit order: BUS_ONLY
     * 0x8 comes after TRAFFIC_CAM 0x10, and CONSTRUCTION 0x2000 comes before SCHOOLZONE 0x1000.
     */
    public static final int GUIDE_CAM_SPEED             = 0x00001;
    public static final int GUIDE_CAM_SPEED_SIGNAL 	 	= 0x00002;
    public static final int GUIDE_CAM_SIGNAL			= 0x00004;

    public static final int GUIDE_CAM_TRAFFIC_CAM       	= 0x00010;
    public static final int GUIDE_CAM_BUS_ONLY          	= 0x00008;
    public static final int GUIDE_CAM_MOVE_SPEED        	= 0x00020;
    public static final int GUIDE_CAM_MOVE_BUS_ONLY     	= 0x00040;
    public static final int GUIDE_CAM_PARKING			= 0x00080;

    public static final int GUIDE_CAM_OVERCHARGE        	= 0x00100;
    public static final int GUIDE_CAM_BAD_INTO          		= 0x00200;
    public static final int GUIDE_CAM_SACTION_SPEED     	= 0x00400;
    public static final int GUIDE_CAM_MOVE_SPEED_BOX    	= 0x00800;
    
    public static final int GUIDE_CAM_CONSTRUCTION    	= 0x02000;

    public static final int GUIDE_CAM_SCHOOLZONE        	= 0x01000;
    public static final int GUIDE_CAM_SILVERZONE        	= 0x04000;

    public static final int GUIDE_CAM_USER_REG          	= 0x08000;
	
    /**
     * The bit 0x10000 lies above the low sixteen bits, so masks that include it need an int rather
     * than a short or char.
     */
    public static final int GUIDE_CAM_TUNNEL_CCTV       	= 0x10000;
  

	/* 카메라 아이콘 */
	public static final int CAM_NONE_TYPE      			= 0;
	/**
	 * Icon ids are equality values from 0 to 20 with 13 and 14 unassigned. CAM_MOVE_BOX_OVERSPEED
	 * takes 15 even though it is declared last, after 20.
	 */
	public static final int CAM_FIX_OVERSPEED  			= 1;
	public static final int CAM_FIX_SPEED_SIGNAL 		= 2;
	public static final int CAM_FIX_SIGNAL 			 	= 3;
	public static final int CAM_FIX_BUS                 = 4;
	public static final int CAM_FIX_TRAFFIC            	= 5;
	public static final int CAM_MOVE_OVERSPEED          = 6;
	public static final int CAM_MOVE_BUS                = 7;
	public static final int CAM_STOPAGE            		= 8;
	public static final int CAM_OVERLOAD                = 9;
	public static final int CAM_INTERRUPT               = 10;
	public static final int CAM_SAFEAREA_START          = 11;
	public static final int CAM_SAFEAREA_END            = 12;
	public static final int CAM_SCHOOL_ZONE             = 16;
	public static final int CAM_CONSTRUCTION_ZONE     = 17;
	public static final int CAM_SILVER_ZONE             = 18;
	public static final int CAM_USER                    = 19;
	public static final int CAM_TUNNEL_CCTV         	= 20;
	public static final int CAM_MOVE_BOX_OVERSPEED    	= 15;

	/**
	 * 0x08117 ORs six danger bits: GREEN_AREA 0x8000, WILD_ANIMAL 0x100, SPEED_BUMP 0x10,
	 * ROCKSLIDE 0x4, MANY_ACCIDENT 0x2 and SHARP_CURVE 0x1. Every other danger bit is clear in it.
	 */
	public static final int  GUIDE_DANGER_DEFAULT        = 0x08117;
	/**
	 * Danger kinds are sixteen distinct single bits from 0x1 to 0x8000, so any combination fits in
	 * the low 16 bits. Some pairs are declared out of bit order, such as ACCIDENT_HAZARD 0x800
	 * before CONFLUENCE_ROAD 0x400, and LIMIT_WEIGHT 0x2000 before OTTERS 0x1000.
	 */
	public static final int  GUIDE_DANGER_SHARP_CURVE    = 0x00001;
	public static final int  GUIDE_DANGER_MANY_ACCIDENT  = 0x00002;
	public static final int  GUIDE_DANGER_ROCKSLIDE      = 0x00004;
	public static final int  GUIDE_DANGER_SLIPPERY       = 0x00008;
	public static final int  GUIDE_DANGER_SPEED_BUMP     = 0x00010;
	public static final int  GUIDE_DANGER_FOG_AREA       = 0x00020;
	public static final int  GUIDE_DANGER_PLUNGE         = 0x00040;
	public static final int  GUIDE_DANGER_TRAIN_TRACK_CROSSWALK    = 0x00080;
	public static final int  GUIDE_DANGER_WILD_ANIMAL    = 0x00100;
	public static final int  GUIDE_DANGER_LIMIT_HEIGHT   = 0x00200;
	public static final int  GUIDE_DANGER_ACCIDENT_HAZARD     = 0x00800;
	public static final int  GUIDE_DANGER_CONFLUENCE_ROAD     = 0x00400;
	public static final int  GUIDE_DANGER_LIMIT_WEIGHT   = 0x02000;
	public static final int  GUIDE_DANGER_OTTERS    = 0x01000;
	public static final int  GUIDE_DANGER_GREEN_AREA      = 0x08000;   //보호구역
	public static final int  GUIDE_DANGER_ROUNDABOUT    = 0x04000;     //회전교차로
	

    /*---------------------------------------------------------------------------------------*/
    /*guide code in the close turn guide*/
    /*---------------------------------------------------------------------------------------*/
    public static final int GCODE_NONE_0                   = 0;
    /**
     * Guide codes fill every value from 0 to 66 exactly once, but not in declaration order. The
     * highway-exit codes 3 to 5 and GCODE_REST 6 are declared after the clock codes, and
     * GCODE_STRAIGHTWAY_OVERROAD 28 after the side-road codes 29 to 33.
     */
    public static final int GCODE_NONE_1                   = 1;
    public static final int GCODE_NONE_2                   = 2;

    public static final int GCODE_LEFTWAY                  = 7; /* 좌측방향 */
    public static final int GCODE_RIGHTWAY                 = 8; /* 우측방향 */

    /* 고속도로 분기전용 */
    public static final int GCODE_STRAGHTWAY_HIGHWAY_ENT   = 9; /* 고속도로 분기 : 직진방향 */
    public static final int GCODE_LEFTWAY_HIGHWAY_ENT      = 10; /* 고속도로 분기 : 좌측방향 */
    public static final int GCODE_RIGHTWAY_HIGHWAY_ENT     = 11; /* 고속도로 분기 : 우측방향 */

    public static final int  GCODE_LEFT_TURN                = 12;   /* 굽은길 : 좌회전방향 */
    public static final int  GCODE_RIGGHT_TURN              = 13;   /* 굽은길 : 우회전방향 */
    public static final int  GCODE_UTURN                    = 14;   /* 유턴 */
    public static final int  GCODE_STRAGHTWAY               = 15;   /* 직진 */

    /* 시계 방향 */
    public static final int GCODE_TIME12WAY                = 16;
    /**
     * Clock codes are GCODE_TIME12WAY 16 plus the hour for hours 1 to 11, so GCODE_TIME3WAY is 19
     * and GCODE_TIME11WAY is 27. Hour 12 maps to 16 itself.
     */
    public static final int GCODE_TIME1WAY                 = 17;
    public static final int GCODE_TIME2WAY                 = 18;
    public static final int GCODE_TIME3WAY                 = 19;
    public static final int GCODE_TIME4WAY                 = 20;
    public static final int GCODE_TIME5WAY                 = 21;
    public static final int GCODE_TIME6WAY                 = 22;
    public static final int GCODE_TIME7WAY                 = 23;
    public static final int GCODE_TIME8WAY                 = 24;
    public static final int GCODE_TIME9WAY                 = 25;
    public static final int GCODE_TIME10WAY                = 26;
    public static final int GCODE_TIME11WAY                = 27;


    /* 고속도로 출구기준전용 */
    public static final int GCODE_STRAIGHTWAY_HIGHWAY_EXIT = 3; /* 직진방향 고속도로 관련 */
    public static final int GCODE_LEFTWAY_HIGHWAY_EXIT     = 4; /* 좌측방향 고속도로 관련 */
    public static final int GCODE_RIGHTWAY_HIGHWAY_EXIT    = 5; /* 우측방향 고속도로 관련 */

    public static final  int GCODE_REST                     = 6;    /* 휴게소/주유소...   */

    /**
     * These overroad codes sit between GCODE_STRAIGHTWAY_OVERROAD 28 and the underroad codes
     * starting at 34, giving the whole overroad and underroad family the unbroken range 28 to 39.
     */
    public static final int GCODE_LEFTWAY_OVERROAD         = 29; /* 고가도로(지하차도) : 좌측방향 - 중간도로      */
    public static final int GCODE_RIGHTWAY_OVERROAD        = 30; /* 고가도로(지하차도) : 우측방향 - 중간도로      */
    public static final int GCODE_STRAGHTWAY_OVERROAD_SIDE = 31; /* 고가도로(지하차도) : 직진방향 - 측면도로      */
    public static final int GCODE_LEFTWAY_OVERROAD_SIDE    = 32; /* 고가도로(지하차도) : 좌측방향 - 측면도로      */
    public static final int GCODE_RIGHTWAY_OVERROAD_SIDE   = 33; /* 고가도로(지하차도) : 우측방향 - 측면도로       */

    public static final int GCODE_STRAIGHTWAY_OVERROAD     = 28; /* 고가도로(지하차도) : 직진방향 - 중간도로      */
    public static final int GCODE_STRAIGHTWAY_UNDERROAD    = 34; /* 지하도로(고가차도) : 직진방향 - 중간도로       */
    public static final int GCODE_LEFTWAY_UNDERROAD        = 35; /* 지하도로(고가차도) : 좌측방향 - 중간도로       */
    public static final int GCODE_RIGHTWAY_UNDERROAD       = 36; /* 지하도로(고가차도) : 우측방향 - 중간도로        */

    public static final int GCODE_STRAIGHTWAY_UNDERROAD_SIDE = 37; /* 지하도로(고가차도) : 직진방향 - 측면도로      */
    public static final int GCODE_LEFTWAY_UNDERROAD_SIDE     = 38; /* 지하도로(고가차도) : 좌측방향 - 측면도로      */
    public static final int GCODE_RIGHTWAY_UNDERROAD_SIDE    = 39; /* 지하도로(고가차도) : 우측방향 - 측면도로       */

    public static final int GCODE_PTURN                    = 40; /* 회전교차로용 유턴  */
    public static final int GCODE_NONE_3                   = 41; /* 매뉴얼(음성재생이 되면 안됨)  */
    public static final int GCODE_TUNEL                    = 42; /* 터널 */
    public static final int GCODE_TOLLGATE                 = 43; /* 톨게이트 */
    public static final int GCODE_NONE_4                   = 44; /* 일반도로(거리안내 요약본 음성 재생 )*/
    public static final int GCODE_NONE_5                   = 45; /* 매뉴얼(음성재생이 되면 안됨) */

    /**
     * Roundabout codes are 45 plus the entry number, so entry 1 is 46 and entry 12 is 57. An entry
     * above 12 has no code here, and the next value, 58, is already GCODE_STRAIGHTWAY_NEXTGUIDE.
     */
    public static final  int GCODE_ROTARI_1                 = 46;   /* 1번 진입. */
    public static final  int GCODE_ROTARI_2                 = 47;   /* 2번 진입. */
    public static final  int GCODE_ROTARI_3                 = 48;   /* 3번 진입. */
    public static final  int GCODE_ROTARI_4                 = 49;   /* 4번 진입. */
    public static final  int GCODE_ROTARI_5                 = 50;   /* 5번 진입. */
    public static final  int GCODE_ROTARI_6                 = 51;   /* 6번 진입. */
    public static final  int GCODE_ROTARI_7                 = 52;   /* 7번 진입. */
    public static final  int GCODE_ROTARI_8                 = 53;   /* 8번 진입. */
    public static final  int GCODE_ROTARI_9                 = 54;   /* 9번 진입. */
    public static final  int GCODE_ROTARI_10                = 55;   /* 10번 진입. */
    public static final  int GCODE_ROTARI_11                = 56;   /* 11번 진입. */
    public static final  int GCODE_ROTARI_12                = 57;   /* 12번 진입. */

    public static final  int GCODE_STRAIGHTWAY_NEXTGUIDE    = 58;   /* 직진방향->다음 안내지점 매뉴얼. */



    public static final  int GCODE_VIA                      = 59;   /* 경유지 1개   */

    /**
     * The four end codes are consecutive from 60, so the nth of them is GCODE_END_ST1 plus n minus
     * 1.
     */
    public static final  int GCODE_END_ST1                  = 60;   /* 종착지 안내 1. */
    public static final  int GCODE_END_ST2                  = 61;   /* 종착지 안내 2. */
    public static final  int GCODE_END_ST3                  = 62;   /* 종착지 안내 3. */
    public static final  int GCODE_END_ST4                  = 63;   /* 종착지 안내 4. */

    public static final  int GCODE_NONE_6                   = 64;   /* 매뉴얼(음성재생이 되면 안됨) */
    public static final  int GCODE_NONE_7                   = 65;   /* 매뉴얼(음성재생이 되면 안됨) */
    public static final  int GCODE_NONE_8                   = 66;   /* 매뉴얼(음성재생이 되면 안됨) */
    /**
     * 0x43 is decimal 67, one past the largest code 66 and so the count of codes 0 to 66. Unlike
     * LANECODE_MAX it is a literal, so a new code at 67 means raising it by hand.
     */
    public static final  int GCODE_MAX                      = 0x43; /* GCODE 최대값 */

    //System
    public static final int  TURN_GUIDE_DISPLAY_LIMIT_DIST       		= 10000;
    /**
     * These limits are bare ints whose unit is not fixed in this class. The camera limit of 1200
     * is below both turn-guide values, 2000 and 10000.
     */
    public static final int  TURN_GUIDE_DISPLAY_HIGHMODE_CLOSE     	= 2000;
    public static final int  CAM_GUIDE_DISPLAY_LIMIT_DIST				= 1200;

    /**
     * The function flags are distinct bits, so they can be ORed into one int, where 0x03 means
     * both are set.
     */
    public static final int GUIDE_FUN_LONGDRIVE = 0x01;
    public static final int GUIDE_FUN_OVERSPEED = 0x02;

}
