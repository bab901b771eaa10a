/*
 * Twenty-one actions, used as the action type of MainLayerEventListener.onMainLayerEvent. The
 * entry list is built once from values() when the enum class initialises.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MainLayerAction {
    SHOW_MAP,
    SHOW_CCTV,
    SHOW_CATE,
    SHOW_SETTING,
    SHOW_MYPLACE,
    SHOW_LABORATORY,
    SNS_LOGIN,
    SNS_LOGOUT,
    FAVORITE_POINT,
    HOME,
    OFFICE,
    RECENT_POINT,
    RUN_ROUTE,
    WEB_POI,
    DRIVING_HISTORY,
    AROUND_OIL,
    CHANGE_MILE_DATE_TYPE,
    SHOW_LUCKY_BOX,
    SHOW_FORTUNE,
    SHOW_CASH,
    REFRESH_LOGIN;

    /**
     * Built a single time, so getEntries returns the same list instance on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MainLayerAction> getEntries() {
        return $ENTRIES;
    }
}
