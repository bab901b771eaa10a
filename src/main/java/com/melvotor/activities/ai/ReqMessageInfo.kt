/*
 * One outgoing message; its @Expose fields are kept by ReqChatGpt's expose-only serialization.
 */
package com.melvotor.activities.ai

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ReqMessageInfo (
    @Expose val role: String = "",
    @Expose val content: String = ""
)
