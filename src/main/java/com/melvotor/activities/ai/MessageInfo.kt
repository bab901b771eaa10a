/*
 * Role and content of one message inside a response choice, both defaulting to empty strings.
 */
package com.melvotor.activities.ai

import androidx.annotation.Keep

@Keep
data class MessageInfo(
    val role: String = "",
    val content: String = ""
)
