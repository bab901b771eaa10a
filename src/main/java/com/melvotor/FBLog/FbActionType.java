/*
 * Lists identifiers for user action events, one constant per action. The actions include entering
 * search, starting guidance from a given source, ending or cancelling guidance, earning driving
 * cash, buying a coupon and joining a survey. A Kotlin entries list gives them as one ordered
 * collection.
 */
package com.melvotor.FBLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FbActionType {
    INV_ACT_UNITED_SEARCH_AOS,  //통합검색진입
    INV_ACT_AROUND_SEARCH_AOS,  //주변검색진입
    INV_ACT_AROUND_IN_ROUTE_SEARCH_AOS,  //경로상검색결과
    INV_ACT_GUIDE_START_AOS,  //길안내시작
    INV_ACT_GUIDE_START_FROM_UNITED_AOS,  //통합검색결과길안내시작
    INV_ACT_GUIDE_START_FROM_AROUND_AOS,  //주변검색결과길안내시작
    INV_ACT_GUIDE_START_FROM_ADDR_AOS,  //주소검색결과길안내시작
    INV_ACT_GUIDE_START_FROM_RECENT_AOS,  //최근목적지결과길안내시작
    INV_ACT_GUIDE_START_FROM_FAV_AOS,  //즐겨찾기목록결과길안내시작
    INV_ACT_GUIDE_START_FROM_POS_AOS,  //현재위치길안내시작
    INV_ACT_GUIDE_START_FROM_PREV_AOS,  //이전목적지길안내시작
    INV_ACT_GUIDE_START_FROM_MAIN_H_AOS,  //메인집길안내시작
    INV_ACT_GUIDE_START_FROM_MAIN_O_AOS,
    INV_ACT_GUIDE_START_FROM_MAIN_R_AOS,  //메인휴게소길안내시작
    INV_ACT_GUIDE_START_FROM_MAIN_AO_AOS,
    INV_ACT_GUIDE_START_FROM_MAIN_AP_AOS,
    INV_ACT_GUIDE_END_AOS,  //길안내종료
    INV_ACT_GUIDE_CANCEL_AOS,  //길안내종료도중취소
    INV_ACT_ACCUM_CASH_AOS,  //드라이빙적립금적립
    INV_ACT_BUY_ITEM_AOS,  //쿠폰상품구매
    INV_ACT_AIR_SURVEY_AOS,  //에어설문참여
    ordastamp_20,
    ordastamp_20_link,
    ordastamp_none, ordastamp_none_link;
    /**
     * Built once from values(), so entries follow declaration order. Inserting or reordering
     * constants shifts ordinal() and the entry index of every later constant.
     */
    private static final EnumEntries<FbActionType> ENTRIES = EnumEntriesKt.enumEntries(FbActionType.values());

    @NotNull
    public static EnumEntries<FbActionType> getEntries() {
        return ENTRIES;
    }
}
