/*
 * Enumerates the app's operating states, from READY to STATUS_MAX, the last constant.
 */
package com.pritabex.melvotor;

public enum AppState {
    READY,
    GUIDE,
    UI,
    MAP_MOVE,
    ROUTE_PLAN_START,
    RE_ROUTE_PLAN_START,
    ROUTE_PLAN_RESULT,
    KEY_SEARCH,
    LOG_DRIVE,
    SIMUL_DRIVE,
    EXT_APP,
    MANAGER_ACTIVE,
    STATUS_MAX

}
