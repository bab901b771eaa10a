package com.zenrovel.pointhome.core.utils

import org.json.JSONObject

/**
 * Typed reads from a JSONObject. An absent key, a JSON null or a value of another type gives the
 * fallback instead of throwing.
 */
fun JSONObject.toStringValue(key: String, fallback: String = ""): String {
    return if (has(key) && !isNull(key)) optString(key, fallback) else fallback
}

fun JSONObject.toIntValue(key: String, default: Int = 0): Int {
    return if (has(key) && !isNull(key)) optInt(key, default) else default
}

fun JSONObject.toLongValue(key: String, default: Long = 0L): Long {
    return if (has(key) && !isNull(key)) optLong(key, default) else default
}

fun JSONObject.toBooleanValue(key: String, default: Boolean = false): Boolean {
    return if (has(key) && !isNull(key)) optBoolean(key, default) else default
}

fun JSONObject.toJSONObjectValue(key: String): JSONObject? {
    return optJSONObject(key)
}

/**
 * Fills this object with the two fields the web page callback reads back: "result", a JavaScript
 * expression passed to the page, and "callback", the name of the page function to call.
 */
/**
 * Escapes text for the single-quoted literals of putResultAndCallback's results, so an apostrophe
 * or a backslash in it reaches the page as written.
 */
fun String.forScript(): String = replace("\\", "\\\\").replace("'", "\\'")

fun JSONObject.putResultAndCallback(resultJson: String, callback: String): JSONObject {
    put("result", resultJson)
    put("callback", callback)
    return this
}
