/*
 * Lists the events a map layout hands to MapEventHandler.attachLayer. The constants carry no data,
 * so their ordinals and their positions in getEntries follow declaration order. Inserting or
 * reordering constants shifts both.
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapEvent {
    REROUTE,
    OPEN_QUICK_MENU,
    CLOSE_ROUTE_MENU,
    EDIT_ROUTE,
    CANCEL_ROUTE,
    CHANGE_TYPE_OF_REMAIN_TIME,
    MOVE_CUR_ON,
    SHOW_VOLUME,
    CHANGE_MAP_MODE,
    CHANGE_ANGLE,
    SHOW_LOG_DRIVE_DIALOG,
    DRIVE_LOG_SAVE_TOGGLE,
    SERVER_CHANGE_TOGGLE,
    GUIDANCE_DIR_TO_CAM,
    CHANGE_HIGHWAY_MODE,
    GO_SHARE_LOC_ALLOWED_PAGE,
    TOGGLE_GROUP,
    SELECT_GROUP_MEMBER,
    SELECT_GROUP_MEMBER_ZOOM,
    UPDATE_UI_FORCIBLY,
    MAP_ZOOM_IN,
    MAP_ZOOM_OUT,
    SELECT_ROUTE_DETAIL,
    SELECT_ROUTE_DETAIL_CUR,
    SELECT_ROUTE_DETAIL_GOAL,
    RESULT_ROUTE,
    GO_ROUTE,
    SIMUL_PREV,
    SIMUL_NEXT,
    SIMUL_PLAY_PAUSE,
    SIMUL_SPEED,
    SHOW_MAIN,
    SHOW_MAIN_LONG,
    BOTTOM_TRAFFIC,
    BOTTOM_GROUP_MAKE,
    BOTTOM_GROUP_LEAVE,
    BOTTOM_GROUP_SHARE,
    BOTTOM_REPORT,
    BOTTOM_AROUND_SRCH,
    BOTTOM_ROUTE_SETTING,
    BOTTOM_ZOOM_TO_FIT,
    BOTTOM_CANCEL_ROUTE,
    BOTTOM_OTHER_ROUTE,
    DEST_CLOSE,
    EXIT_INAVI,
    SAFE_DRIVE_MODE,
    ON_AIR_MEDIA_START,
    ON_AIR_MEDIA_PAUSE,
    ON_AIR_MEDIA_RESTART,
    ON_AIR_MEDIA_ACCUMULATE,
    SHOW_REPORT,
    HIDE_REPORT,
    SAVE_REPORT,
    SHOW_SOCIAL_LOGIN,
    SOS_CALL_PHONE;

    /**
     * The entries list is built once from values() when the enum class initialises, so every
     * getEntries call returns the same object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MapEvent> getEntries() {
        return $ENTRIES;
    }
}
