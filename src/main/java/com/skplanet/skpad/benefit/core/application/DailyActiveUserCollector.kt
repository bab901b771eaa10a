/*
 * Records an analytics event every time an activity resumes. The event uses the activity's fully
 * qualified class name and a category chosen from that name. All other lifecycle callbacks are
 * deliberately empty, and this class does no per-day deduplication.
 */
package com.skplanet.skpad.benefit.core.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.skplanet.lib.SKPAdLog

class DailyActiveUserCollector @JvmOverloads constructor(
        private val applicationEventTracker: ApplicationEventTracker = ApplicationEventTracker()
) : Application.ActivityLifecycleCallbacks {

    private val tag = "DailyActiveUserCollector"
    private val packagePrefix = "com.skplanet.skpad.benefit"

    private fun eventTypeOf(className: String): ApplicationEventTracker.EventType {
        // The check looks for the substring anywhere in the class name, not only at the start. For
        // example, "com.skplanet.skpad.benefit.ui.AdActivity" maps to SKPAD, while
        // "com.example.MainActivity" maps to PUBLISHERAPP.
        return if (className.contains(packagePrefix)) {
            ApplicationEventTracker.EventType.SKPAD
        } else {
            ApplicationEventTracker.EventType.PUBLISHERAPP
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Any exception from tracking is logged and swallowed, so a failure here never propagates
        // into the activity's resume.
        try {
            val className = activity.javaClass.name
            val eventType = eventTypeOf(className)
            applicationEventTracker.trackEvent(eventType, className)
        } catch (e: Exception) {
            SKPAdLog.e(tag, e)
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
}
