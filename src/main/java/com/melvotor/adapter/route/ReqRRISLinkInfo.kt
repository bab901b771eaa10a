/*
 * Groups map, link and node ids with a direction, all defaulting to 0; ReqRRISInfo nests it, and
 * every field is @Expose-marked for Gson.
 */
package com.melvotor.adapter.route

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

data class ReqRRISLinkInfo(
    @Expose
    var mapId: Int = 0,
    @Expose
    var linkId: Int = 0,
    @Expose
    var nodeId: Int = 0,
    @Expose
    var direction: Int = 0
) : Marker
