/*
 * Shortens text to maxLength characters followed by "..." and returns null as an empty string.
 */
package com.skplanet.skpad.benefit.utils

object StringUtils {
    @JvmStatic
    fun ellipsis(text: String?, maxLength : Int): String {
        if (text == null) {
            return ""
        }
        if (text.length <= maxLength) {
            return text
        }
        // For example, "abcdef" with maxLength 3 gives "abc...".
        return text.substring(0, maxLength) + "..."
    }
}
