/*
 * Opens the inquiry web activity for one unit id, passed as the "EXTRA_UNIT_ID" extra.
 */
package com.skplanet.skpad.benefit.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.skplanet.lib.SKPAdLog

class InquiryManager {
    companion object {
        private const val TAG = "InquiryManager"

        /**
         * Open Inquiry Web Page
         */
        @JvmStatic
        @SuppressLint("AndroidLogIssue")
        fun showInquiryPage(context: Context, unitId : String) {
            // Passing a new Throwable puts the calling stack trace into the debug log.
            SKPAdLog.d(TAG, "showInquiryPage() called", Throwable())

            val intent = Intent(context, SKPAdBenefitInquiryWebActivity::class.java)
            intent.putExtra("EXTRA_UNIT_ID", unitId)
            // NEW_TASK lets a non-activity Context start the activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
