/*
 * Provides static helpers that build or join styled SpannableStrings by delegating to the
 * concatSpannable and applyFontOrBold extensions.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.text.SpannableString

class SpannableTextUtils {

    companion object {
        /**
         * JvmStatic lets Java callers use these as plain static methods on the class.
         */
        @JvmStatic
        fun concatSpannable(s1: SpannableString, s2: SpannableString): SpannableString =
            s1.concatSpannable(s2)

        /**
         * applyFontOrBold의 활용 함수
         */
        @JvmStatic
        fun styleSpannable(s: CharSequence, context: Context, style: Int, bold: Boolean): SpannableString =
            SpannableString(s).applyFontOrBold(context, style, bold)
    }

}
