/*
 * Fills an arrival summary with drive time, distance, optional paid fee and destination name from
 * destArrivalInfo. The info is applied only when it is non-null and not equal to the last one
 * applied. It is shown only in MODE_GUIDE while destArrivalInfo is non-null, and GONE otherwise.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import air.component.NaviTextView
import com.melvotor.activities.map.data.DestArrivalInfo
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.R

class TWDestArrivalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    private val ivDestArrivalSymbol by lazy { findViewById<ImageView>(R.id.iv_dest_arrival_symbol) }
    private val tvDestArrivalTime by lazy { findViewById<NaviTextView>(R.id.tv_dest_arrival_time) }
    private val tvDestArrivalDist by lazy { findViewById<NaviTextView>(R.id.tv_dest_arrival_dist) }
    private val tvDestArrivalFee  by lazy { findViewById<NaviTextView>(R.id.tv_dest_arrival_fee) }
    private val ivDestArrivalFee  by lazy { findViewById<ImageView>(R.id.iv_dest_arrival_fee) }
    private val tvDestArrivalName by lazy { findViewById<NaviTextView>(R.id.tv_dest_arrival_name) }

    /**
     * Compared by equality in onGuideCheck; setting it to null makes the next non-null info fill
     * the views again.
     */
    var prevDestArrivalInfo: DestArrivalInfo? = null

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val info = uiGuideData.destArrivalInfo ?: return false

        if(prevDestArrivalInfo == info)
            return false

        prevDestArrivalInfo = info

        // Sets the destination symbol only when the image has no background yet, so one that is
        // already present is kept.
        if(ivDestArrivalSymbol.background == null)
            ivDestArrivalSymbol.setBackgroundResource(R.drawable.inv_mapbt_turn_code_destination)

        tvDestArrivalTime.text = info.driveTime
        tvDestArrivalDist.text = info.driveDist

        val paidFee = info.paidFee
        // An empty fee makes the fee icon and text INVISIBLE, which keeps their layout space,
        // rather than GONE.
        if(paidFee.isNotEmpty()){
            ivDestArrivalFee.visibility = View.VISIBLE
            tvDestArrivalFee.visibility = View.VISIBLE
            tvDestArrivalFee.text = paidFee
        } else {
            ivDestArrivalFee.visibility = View.INVISIBLE
            tvDestArrivalFee.visibility = View.INVISIBLE
        }

        tvDestArrivalName.text = info.destName

        return true
    }

    override fun onGuideUpdate(type: Int, newVisibility: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(type, newVisibility, uiGuideData)

        // Prints this view's current visibility property, after the base update has run, when
        // newVisibility is one of the three standard values.
        when(newVisibility){
            View.VISIBLE -> println("visibility = $visibility")
            View.INVISIBLE -> println("visibility = $visibility")
            View.GONE -> println("visibility = $visibility")
        }
    }

    /**
     * Has an empty body and does not call super, so no orientation handling runs for this view.
     */
    override fun onOrientationChanged(width: Int, height: Int) {

    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        return if(uiGuideData.destArrivalInfo != null){
            when (uiGuideData.mapUiMode.toMapMode()){
                MapMode.MODE_GUIDE -> VISIBLE
                else -> GONE
            }
        } else {
            GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
