/*
 * Fills a session id into an impression url template. Builder keeps the url and an optional
 * session id, and build() swaps each case-insensitive match of the placeholder key for the
 * URL-encoded id.
 */
package com.skplanet.skpad.benefit.core.ad

import com.skplanet.lib.SKPAdLog

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ImpressionUrlBuilder {

  class Builder(val url: String) {
    var sessionId: String? = null

    fun sessionId(sessionId: String?): Builder {
      this.sessionId = sessionId
      return this
    }

    // Replaces the session id placeholder in the url with the encoded session id
    fun build(): String {
      // A null or empty id returns the url unchanged; for id "a b", "x?s=__SESSION_ID__" becomes
      // "x?s=a+b".
      return (sessionId
        ?.let {
          if (sessionId!!.isNotEmpty())
            url.replace(
              KEY_SESSION_ID,
              encodeUrl(sessionId, KEY_SESSION_ID),
              ignoreCase = true
            )
          else
            url
        }) ?: url
    }

    /**
     * If encoding fails, the placeholder key itself is returned, so the url keeps its placeholder.
     */
    private fun encodeUrl(
      str: String?,
      defaultValue: String
    ): String {
      str ?: return defaultValue
      return try {
        URLEncoder.encode(str, "utf-8")
      } catch (e: UnsupportedEncodingException) {
        SKPAdLog.e(TAG, "Failed to encode url $str", e)
        defaultValue
      }
    }
  }

  companion object {
    const val TAG = "ImpressionUrlBuilder"
    const val KEY_SESSION_ID = "__session_id__"
  }
}
