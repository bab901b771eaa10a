/*
 * One entry in a response's choices list; every field has a default, so the data class also gets a
 * no-argument constructor.
 */
package com.melvotor.activities.ai

import androidx.annotation.Keep

@Keep
data class ChoiceInfo (
    val index: Int = 0,
    val message: MessageInfo? = null,
    val logprobs: Boolean = false,
    val finish_reason: String = ""
)
