/*
 * Supplies current-location parameters for route requests, always tagging coordinates with type
 * "S".
 */
package com.melvotor.adapter.driving

import com.melvotor.adapter.location.CurLocPoint
import com.melvotor.adapter.location.CurLocationAdapter
import com.melvotor.adapter.route.CBParamCurrentLocation

class CurrentLocationParam : CBParamCurrentLocation{
    /**
     * Recomputed on each read, so never cached.
     */
    override val curPosition: CurLocPoint
                get() = CurLocationAdapter.getInstance().getCurPosition(0)
    override val coordType: String
        get() = "S"

}
