/*
 * Acts as the root map overlay that fans guide callbacks out to the TWMapConstraintLayout children
 * of its inner layer, plus any layers added to mapLayers. A guide check stores the data and,
 * unless the app is in the background, runs a fixed sequence. It detects an orientation change,
 * records each child's previous and desired visibility, broadcasts the new data, then applies
 * visibility only to children whose value changed and tells them through onGuideUpdate. Visible
 * children then get their own guide check, and each data change mirrors the route bar's traffic
 * width into a spacer's constraint width.
 */
package com.elrivan.carapp.manager

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.activities.map.adapter.views.TWHighWayView
import com.melvotor.activities.map.adapter.views.TWMapConstraintLayout
import com.melvotor.activities.map.adapter.views.TWRouteStatusBarView
import com.melvotor.activities.map.adapter.views.TWSafeView
import com.melvotor.activities.map.adapter.views.TWSpeedView
import com.melvotor.activities.map.adapter.views.TWStatusBarView
import com.melvotor.activities.map.adapter.views.TWVmsView
import com.melvotor.activities.map.adapter.views.childViewsSequence
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.data.GuideUiData
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.R

class AutoMapLayer
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    // Starts as undefined, so the first guide update always counts as an orientation change.
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    // Layers held here receive the same callbacks as the inner layer's children, visited after
    // them.
    var mapLayers = ArrayList<TWMapConstraintLayout>()

    val vmsView by lazy { findViewById<TWVmsView>(R.id.cl_vms) }

    private val innerLayer by lazy { findViewById<ConstraintLayout>(R.id.clInnerLayer) }

    private val highWayView by lazy { findViewById<TWHighWayView>(R.id.cl_highway_mini_view) }

    private val speedView by lazy { findViewById<TWSpeedView>(R.id.cl_speed_view) }

    private val safeView by lazy { findViewById<TWSafeView>(R.id.cl_safe_view) }

    private val routeBarView by lazy { findViewById<TWRouteStatusBarView>(R.id.cl_route_status_bar) }

    private val statusBarView by lazy { findViewById<TWStatusBarView>(R.id.cl_statusBar_view) }

    private val spv_route_status_width by lazy { findViewById<Space>(R.id.spv_route_status_width) }

    private var uiGuideData: GuideUiData? = null

    companion object {
        /**
         * Shared by every instance, and written only by applySizeAndMode in this code.
         */
        var sCompactMode = false
    }

    private fun handleOrientationChange() {
        val newOrientation = getResources().configuration.orientation
        val oldOrientation = lastOrientation
        if (oldOrientation != newOrientation) onOrientationChanged(oldOrientation, newOrientation)
        lastOrientation = newOrientation
    }

    private fun updateLayoutFor(uiGuideData: GuideUiData) {
        // getGuideVisibility must run before the loop below, because it fills the prevVisibility
        // and currentVisibility fields that the loop compares.
        handleOrientationChange()
        getGuideVisibility(uiGuideData)
        onGuideDataChanged(uiGuideData)
        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    // Unchanged children are skipped, so onGuideUpdate fires only on a real
                    // transition, such as GONE to VISIBLE.
                    if (child.prevVisibility != child.currentVisibility) {
                        child.setVisibilitySafe(child.currentVisibility)
                        child.onGuideUpdate(
                            child.prevVisibility,
                            child.currentVisibility,
                            uiGuideData
                        )
                    }
                }
            }
    }

    fun refreshSubViews() {
        routeBarView.addTrafficColorBar()
        highWayView.setupRecyclerView()
    }

    // Resizes the inner layer and status bar by editing their existing layout params in place, and
    // sets the shared compact flag.
    fun applySizeAndMode(width: Int, height: Int, statusBarHeight: Int, compactMode: Boolean) {
        innerLayer.layoutParams.apply {
            this.width = width
            this.height = height
        }
        statusBarView.layoutParams.height = statusBarHeight
        sCompactMode = compactMode
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        this.uiGuideData = uiGuideData
        // Returns false without laying out while the app is backgrounded, though the data is still
        // stored.
        if (AppController.instance.isInBackground) return false
        updateLayoutFor(this.uiGuideData!!)
        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    // Only children that are visible after the visibility update above are asked
                    // to check the guide data.
                    if (child.visibility == VISIBLE)
                        if (child.onGuideCheck(uiGuideData))
                            child.javaClass
                }
            }
        return true
    }

    // Forwards the close to every layer child, whether it is visible or not.
    override fun onGuideClosed() {

        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    child.onGuideClosed()
                }
            }
    }

    override fun onGuideDataChanged(uiGuideData: GuideUiData) {
        super.onGuideDataChanged(uiGuideData)
        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    child.onGuideDataChanged(uiGuideData)
                }
            }
        // Keeps the spacer's constrained width equal to the route bar's traffic width, changing it
        // only on a difference. A traffic width of 120 with a spacer of 100 sets 120, while 120
        // and 120 do nothing.
        routeBarView?.let {
            val w = it.getTrafficWidth()
            spv_route_status_width.layoutParams?.let {
                if (it.width != w) {
                    val p = ConstraintProperties(spv_route_status_width)
                    p.constrainWidth(w)
                    p.apply()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On compact-width screens, every direct child except the TWVmsView is scaled with
        // scaleViewTree's default factor.
        if (isCompactWidth()) {
            for (i in 0 until childCount)
                if (getChildAt(i) !is TWVmsView) {
                    val child = getChildAt(i)
                    child.scaleViewTree()
                }

        }
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    // Takes a snapshot of the child's real visibility before asking it for the
                    // visibility the new data calls for.
                    child.prevVisibility = child.visibility
                    child.currentVisibility = child.getGuideVisibility(uiGuideData)
                }
            }
        // This layer itself always reports visible.
        return VISIBLE
    }

    override fun onOrientationChanged(oldOrientation: Int, newOrientation: Int) {
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Clones this layout's current constraints and applies them back to it.
            ConstraintSet().apply {
                clone(this@AutoMapLayer)
                applyTo(this@AutoMapLayer)
            }
        } else {
            ConstraintSet().apply {
                clone(this@AutoMapLayer)
                applyTo(this@AutoMapLayer)
            }
        }

        // Children are told of the change after this layout's constraints have been reapplied.
        innerLayer.childViewsSequence()
            .plus(mapLayers)
            .forEach { child ->
                if (child is TWMapConstraintLayout) {
                    child.onOrientationChanged(oldOrientation, newOrientation)
                }
            }
    }
}
