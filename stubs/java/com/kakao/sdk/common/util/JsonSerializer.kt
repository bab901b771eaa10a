// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.util

import com.google.gson.Gson

object JsonSerializer {
    val gson: Gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    fun <T> fromJson(string: String, type: Class<T>): T = gson.fromJson(string, type)
}
