/*
 * Holds a Gson-parsed response body with a message, an integer code and an optional typed result,
 * and prints all three in toString.
 */
package com.skplanet.lib.apiclient.model

import com.google.gson.annotations.SerializedName

data class ResponseRaw<T>(
    @SerializedName("message")
    var message: String?,

    @SerializedName("code")
    var code: Int,

    @SerializedName("result")
    var result: T?
){

    override fun toString(): String {
        return "ResponseRaw(message=$message, code=$code, result=$result)"
    }
}
