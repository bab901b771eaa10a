/*
 * Forwards lifecycle events to caller-supplied callbacks for one activity only. Resume, pause and
 * destroy events are compared with the owner activity and dropped when they come from any other
 * activity. Created, started, stopped and save-state events are ignored.
 */
package com.zenrovel.pointhome

import android.app.Activity
import android.os.Bundle

class ActivityEventCallbacks(
    private val ownerActivity: Activity,
    private val onResumed: () -> Unit = {},
    private val onPaused: () -> Unit = {},
    private val onDestroyed: () -> Unit = {},
) : ActivityLifeEventCallbacks {
    override fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityStarted(appActivity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(appActivity: Activity) {
        // Without this equality check, any activity reaching resume would trigger onResumed.
        if (ownerActivity == appActivity) {
            onResumed()
        }
    }

    override fun onActivityPaused(appActivity: Activity) {
        if (ownerActivity == appActivity) {
            onPaused()
        }
    }

    override fun onActivityStopped(appActivity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(appActivity: Activity) {
        if (ownerActivity == appActivity) {
            onDestroyed()
        }
    }
}
