/*
 * Static helpers, callable from Java through @JvmStatic, for building styled SpannableStrings and
 * joining two of them.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.text.SpannableString

class SpannableHelper {
    companion object {

        @JvmStatic
        fun makeSpannable(s: CharSequence,
                          context: Context,
                          fontId: Int,
                          isBold: Boolean) : SpannableString {

            // Wraps s in a new SpannableString, then applies the typeface extension with the given
            // font id and bold flag.
            return SpannableString(s).setSpanTypeface(context, fontId, isBold)
        }

        @JvmStatic
        fun concat(s1: SpannableString, s2: SpannableString) = s1 + s2
    }
}
