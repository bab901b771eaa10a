package com.melvotor.activities.userpoints;

/**
 * Holds the codes and count limits shared by the user point screens; the limits are plain
 * constants and nothing here checks them.
 */
public class UserPointCodeDef {
	public static final int CODE_NAME_CHANGED = 100;
	public static final int CODE_LIST_ITEM_CHANGED = 101;
	public static final int CODE_LIST_ITEM_CHANGED_FINISH = 102;
	public static final int CODE_LABEL_TO_LIST = 103;
	public static final int RESULT_CODE_POSITION_SETTING = 300;

	public static final String DEFAULT_LABEL_NAME = "라벨 미지정";

	/** 내비 일반 즐겨찾기 맥시멈 수 */
	public static final int USERPOINT_NORMAL_MAX_COUNT = 498;
	// USERPOINT_MAX_COUNT - 즐겨찾기 갯수 2
	/** 즐겨찾기 맥시멈 수 */
	public static final int USERPOINT_MAX_COUNT = 500;
	/** 즐겨찾기 라벨 맥시멈 수 */
	public static final int LABEL_MAX_COUNT = 100;

}
