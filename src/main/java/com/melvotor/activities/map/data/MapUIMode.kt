/*
 * Lists the map screen's UI modes, each in a normal and a simulation form, each with a fixed
 * integer code.
 */
package com.melvotor.activities.map.data

enum class MapUIMode {
    MODE_GUIDE,
    MODE_MAP_MOVE,
    MODE_ONE_TAP,
    MODE_SIMUL_GUIDE,
    MODE_SIMUL_MAP_MOVE,
    MODE_SIMUL_ONE_TAP;

    /**
     * Codes follow declaration order, from 0 to 5.
     */
    fun toInt() : Int {
        return when(this) {
            MODE_GUIDE              -> 0
            MODE_MAP_MOVE           -> 1
            MODE_ONE_TAP            -> 2
            MODE_SIMUL_GUIDE        -> 3
            MODE_SIMUL_MAP_MOVE     -> 4
            MODE_SIMUL_ONE_TAP      -> 5
        }
    }
}
