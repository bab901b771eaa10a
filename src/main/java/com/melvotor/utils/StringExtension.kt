/*
 * Checks a String against four anchored patterns in turn, returning true on the first full match.
 */
package com.melvotor.utils

import java.util.regex.Pattern

fun String.validCarNumber(): Boolean {
    var pattern = Pattern.compile("^\\d{2}[\uac00-\ud7a3]\\d{4}/*$")
    pattern?.let { if (it.matcher(this).matches()) return true } ?: return false

    pattern = Pattern.compile("^\\d{3}[\uac00-\ud7a3]\\d{4}/*$")
    pattern?.let { if (it.matcher(this).matches()) return true } ?: return false

    pattern = Pattern.compile("^[\uac00-\ud7a3]{2}\\d{2}[\uac00-\ud7a3]\\d{4}/*$")
    pattern?.let { if (it.matcher(this).matches()) return true } ?: return false

    pattern = Pattern.compile("^[\uac00-\ud7a3]{2}\\d{3}[\uac00-\ud7a3]\\d{4}/*$")
    pattern?.let { if (it.matcher(this).matches()) return true } ?: return false

    return false
}
