/*
 * Extension helpers for strings and numbers. They turn HTML text into a styled Spanned, convert
 * between pixels and dp using the system display density, URL-encode and URL-decode with a charset
 * taken from Envelope.EncodeType, format integers with digit grouping and put a "#" in front of
 * colour strings. None of them keep state.
 */
package com.zenrovel.pointhome.core.utils

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.zenrovel.pointhome.core.network.Envelope
import java.net.URLDecoder
import java.net.URLEncoder

@Suppress("deprecation")
internal val String.toHtml: Spanned
    get() {
        // Before API 24 only the one-argument fromHtml exists; from API 24 on the call must pass a
        // mode flag.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(this)
        } else {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        }
    }

internal fun String.replaceEmpty(replace: String): String {
    return if (this.isEmpty()) {
        replace
    } else {
        this
    }
}

internal val Float.toDP: Float
    get() {
        // Pixels divided by the system density give dp, so 42 px at density 3.0 gives 14 dp.
        return this / Resources.getSystem().displayMetrics.density
    }

internal val Int.toDP: Float
    get() {
        return this / Resources.getSystem().displayMetrics.density
    }

internal val Float.toPX: Float
    get() = (this * Resources.getSystem().displayMetrics.density) + 0.5f

internal val Int.toPX: Float
    get() = (this * Resources.getSystem().displayMetrics.density) + 0.5f


fun String.urlDecode(encodeType: Envelope.EncodeType = Envelope.EncodeType.UTF8): String {
    // Any exception, such as a bad percent escape or an unknown charset name, returns "", the same
    // result as empty input.
    return try {
        URLDecoder.decode(this, encodeType.value)
    } catch (_: Exception) {
        ""
    }
}

fun String.urlEncode(encodeType: Envelope.EncodeType = Envelope.EncodeType.UTF8): String {
    return try {
        URLEncoder.encode(this, encodeType.value)
    } catch (_: Exception) {
        ""
    }
}


internal val Int.toLocale: String
    get() {
        // "%,d" groups digits using the default locale, so 1234567 becomes "1,234,567" under US
        // English.
        return String.format("%,d", this)
    }

internal fun Int.toLocaleOver(maxValue: Int): String {
    // Values equal to the cap also get the "+": with maxValue 999, both 999 and 1500 give "999+".
    return if (this >= maxValue) {
        String.format("%,d", maxValue) + "+"
    } else {
        String.format("%,d", this)
    }
}

internal val String.verifyHexColor: String
    get() {
        // Only the first character is checked, so "FF0000" becomes "#FF0000" and "#FF0000" stays
        // the same.
        return if (startsWith("#").not()) {
            "#${this}"
        } else {
            this
        }
    }
