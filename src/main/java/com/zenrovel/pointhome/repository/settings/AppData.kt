/*
 * Parcelable holder for an app's name, vendor and store URL, each defaulting to empty.
 */
package com.zenrovel.pointhome.repository.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppData(
    var name: String = "",
    var vendor: String = "",
    var storeUrl: String = "",
) : Parcelable
