/*
 * A full-width banner whose link, inflated from a layout and tinted with the theme's primary
 * colour, opens the privacy policy URL from string resources in whatever app handles ACTION_VIEW.
 * All setup happens in the constructor, so the banner is ready as soon as it is created.
 */
package com.skplanet.skpad.benefit.presentation.feed.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * Banner with a link that opens the privacy policy page
 */
class FeedPrivacyPolicyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setupView(context)
    }

    private fun openPrivacyPolicy(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = context.getString(R.string.skpad_privacy_policy_url)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    private fun setupView(context: Context) {
        // These are defaults, and layout params supplied when the banner is added to a parent
        // replace them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Inflating with this as the root attaches the content to the banner and returns the
        // banner itself, so the lookup below searches the banner's children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skpad_view_privacy_policy_banner, this)

        // Set theme color for the privacy policy link
        val privacyPolicyLink = view.findViewById<TextView>(R.id.privacyPolicyLink)
        privacyPolicyLink.setTextColor(SKPAdTheme().getSKPAdColorPrimary(context))
        privacyPolicyLink.setOnClickListener { openPrivacyPolicy(context) }
    }
}
