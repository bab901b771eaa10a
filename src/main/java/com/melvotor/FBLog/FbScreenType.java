/*
 * Lists screen identifiers, one per app screen. These include guidance, search entry and results,
 * POI detail, CCTV, favorites, settings, route results, and the cash shopping, coupon and history
 * screens, plus a value for no particular screen.
 */
package com.melvotor.FBLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FbScreenType {
    /**
     * The value for no specific screen; it is declared first, so its ordinal is 0.
     */
    INV_SCREEN_NONE_AOS,
    INV_SCREEN_GUIDE_AOS,  //길안내화면
    INV_SCREEN_UNITED_SEARCH_ENTRY_AOS,  //통합검색진입화면
    INV_SCREEN_CATE_SEARCH_ENTRY_AOS,  //카테고리검색진입
    INV_SCREEN_SEARCH_RESULT_AOS,  //검색결과화면
    INV_SCREEN_ADDR_SEARCH_ENTRY_AOS,  //주소검색진입화면
    INV_SCREEN_POI_DETAIL_AOS,  //POI상세화면
    INV_SCREEN_CCTV_ENTRY_AOS,  //CCTV검색화면
    INV_SCREEN_CCTV_VIEW_AOS,  //Cctv조회화면
    INV_SCREEN_FAV_ENTRY_AOS,  //즐겨찾기목록화면
    INV_SCREEN_FAV_EDITING_AOS,  //즐겨찾기편집화면
    INV_SCREEN_RECENT_ENTRY_AOS,  //최근목적지목록
    INV_SCREEN_SETTINGS_AOS,  //환경설정화면
    INV_SCREEN_CHOICE_POSITION_AOS,  //지도내위치등록설정화면
    INV_SCREEN_ROUTE_RESULT_AOS,  //경로설정결과화면
    INV_SCREEN_ROUTE_DETAIL_AOS,  //경로설정상세정보화면
    INV_SCREEN_AIR_CASH_AOS,  //에어캐시화면
    INV_SCREEN_CASH_SHOPPING_AOS,  //캐시쇼핑몰화면
    INV_SCREEN_CASH_SHOPPING_DETAIL_AOS,  //캐시쇼핑몰쿠폰상품상세화면
    INV_SCREEN_CASH_COUPON_LIST_AOS,  //캐시쇼핑몰구매쿠폰목록
    INV_SCREEN_CASH_COUPON_DETAIL_AOS,  //캐시쇼핑몰구매쿠폰상세
    INV_SCREEN_CASH_OFFERWALL_AOS,  //캐시오퍼월화면
    INV_SCREEN_CASH_HISTORY_AOS,  //에어캐시이력화면
    INV_SCREEN_CASH_DRIVING_HISTORY_AOS;
    /**
     * Built once from values(), so entries follow declaration order exactly.
     */
    private static final EnumEntries<FbScreenType> ENTRIES = EnumEntriesKt.enumEntries(FbScreenType.values());

    @NotNull
    public static EnumEntries<FbScreenType> getEntries() {
        return ENTRIES;
    }
}
