/*
 * Parcelable page target: raw is nullable and starts null, while pointhome defaults to empty.
 */
package com.zenrovel.pointhome.repository.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenPage(
    var raw: String? = null,
    var pointhome: String = ""
) : Parcelable
