/*
 * Carries a popup title and contents text, both defaulting to empty strings.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResExpiredPopupMsg(
    var title: String = "",
    var contents: String = ""
)
