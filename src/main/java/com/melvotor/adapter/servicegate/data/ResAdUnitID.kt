/*
 * Plain data holder of three string IDs, each defaulting to empty.
 */
package com.melvotor.adapter.servicegate.data

import androidx.annotation.Keep

@Keep
data class ResAdUnitID(
    var unit : String = "",
    var main_id: String = "",
    var house_id: String = ""
) {

}
