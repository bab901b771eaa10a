/*
 * Builds the ad feed's toolbar from a custom layout and makes its back area close the hosting
 * activity. getView inflates the layout with no parent and attaches a FinishOnClickListener, whose
 * click goes through closeActivityOnClick to closeActivity, which calls finish on the activity
 * captured when the view was built.
 */
package com.melvotor.adapter.advertisement

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import com.skplanet.skpad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.pritabex.melvotor.R

class AdToolbarHolder : DefaultFeedToolbarHolder() {
    override fun getView(activity: Activity, unitId: String): View {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.skp_ad_feed_toolbar, null)
        // The layout must contain cl_back, because the listener is set on the looked-up view
        // directly.
        layout.findViewById<ConstraintLayout>(R.id.cl_back).setOnClickListener(FinishOnClickListener(activity))
        return layout
    }

    companion object {
        private class FinishOnClickListener(val activity: Activity) : OnClickListener {
            override fun onClick(view: View?) {
                closeActivityOnClick(activity, view)
            }
        }

        /**
         * JvmStatic lets Java callers reach these helpers as static methods on AdToolbarHolder.
         */
        @JvmStatic
        fun closeActivityOnClick(activity: Activity? , view: View?) {
            closeActivity(activity, view)
        }

        @JvmStatic
        fun closeActivity(activity: Activity?, view: View?) {
            // The activity must be non-null here, because the !! throws on null before finish is
            // reached.
            activity!!.finish()
        }
    }
}
