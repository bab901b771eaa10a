/*
 * Names the parameter keys for event data, such as user ID, current activity, search query,
 * destination, remaining time and distance, and accumulated cash amount.
 */
package com.melvotor.FBLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FbParamType {
    INV_PARAM_USER_ID,  //사용자ID
    INV_PARAM_ACTIVITY_NAME,  //현재Activity명
    INV_PARAM_CUR_TIME_MILLI,  //현재시간(Time)
    INV_PARAM_AGENT_URL,  //Agent서버URL
    INV_PARAM_AGENT_PARAM,  //Agent서버param
    INV_PARAM_QUERY,  //검색질의
    INV_PARAM_CATECODE,  //카테고리검색어코드
    INV_PARAM_RID,
    INV_PARAM_GOAL_NAME,  //목적지
    INV_PARAM_GOAL_REMAIN_TIME,  //목적지도달예상시간
    INV_PARAM_GOAL_REMAIN_DIST,  //목적지에도달예상거리
    INV_PARAM_GUIDE_START_TYPE,  //길안내시작방법
    INV_PARAM_OS_TYPE,  //OS타입
    INV_PARAM_ACCUM_CASH,  //적립금양
    INV_PARAM_BUY_ITEM_NAME,  //구매한쿠폰명
    INV_PARAM_AIR_SURVEY_AOS;
    /**
     * Cached once from values(), so entry order and ordinals match the declaration order above.
     */
    private static final EnumEntries<FbParamType> ENTRIES = EnumEntriesKt.enumEntries(FbParamType.values());

    @NotNull
    public static EnumEntries<FbParamType> getEntries() {
        return ENTRIES;
    }
}
