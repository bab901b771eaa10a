/*
 * Carries map version, speed, bearing and an optional nested ReqRRISLinkInfo; each field has
 * @Expose, so Gson includes it even when non-exposed fields are excluded.
 */
package com.melvotor.adapter.route

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

data class ReqRRISInfo(
    @Expose
    var mapVer: String = "",
    @Expose
    var speed: Int = 0,
    @Expose
    var bearing: Int = 0,
    @Expose
    var link: ReqRRISLinkInfo? = null
) : Marker
