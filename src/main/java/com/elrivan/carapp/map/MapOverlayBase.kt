/*
 * Shared state for map overlays: an enabled flag, an optional view and an id set.
 */
package com.elrivan.carapp.map

import com.pritabex.melvotor.map.AAView
import java.util.HashSet

abstract class MapOverlayBase {
    var isEnabled = false
    var mapView: AAView? = null
    val ids: HashSet<Int> = HashSet()
}
