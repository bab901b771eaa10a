/*
 * Supplies the ad feed's error screen by inflating a custom layout through the activity's
 * inflater, without attaching it to any parent.
 */
package com.melvotor.adapter.advertisement

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.skplanet.skpad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.pritabex.melvotor.R

class AdErrorViewHolder: FeedErrorViewHolder() {
    override fun getErrorView(activity: Activity): View {
        val inflater: LayoutInflater = activity.layoutInflater
        return inflater.inflate(R.layout.skp_ad_feed_error, null, false)
    }

}
