/*
 * Top-level response holding the list of choices, which is null by default.
 */
package com.melvotor.activities.ai

import androidx.annotation.Keep

@Keep
data class ResMessageInfo (
    val choices: List<ChoiceInfo>? = null
)
