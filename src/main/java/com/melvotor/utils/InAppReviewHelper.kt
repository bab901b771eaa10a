/*
 * Asks Google Play to show its in-app review dialog, but not again until a week after the last
 * request; the next allowed time is kept in PreferenceManager2 under one key.
 */
package com.melvotor.utils

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReviewHelper {
    @JvmStatic fun requestReview(context: Activity) {
        // Defaults to 0 when nothing is stored, so the first call passes the check.
        val last = PreferenceManager2.getInstance().getLong( "KeyInAppReviewShowDate", 0L)
        val now = System.currentTimeMillis()
        if (now > last) {
            val manager: ReviewManager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = task.result as ReviewInfo
                    manager.launchReviewFlow( context, reviewInfo)
                }
            }
            // Saved right after the request starts and before its listener runs, so the week
            // counts whether or not the flow succeeds.
            var newShowTime = System.currentTimeMillis()
            // 604,800,000 ms, which fits in Int before being added to the Long.
            newShowTime += 1000 * 60 * 60 * 24 * 7
            PreferenceManager2.getInstance().putLong2("KeyInAppReviewShowDate", newShowTime)
        }
    }
}
