/*
 * Pushes map padding derived from this view's placement whenever its size changes. With
 * ROUTE_RESULT it passes its own bounds to TWRouteActivityMapView.updatePadding; otherwise it
 * builds a Rect from the gaps to the map's edges and applies each side through the map controller.
 */
package com.melvotor.activities.route

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.pritabex.melvotor.map.MapView

class TWMapPaddingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class PaddingType {
        NONE,
        ROUTE_RESULT
    }

    var paddingType: PaddingType = PaddingType.NONE
    var mapView: MapView? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // If mapView is null or of another type, this branch does nothing.
        if (paddingType == PaddingType.ROUTE_RESULT) {
            (mapView as? TWRouteActivityMapView)?.updatePadding(left, top, right, bottom)
        } else {
            // Use the distance between this view's bounds and the map's edges as the map padding
            val padding: Rect = Rect()
            padding.left = left
            padding.right = mapView?.let { mapview ->
                (mapview.right - right)
            } ?: 0

            padding.top = top
            // For example, a map bottom of 2000 px, a view bottom of 1500 px and 30 dp at density
            // 3 (90 px) give 410 px; a view ending within 30 dp of the map's bottom gives a
            // negative value.
            padding.bottom = mapView?.let { mapview ->
                (mapview.bottom - bottom - (dpToPxInt(30, this)))
            } ?: 0
            this.let {
                mapView?.getMapController()?.setPaddingLeft(padding.left, 0)
                mapView?.getMapController()?.setPaddingTop(padding.top, 0)
                mapView?.getMapController()?.setPaddingRight(padding.right, 0)
                mapView?.getMapController()?.setPaddingBottom(padding.bottom, 0)
            }
        }
    }
}
