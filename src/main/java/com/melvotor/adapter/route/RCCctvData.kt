/*
 * Serializable pair of a CCTV id and name, both nullable and null by default.
 */
package com.melvotor.adapter.route

import java.io.Serializable

/**
 * cctv정보
 */
data class RCCctvData(
    var cctvId: String? = null,
    var cctvName: String? = null
) : Serializable {

    override fun toString(): String {
        // A null field prints as the text null.
        return ("RCCctvData(cctvId=" + this.cctvId + ", cctvName=" + this.cctvName).toString() + ")"
    }
}
