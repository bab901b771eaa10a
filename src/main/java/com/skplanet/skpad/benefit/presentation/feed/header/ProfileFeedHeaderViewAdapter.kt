/*
 * Supplies a feed header with a profile banner. Tapping the banner opens the profile form, and the
 * feed is refreshed through the injected FeedRefresher once the profile no longer needs more
 * information. onBindView wires the banner and its click listener. Each result stream the form
 * hands back replaces the one shared profileSubscription, disposing the previous stream first.
 * onDestroyView disposes that subscription, so a late form result can't refresh a feed whose
 * header is gone.
 */
package com.skplanet.skpad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.profile.presentation.ProfileFormViewManager
import com.skplanet.skpad.benefit.profile.util.SKPAdUserProfileUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ProfileFeedHeaderViewAdapter(val unitId: String, private val refresher: FeedRefresher) : FeedHeaderViewAdapter {
    private var context: Context? = null
    private var bannerView: ViewGroup? = null
    private var bannerTitleView: TextView? = null
    private var bannerDescriptionView: TextView? = null
    private var profileSubscription: Disposable? = null
    private val eventTracker = FeedEventTracker(unitId)

    override fun onCreateView(context: Context, parent: ViewGroup?): View {
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot false the caller adds the view, and parent only supplies the layout
        // params.
        return inflater.inflate(R.layout.skpad_view_feed_profile_header, parent, false)
    }

    override fun onBindView(view: View, index: Int) {
        // The fields are rebound on every call, so they always point at the most recently bound
        // header view.
        bannerView = view.findViewById(R.id.profileBanner)
        bannerTitleView = view.findViewById(R.id.profileBannerText)
        bannerDescriptionView = view.findViewById(R.id.profileBannerDescription)
        bannerView?.setOnClickListener { v ->
            onBannerClicked(v)
        }
    }

    private fun onBannerClicked(view: View) {
        val context = view.context
        // Refresh the feed once the profile form is closed with complete information
        ProfileFormViewManager(context, unitId)
                .launchProfileForm { observable ->
                    profileSubscription?.dispose()
                    // The two-argument callback runs on a result or an error alike, so the profile
                    // is checked however the form ends, on the main thread.
                    profileSubscription = observable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ event, error -> refreshIfProfileComplete() })
                }


        // The click is tracked as soon as the form is launched, whatever the user then does in it.
        eventTracker.trackEvent(FeedEventTracker.EventType.FEED, FeedEventTracker.EventName.PROFILE_BANNER_CLICK)
    }

    override fun onDestroyView() {
        profileSubscription?.dispose()
        profileSubscription = null
    }

    private fun refreshIfProfileComplete() {
        val util = SKPAdUserProfileUtil()
        // While more information is still needed, nothing is refreshed and the subscription stays
        // open.
        if (!util.needMoreInformation()) {
            // Disposed once the profile is complete. Otherwise the next tap or onDestroyView
            // disposes it.
            profileSubscription?.dispose()
            profileSubscription = null

            refreshFeed()
        }
    }

    private fun refreshFeed() {
        SKPAdLog.d("ProfileFeedHeaderViewAdapter", "refreshFeed()")
        refresher.refresh()
    }

    /**
     * Implemented by the feed's owner. refresh is reached from the main-thread callback above.
     */
    interface FeedRefresher {
        fun refresh()
    }

    companion object
}
