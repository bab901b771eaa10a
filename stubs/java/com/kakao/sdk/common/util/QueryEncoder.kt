// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.util

import java.net.URLEncoder

/** Writes a map as a URL query string: key=value pairs, each part URL-encoded, joined by "&". */
class QueryEncoder {
    fun encode(map: Map<*, *>): String = map.entries.joinToString("&") {
        "${URLEncoder.encode(it.key.toString(), "UTF-8")}=${URLEncoder.encode(it.value.toString(), "UTF-8")}"
    }

    companion object {
        val instance: QueryEncoder by lazy { QueryEncoder() }
    }
}
