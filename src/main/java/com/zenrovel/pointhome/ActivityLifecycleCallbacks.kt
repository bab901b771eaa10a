/*
 * Logs every activity lifecycle callback it receives, tagged with the activity's simple class
 * name, and turns destroy, pause and resume into PointHomeSDK.LifecycleEvent values. Those three
 * events go to each observer that PointHomeSDK.getSdkObservers returns for that same activity.
 * Create, start, stop and save-instance-state are only logged. The class gets callbacks only after
 * it is registered with an Application.
 */
package com.zenrovel.pointhome

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zenrovel.pointhome.core.utils.LogTracer

class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Prefix put in front of every log line so this class's entries can be filtered.
     */
    private val TAG = "[ActivityLifecycleCallbacks]"

    /**
     * Only logs; observers get no event at creation, so they see destroy, pause and resume only.
     */
    override fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityCreated" }
    }

    override fun onActivityDestroyed(appActivity: Activity) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityDestroyed" }
        // Observers are looked up per activity on every call, so an activity with no observers
        // just logs.
        PointHomeSDK.getSdkObservers(appActivity).forEach {
            it.onLifecycleEvent(PointHomeSDK.LifecycleEvent.ON_DESTROYED)
        }
    }

    override fun onActivityPaused(appActivity: Activity) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityPaused" }
        // Pause and resume map one to one onto ON_PAUSED and ON_RESUMED; start and stop send
        // nothing.
        PointHomeSDK.getSdkObservers(appActivity).forEach {
            it.onLifecycleEvent(PointHomeSDK.LifecycleEvent.ON_PAUSED)
        }
    }

    override fun onActivityResumed(appActivity: Activity) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityResumed" }
        PointHomeSDK.getSdkObservers(appActivity).forEach {
            it.onLifecycleEvent(PointHomeSDK.LifecycleEvent.ON_RESUMED)
        }
    }

    override fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivitySaveInstanceState" }
    }

    override fun onActivityStarted(appActivity: Activity) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityStarted" }
    }

    override fun onActivityStopped(appActivity: Activity) {
        LogTracer.i { "$TAG registerActivityLifecycleCallbacks -> ${appActivity.javaClass.simpleName} -> onActivityStopped" }
    }
}
