/*
 * Builds the default error view for the feed. It inflates skpad_view_feed_error and fills its
 * image, title and description from three open getters, so subclasses can change the content
 * without touching the layout.
 */
package com.skplanet.skpad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.feed.R

open class SKPAdDefaultFeedErrorViewHolder : FeedErrorViewHolder() {
    companion object {
        const val TAG = "SKPAdDefaultFeedErrorViewHolder"
    }

    @DrawableRes
    open fun getDefaultErrorImageResourceId(): Int {
        return R.drawable.skpad_ic_feed_empty_image
    }

    open fun getDefaultErrorTitleText(context: Context): String {
        return context.getString(R.string.skpad_feed_error_view_title)
    }

    open fun getDefaultErrorDescriptionText(context: Context): String {
        return context.getString(R.string.skpad_feed_error_view_description)
    }

    override fun getErrorView(activity: Activity): View {
        // Inflated without a parent, so the caller decides where and how the view is attached.
        val view = activity.layoutInflater.inflate(
            R.layout.skpad_view_feed_error, null, false
        )
        // Each lookup may return null; a layout that lacks one of these ids skips that field
        // instead of failing.
        val imageView: ImageView? = view.findViewById(R.id.skpfeedErrorImageView)
        val titleView: TextView? = view.findViewById(R.id.skpfeedErrorTitle)
        val descriptionView: TextView? = view.findViewById(R.id.skpfeedErrorDescription)
        SKPAdLog.d(
            TAG,
            "getErrorView called!! view:$view, imageView:$imageView, titleView:$titleView, descriptionView:$descriptionView"
        )
        imageView?.setImageResource(getDefaultErrorImageResourceId())
        titleView?.text = getDefaultErrorTitleText(activity)
        descriptionView?.text = getDefaultErrorDescriptionText(activity)
        return view
    }
}
