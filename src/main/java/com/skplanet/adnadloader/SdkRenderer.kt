/*
 * Base for network-specific native ad renderers: subclasses fill an AdnViewBinder's views with a
 * loaded ad and release it in destroy, and can use the shared sponsored label builder.
 */
package com.skplanet.adnadloader

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.skplanet.imageloader.ImageLoader

abstract class SdkRenderer {
    /**
     * Builds a wrap-content label with the app's style, color and sponsored text; the caller must
     * add it to a parent.
     */
    fun createSponsoredTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(R.style.skpad_h8)
            setTextColor(ContextCompat.getColor(context, R.color.skpad_text_description))
            includeFontPadding = false
            setText(R.string.default_sponsored_text)
        }
    }

    abstract fun render(
        adnViewBinder: AdnViewBinder,
        imageLoader: ImageLoader,
    )

    abstract fun destroy()

}
