/*
 * Supplies a custom header for the ad feed. onCreateView inflates the header layout against the
 * parent without attaching it, and onBindView shows the header only when the reward amount is
 * positive.
 */
package com.melvotor.adapter.advertisement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import air.component.NaviTextView
import com.skplanet.skpad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.pritabex.melvotor.R

class AdFeedHeaderAdapter : FeedHeaderViewAdapter {

    /**
     * CUSTOM HeaderView 설정 Feed reward 부분 exposureAmount값에 따라서 GONE, VISIBLE 설정
     *
     */
    override fun onBindView(view: View, exposureAmount: Int) {
        // A zero or negative amount hides the whole header; 300 shows it with the text "300캐시".
        if (exposureAmount <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val tv: NaviTextView = view.findViewById(R.id.tv_right_contents)
            tv.text = "${exposureAmount}캐시"
        }
    }

    /**
     * CUSTOM HeaderView 생성
     *
     */
    override fun onCreateView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.skp_ad_feed_header,parent, false)
    }


    override fun onDestroyView() {

    }


}
