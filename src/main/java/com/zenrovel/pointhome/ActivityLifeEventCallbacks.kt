/*
 * Declares seven activity lifecycle hooks, each passed the activity concerned so an implementation
 * can filter by instance.
 */
package com.zenrovel.pointhome

import android.app.Activity
import android.os.Bundle

interface ActivityLifeEventCallbacks {
    fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?)
    fun onActivityStarted(appActivity: Activity)
    fun onActivityResumed(appActivity: Activity)
    fun onActivityPaused(appActivity: Activity)
    fun onActivityStopped(appActivity: Activity)
    /**
     * Unlike savedInstanceState on creation, outState here is non-null.
     */
    fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle)
    fun onActivityDestroyed(appActivity: Activity)
}
