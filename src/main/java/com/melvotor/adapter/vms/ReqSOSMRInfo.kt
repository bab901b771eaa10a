/*
 * Map link reference nested as mrlink; all three integers are serialized and default to 0.
 */
package com.melvotor.adapter.vms

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

@Keep
data class ReqSOSMRInfo (
    @Expose var mapid: Int = 0,
    @Expose var linkid: Int = 0,
    @Expose var direction: Int = 0,
) : Marker
