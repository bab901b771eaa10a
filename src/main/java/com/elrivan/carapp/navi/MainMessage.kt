/*
 * Lists the startup message kinds and maps a raw ordinal back to one of them, returning NONE for
 * any ordinal with no matching constant.
 */
package com.elrivan.carapp.navi

enum class MainMessage {

    NONE,

    OnCreate,
    MAIN_MSG_CHECK_PERMISSION,
    MAIN_MSG_CHECK_MAP_DATA,
    MAIN_MSG_INIT_UI_ACTIVITY,
    MAIN_MSG_CHECK_GPS,
    MAIN_MSG_CHECK_NETWORK_AVAILABLE,
    MAIN_MSG_CHECK_CLAUSE,
    MAIN_MSG_FIN_CLAUSE,
    MAIN_MSG_REQ_MAP_INFO,
    MAIN_MSG_COMPARE_MAP_VERSION,
    MAIN_MSG_REQ_SERVICE_GATE,
    MAIN_MSG_CHECK_CLAUSE_UPDATE,
    MAIN_MSG_CHECK_APP_UPDATE,
    MAIN_MSG_CHECK_EMERGENCY_NOTICE,
    MAIN_MSG_INIT_DP,
    MAIN_MSG_INIT_MAP,
    MAIN_MSG_INIT_FINISH;


    companion object {
        fun fromOrdinal(ordinal: Int): MainMessage {
            // Searches values() by ordinal, so fromOrdinal(-1) or fromOrdinal(99) returns NONE
            // where indexing values() directly would throw.
            return values().find { it.ordinal == ordinal } ?: NONE
        }
    }

}
