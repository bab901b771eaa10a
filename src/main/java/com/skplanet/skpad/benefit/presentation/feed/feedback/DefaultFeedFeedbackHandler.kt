/*
 * Builds the view for a base reward notification. It inflates the notification layout and sets its
 * title to a localized caption filled in with the incentive amount.
 */
package com.skplanet.skpad.benefit.presentation.feed.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.skplanet.skpad.benefit.presentation.feed.R
import java.util.Locale

/**
 * Default view creator implementation for feed feedback view.
 */
open class DefaultFeedFeedbackHandler : FeedFeedbackHandler {

    override fun getBaseRewardNotificationView(context: Context, incentiveAmount: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.skpad_view_feed_notification, null)
        val titleView = view.findViewById<TextView>(R.id.notificationTitle)

        val message = context.getString(R.string.skpad_feed_base_reward_banner_notification_caption)
        // Locale.ROOT keeps the number the same on every device locale. The caption string must
        // hold one placeholder that accepts an Int.
        titleView.text = String.format(Locale.ROOT, message, incentiveAmount)

        return view
    }
}
