package com.zenrovel.cashblock.domain.support.extension

import android.content.Context
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/**
 * Typed reads from the server's JSON. An absent key, a JSON null or a value of another type gives
 * the fallback (or null) instead of throwing.
 */
internal fun JSONObject.toStringValue(key: String, fallback: String = ""): String {
    return if (has(key) && !isNull(key)) optString(key, fallback) else fallback
}

internal fun JSONObject.toIntValue(key: String, default: Int = 0): Int {
    return if (has(key) && !isNull(key)) optInt(key, default) else default
}

internal fun JSONObject.toLongValue(key: String, default: Long = 0L): Long {
    return if (has(key) && !isNull(key)) optLong(key, default) else default
}

internal fun JSONObject.toBooleanValue(key: String, default: Boolean = false): Boolean {
    return if (has(key) && !isNull(key)) optBoolean(key, default) else default
}

internal fun JSONObject.toJSONArrayValue(key: String): JSONArray? = optJSONArray(key)

internal fun JSONObject.toJSONObjectValue(key: String): JSONObject? = optJSONObject(key)

/**
 * An ISO-8601 date-time text as a DateTime; null when absent or not parsable.
 */
internal fun JSONObject.toDateTimeValue(key: String): DateTime? {
    val text = toStringValue(key)
    if (text.isEmpty()) return null
    return try {
        DateTime(text)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Runs block for every object in the array, in order; entries that are not objects are skipped.
 */
internal fun JSONArray.until(block: (JSONObject) -> Unit) {
    for (index in 0 until length()) {
        optJSONObject(index)?.let(block)
    }
}

internal fun Context.getHostPackageName(): String = packageName
