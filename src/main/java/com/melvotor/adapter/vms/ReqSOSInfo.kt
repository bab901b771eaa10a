/*
 * One SOS event inside ReqAccidentSOS. Its @Expose strings default to empty, except naviCd, which
 * defaults to "02"; mrlink defaults to a fresh link object.
 */
package com.melvotor.adapter.vms

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

@Keep
data class ReqSOSInfo(
    @Expose var evntType: String = "",
    @Expose var evntLoctX: String = "",
    @Expose var evntLoctY: String = "",
    @Expose var vhclAngl: String = "",
    @Expose var roadNm: String = "",
    @Expose var mrVer: String = "",
    @Expose var mrlink: ReqSOSMRInfo = ReqSOSMRInfo(),
    @Expose var naviCd: String = "02",
) : Marker
