/*
 * Injectable wrapper that passes a request to show a unit's inquiry page to InquiryManager.
 */
package com.skplanet.skpad.benefit.presentation.feed.navigation

import android.content.Context
import com.skplanet.skpad.benefit.util.InquiryManager
import javax.inject.Inject

class FeedNavigator @Inject constructor() {

    fun showInquiryPage(context: Context, unitId: String) {
        InquiryManager.showInquiryPage(context, unitId)
    }
}
