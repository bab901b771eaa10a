/*
 * One name/value entry in an upload batch; both fields default to "".
 */
package com.melvotor.adapter.log

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ReqAirlaboratoryLogInfo(
    @Expose val name : String = "",
    @Expose val value: String = ""
)
