/*
 * Lays out a route settings screen by rewriting this ConstraintLayout's child constraints in code
 * whenever the orientation becomes known or changes. The child views are looked up lazily. A
 * ConstraintSet is cloned from the current layout, then each child's constraints are replaced for
 * the current orientation and applied back. onAttachedToWindow runs the first pass from the
 * current configuration, and onConfigurationChanged repeats it for the new one. Every pass reads
 * all child views, so they must already be inflated as children when the view attaches.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.pritabex.melvotor.R
import com.pritabex.melvotor.map.MapView

/**
 * The JvmOverloads constructor makes the view inflatable from XML and creatable from code with
 * only a Context.
 */
class TWRouteSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs findViewById once, on first use, and then caches the result. A missing id
     * fails at that first access inside applyConstraints, not at construction time.
     */
    private val cl_route_setting_view: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_route_setting_view) }
    private val gl_route_setting_view: Guideline by lazy { findViewById<Guideline>(R.id.gl_route_setting_view) }
    private val btnBottom: LinearLayout by lazy { findViewById<LinearLayout>(R.id.btnBottom) }
    private val view_route_setting_mapview: MapView by lazy { findViewById<MapView>(R.id.view_route_setting_mapview) }
    /**
     * This view is given the same constraints as the map but with large margins, so it marks an
     * inner rectangle of the map area.
     */
    private val view_route_setting_dp_rect: TWMapPaddingView by lazy { findViewById<TWMapPaddingView>(R.id.view_route_setting_dp_rect) }
    private val iv_route_setting_back: ImageView by lazy { findViewById<ImageView>(R.id.iv_route_setting_back) }

    // Landscape: map on the left of the guideline, settings panel and buttons on the right.
    // Otherwise: settings panel on top, buttons at the bottom, map in between.
    private fun applyConstraints(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ConstraintSet().apply {
                // clone copies the constraints the children have right now, so any view this pass
                // does not touch keeps its current placement.
                clone(this@TWRouteSettingView)
                cl_route_setting_view.run {
                    // clear drops every earlier connection for this view, so anchors from the
                    // other orientation, such as a TOP link to the panel, cannot linger.
                    clear(id)
                    constrainWidth(id, 0.dpToPx())
                    constrainHeight(id, 0.dpToPx())
                    connect(id, START, gl_route_setting_view.id, END)
                    connect(id, END, PARENT_ID, END)
                    connect(id, TOP, PARENT_ID, TOP)
                    // The panel's bottom stops at the button row, so in landscape the two stack
                    // inside the strip to the right of the guideline.
                    connect(id, BOTTOM, btnBottom.id, TOP)
                }
                btnBottom.run {
                    clear(id)
                    constrainWidth(id, 0)
                    // The button row is 60 dp tall in both orientations, and only its anchors
                    // change.
                    constrainHeight(id, 60.dpToPx())
                    connect(id, LEFT, gl_route_setting_view.id, RIGHT)
                    connect(id, RIGHT, PARENT_ID, RIGHT)
                    connect(id, BOTTOM, PARENT_ID, BOTTOM)
                }
                view_route_setting_mapview.run {
                    clear(id)
                    // The map is MATCH_PARENT but is anchored between the parent start and the
                    // guideline, which keeps it in the left part.
                    constrainWidth(id, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainHeight(id, ViewGroup.LayoutParams.MATCH_PARENT)
                    connect(id, TOP, PARENT_ID, TOP)
                    connect(id, BOTTOM, PARENT_ID, BOTTOM)
                    connect(id, START, PARENT_ID, START)
                    connect(id, END, gl_route_setting_view.id, START)
                }
                view_route_setting_dp_rect.run {
                    clear(id)
                    constrainWidth(id, 0)
                    constrainHeight(id, 0)
                    // In landscape the inset is 80 dp on every side of the map area, compared with
                    // 50 dp in portrait.
                    setMargin(id, TOP, 80.dpToPx())
                    setMargin(id, BOTTOM, 80.dpToPx())
                    setMargin(id, LEFT, 80.dpToPx())
                    setMargin(id, RIGHT, 80.dpToPx())
                    connect(id, TOP, PARENT_ID, TOP)
                    connect(id, BOTTOM, PARENT_ID, BOTTOM)
                    connect(id, START, PARENT_ID, START)
                    connect(id, END, gl_route_setting_view.id, START)
                }
                // The back icon is placed only in landscape. The portrait branch leaves it out, so
                // after a rotation it keeps whatever constraints it already had.
                iv_route_setting_back.run {
                    clear(id)
                    constrainWidth(id, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(id, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setMargin(id, START, dpToPxInt(16, this))
                    setMargin(id, TOP, dpToPxInt(15, this))
                    connect(id, START, PARENT_ID, START)
                    connect(id, TOP, PARENT_ID, TOP)
                }
            }.applyTo(this)
        } else {
            ConstraintSet().apply {
                // The portrait pass also starts from a clone, so it builds on the constraints the
                // landscape pass applied, if that pass ran.
                clone(this@TWRouteSettingView)
                cl_route_setting_view.run {
                    clear(id)
                    // Width 0 with LEFT and RIGHT both tied to the parent makes the panel span the
                    // full width, while its height follows its content.
                    constrainWidth(id, 0)
                    constrainHeight(id, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(id, TOP, PARENT_ID, TOP)
                    connect(id, LEFT, PARENT_ID, LEFT)
                    connect(id, RIGHT, PARENT_ID, RIGHT)
                }
                btnBottom.run {
                    clear(id)
                    constrainWidth(id, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainHeight(id, 60.dpToPx())
                    connect(id, LEFT, PARENT_ID, LEFT)
                    connect(id, RIGHT, PARENT_ID, RIGHT)
                    connect(id, BOTTOM, PARENT_ID, BOTTOM)
                }
                view_route_setting_mapview.run {
                    clear(id)
                    constrainWidth(id, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainHeight(id, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Top and bottom anchors hold the map between the panel and the button row. As
                    // a result, a taller panel shrinks the map.
                    connect(id, TOP, cl_route_setting_view.id, BOTTOM)
                    connect(id, BOTTOM, btnBottom.id, TOP)
                    connect(id, LEFT, PARENT_ID, LEFT)
                    connect(id, RIGHT, PARENT_ID, RIGHT)
                }
                // The inset rectangle uses the same anchors as the map, so it shrinks together
                // with the map.
                view_route_setting_dp_rect.run {
                    clear(id)
                    constrainWidth(id, 0)
                    constrainHeight(id, 0)
                    setMargin(id, TOP, 50.dpToPx())
                    setMargin(id, BOTTOM, 50.dpToPx())
                    setMargin(id, LEFT, 50.dpToPx())
                    setMargin(id, RIGHT, 50.dpToPx())
                    connect(id, TOP, cl_route_setting_view.id, BOTTOM)
                    connect(id, BOTTOM, btnBottom.id, TOP)
                    connect(id, LEFT, PARENT_ID, LEFT)
                    connect(id, RIGHT, PARENT_ID, RIGHT)
                }
            }.applyTo(this)
        }
    }

    /**
     * The first layout pass runs here, once the view is attached. It uses the orientation of the
     * current resources, because no configuration change has been delivered yet.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyConstraints(resources.configuration.orientation)
    }

    /**
     * Called when the configuration changes, which includes orientation changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration skips the update, and the last applied layout stays in place.
        newConfig?.let { config ->
            applyConstraints(config.orientation)
        }
    }
}
