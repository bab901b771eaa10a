/*
 * Parcelable grouping of app details, a channeling flag and an OpenPage; all three are required.
 */
package com.zenrovel.pointhome.repository.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppSettingData(
    var app: AppData,
    var isChanneling: Boolean,
    var openPage: OpenPage
) : Parcelable
