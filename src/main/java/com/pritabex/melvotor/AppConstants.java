/*
 * Holds public static final constants and no behaviour: boolean flags, groups of int codes named
 * by letter with numbered suffixes, intent action strings, string keys, notification channel ids
 * and names, and user-visible messages. Every field is a primitive or String initialised by a
 * constant expression, so the compiler copies each value into the classes that read it, and a
 * changed value takes effect only in classes compiled again afterwards.
 * RouteIntentHelper.isAppLinkUri reads appLinkScheme and appLinkAuthority.
 */
package com.pritabex.melvotor;

public class AppConstants {

	/**
	 * This flag is true, while BuildInfo.debugFlag is false; the two are separate fields and
	 * nothing here links them, so reading one tells nothing about the other.
	 */
	public static final boolean debugFlag = true;
	public static final boolean testFlag = false;
	
	/**
	 * Int codes come in letter groups with a base value plus suffixed variants, e.g. codeA is 101,
	 * codeA0 is 153 and codeA1 is 310; the bases run 101 to 126 from codeA to codeZ. Values are
	 * not unique across groups: codeD0 and codeLowerJ1 are both 226, and codeA2, codeL2,
	 * codeLowerA and codeLowerU2 are all 0. A switch that lists two equal constants as case labels
	 * will not compile.
	 */
	public static final int codeA = 101;
	public static final int codeA0 = 153;
	public static final int codeA1 = 310;
	public static final int codeA2 = 0;
	public static final int codeB = 102;
	public static final int codeB0 = 154;
	public static final int codeB1 = 311;
	public static final int codeB2 = 1;
	public static final int codeC = 103;
	public static final int codeC0 = 155;
	public static final int codeC1 = 312;
	/**
	 * String plus char plus string is still a constant expression, so this field is a compile-time
	 * constant holding the dotted package name, just as a single literal would be.
	 */
	public static final String storefrontPackage = "com.kt.olleh" + '.' + "storefront";
	public static final int codeD = 104;
	public static final int codeD0 = 226;
	public static final int codeD1 = 313;
	public static final String marketPackage = "com.android.vending";
	public static final int codeE = 105;
	public static final int codeE0 = 227;
	public static final int codeE1 = 314;
	/**
	 * The action strings share the prefix held in BuildInfo.applicationId. Android matches intent
	 * actions by exact string equality, so the text must match character for character.
	 */
	public static final String actionForegroundStart = "com.pritabex.melvotor.action.foreground.start";
	public static final int codeF = 106;
	public static final int codeF0 = 228;
	public static final int codeF1 = 321;
	public static final String actionForegroundStop = "com.pritabex.melvotor.action.foreground.stop";
	public static final int codeG = 107;
	public static final int codeG0 = 229;
	public static final int codeG1 = 322;
	public static final String actionBackgroundRotation = "com.pritabex.melvotor.action.background.rotation";
	public static final int codeH = 108;
	public static final int codeH0 = 230;
	public static final int codeH1 = 323;
	public static final String actionTaskKill = "com.pritabex.melvotor.action.task.kill";
	public static final int codeI = 109;
	public static final int codeI0 = 231;
	public static final int codeI1 = 324;
	public static final String actionClearActivity = "com.pritabex.melvotor.action.clear_activity";
	public static final int codeJ = 110;
	public static final int codeJ0 = 232;
	public static final int codeJ1 = 325;
	public static final String actionCreateShortcut = "com.pritabex.melvotor.action.create_shortcut";
	public static final int codeK = 111;
	public static final int codeK0 = 233;
	public static final int codeK1 = 326;
	public static final String actionCreateGplugin = "com.pritabex.melvotor.action.create_gplugin";
	public static final int codeL = 112;
	public static final int codeL0 = 234;
	public static final int codeL1 = 327;
	public static final int codeL2 = 0;
	public static final int codeM = 113;
	public static final int codeM0 = 201;
	public static final int codeM1 = 328;
	public static final int codeM2 = 1;
	public static final int codeN = 114;
	public static final int codeN0 = 202;
	public static final int codeN1 = 329;
	public static final int codeN2 = 2;
	public static final int codeO = 115;
	public static final int codeO0 = 203;
	public static final int codeO1 = 330;
	/**
	 * Type codes are zero-padded strings, so comparisons are textual: "01".equals("1") is false,
	 * while Integer.parseInt(typeCode01) gives 1.
	 */
	public static final String typeCode01 = "01";
	public static final int codeP = 116;
	public static final int codeP0 = 204;
	public static final int codeP1 = 331;
	public static final String typeCode02 = "02";
	public static final int codeQ = 117;
	public static final int codeQ0 = 205;
	public static final int codeQ1 = 332;
	public static final String typeCode03 = "03";
	public static final int codeR = 118;
	public static final int codeR0 = 206;
	public static final int codeR1 = 333;
	public static final String parkKey = "park";
	public static final int codeS = 119;
	public static final int codeS0 = 207;
	public static final int codeS1 = 334;
	public static final String resultKey = "result";
	public static final int codeT = 120;
	public static final int codeT0 = 208;
	public static final int codeT1 = 335;
	public static final String searchEngKey = "search_eng";
	public static final int codeU = 121;
	public static final int codeU0 = 209;
	public static final int codeU1 = 336;
	public static final String turnKey = "turn";
	public static final int codeV = 122;
	public static final int codeV0 = 210;
	public static final int codeV1 = 337;
	public static final String symbolKey = "symbol";
	public static final int codeW = 123;
	public static final int codeW0 = 211;
	public static final int codeW1 = 338;
	public static final String dataKey = "data";
	public static final int codeX = 124;
	public static final int codeX0 = 212;
	public static final int codeX1 = 339;
	public static final String cctvKey = "cctv";
	public static final int codeY = 125;
	public static final int codeY0 = 215;
	public static final int codeY1 = 340;
	/**
	 * cctvKey and cctvDataKey differ only by their suffix and are distinct, case-sensitive keys.
	 */
	public static final String cctvDataKey = "cctvData";
	public static final int codeZ = 126;
	public static final int codeZ0 = 216;
	public static final int codeZ1 = 341;
	public static final String pushDataKey = "pushData";

	/**
	 * codeLowerA and codeLowerB are 0 and -1. They stand apart from the suffix-0 run, which climbs
	 * by one from 127 at codeLowerA0 to 152 at codeLowerZ0; codeA0 then continues at 153.
	 */
	public static final int codeLowerA = 0;
	public static final int codeLowerA0 = 127;
	public static final int codeLowerA1 = 217;
	public static final int codeLowerA2 = 342;
	public static final String logDriveKey = "logDrive";

	public static final int codeLowerB = -1;
	public static final int codeLowerB0 = 128;
	public static final int codeLowerB1 = 218;
	public static final int codeLowerB2 = 343;
	/**
	 * Unlike the other lowercase keys above, this one is upper case with underscores; only the
	 * string text counts when it is used as a key, not the field name.
	 */
	public static final String restoreNaviStatusKey = "BUNDLE_KEY_RESTORE_NAVI_STATUS";

	public static final String productCode = "DN001084";

	public static final int codeLowerC0 = 129;
	public static final int codeLowerC1 = 219;
	public static final int codeLowerC2 = 344;
	/**
	 * RouteIntentHelper.isAppLinkUri compares the URI scheme to this value with compareTo, which
	 * is exact and case-sensitive, so a scheme that differs only in letter case is rejected.
	 */
	public static final String appLinkScheme = "autorunollehinavi";
	
	public static final int codeLowerD0 = 130;
	public static final int codeLowerD1 = 220;
	public static final int codeLowerD2 = 345;
	/**
	 * isAppLinkUri compares this value to Uri.getAuthority, which includes any port or user info,
	 * so an authority of this host with a port such as ":8080" appended does not match.
	 */
	public static final String appLinkAuthority = "navi-vendor.example";
	
	public static final int codeLowerE0 = 131;
	public static final int codeLowerE1 = 221;
	public static final int codeLowerE2 = 346;
	public static final String locationExtraKey = "loc";
	
	public static final int codeLowerF0 = 132;
	public static final int codeLowerF1 = 222;
	public static final String requestFromKey = "request_from";
	
	/**
	 * Channel ids and display names are held in neighbouring fields; the ids are ASCII
	 * identifiers, while the names are Hangul text literals written in code rather than read from
	 * resources.
	 */
	public static final String notiChannelAppRunning = "noti_channel_id_app_running";
	public static final int codeLowerG0 = 133;
	public static final int codeLowerG1 = 223;
	public static final int codeLowerG2 = 1;
	public static final String notiChannelAppRunningName = "아이나비 에어 실행 중 알림";
	
	public static final int codeLowerH0 = 134;
	public static final int codeLowerH1 = 224;
	public static final int codeLowerH2 = 2;
	public static final String notiChannelAppPush = "noti_channel_id_app_push";
	
	public static final int codeLowerI0 = 135;
	public static final int codeLowerI1 = 225;
	public static final int codeLowerI2 = 3;
	public static final String notiChannelReceiver = "noti_channel_receiver";
	
	public static final int codeLowerJ0 = 136;
	public static final int codeLowerJ1 = 226;
	public static final int codeLowerJ2 = 4;
	public static final String notiChannelAppPushName = "광고 푸시 알림";
	
	public static final int codeLowerK0 = 137;
	public static final int codeLowerK1 = 227;
	public static final int codeLowerK2 = 5;
	public static final String notiChannelReceiverName = "외부 앱 이벤트 수신 알림";
	
	public static final int codeLowerL0 = 138;
	public static final int codeLowerL1 = 228;
	public static final int codeLowerL2 = 6;
	public static final String notiChannelTpAlert = "noti_channel_id_tp_alert";
	
	public static final int codeLowerM0 = 139;
	public static final int codeLowerM1 = 229;
	public static final int codeLowerM2 = 7;
	public static final String notiChannelTpAlertName = "타임머신 출발 전 알림";
	
	public static final int codeLowerN0 = 140;
	public static final int codeLowerN1 = 230;
	public static final int codeLowerN2 = 8;
	
	public static final int codeLowerO0 = 141;
	public static final int codeLowerO1 = 240;
	public static final int codeLowerO2 = 9;
	
	public static final int codeLowerP0 = 142;
	public static final String requestTypeKey = "request_type";
	public static final int codeLowerP2 = 10;
	/**
	 * The embedded \n splits this text into two lines wherever it is shown as-is.
	 */
	public static final String routeReplaceConfirmMessage = "설정한 경로가 있습니다.\n설정한 경로를 취소 하고 새로운 경로를 탐색 하시겠습니까?";
	
	public static final int codeLowerQ0 = 143;
	public static final int codeLowerQ1 = 300;
	public static final int codeLowerQ2 = 7;
	
	/**
	 * From codeLowerR onward each group also has a base int: 26, 27, 28, 29, 30, then 34, 35, 36
	 * and 100, so these bases are not contiguous.
	 */
	public static final int codeLowerR = 26;
	public static final int codeLowerR0 = 144;
	public static final int codeLowerR1 = 301;
	public static final int codeLowerR2 = 8;
	
	public static final int codeLowerS = 27;
	public static final int codeLowerS0 = 145;
	public static final int codeLowerS1 = 302;
	/**
	 * The suffix-2 values in this part are 800, 1000, 0, 500, 500, 400, 401 and 404, so
	 * codeLowerV2 and codeLowerW2 share 500.
	 */
	public static final int codeLowerS2 = 800;
	
	public static final int codeLowerT = 28;
	public static final int codeLowerT0 = 146;
	public static final int codeLowerT1 = 303;
	public static final int codeLowerT2 = 1000;
	
	public static final int codeLowerU = 29;
	public static final int codeLowerU0 = 147;
	public static final int codeLowerU1 = 304;
	public static final int codeLowerU2 = 0;
	
	public static final int codeLowerV = 30;
	public static final int codeLowerV0 = 148;
	public static final int codeLowerV1 = 305;
	public static final int codeLowerV2 = 500;
	
	public static final int codeLowerW = 34;
	public static final int codeLowerW0 = 149;
	public static final int codeLowerW1 = 306;
	public static final int codeLowerW2 = 500;
	
	public static final int codeLowerX = 35;
	public static final int codeLowerX0 = 150;
	public static final int codeLowerX1 = 307;
	public static final int codeLowerX2 = 400;
	
	public static final int codeLowerY = 36;
	public static final int codeLowerY0 = 151;
	public static final int codeLowerY1 = 308;
	public static final int codeLowerY2 = 401;
	
	public static final int codeLowerZ = 100;
	public static final int codeLowerZ0 = 152;
	public static final int codeLowerZ1 = 309;
	public static final int codeLowerZ2 = 404;
}
