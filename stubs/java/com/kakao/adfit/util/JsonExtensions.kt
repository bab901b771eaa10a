// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// the SDK's JSON helper that its bundled support code names.
package com.kakao.adfit.util

import org.json.JSONObject

/** The string under [name], or null when it is missing or JSON null. */
fun JSONObject.optStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) optString(name) else null
