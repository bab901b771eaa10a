/*
 * Converts dp values to whole pixels through dpToPxSpecial. When isCompactWidth() is true, the
 * result is multiplied by getScale() before it is cut to an Int. An input of exactly zero always
 * gives 0. The Int and Double forms go through the Float form.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.utils.dpToPxSpecial

abstract class TWConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    fun Double.DIP2PX(scaled: Boolean = false):Int = (this.toFloat()).DIP2PX()

    fun Float.DIP2PX(scaled: Boolean = false):Int {
        return if(this == 0.0f){
            0
        } else {
            if(isCompactWidth()){
                this.dpToPxSpecial(resources) * getScale()
            } else
                dpToPxSpecial(resources)
        }.toInt()
    }

    fun Int.DIP2PX(scaled: Boolean = false):Int = this.toFloat().DIP2PX()

    @JvmName("intDpToPx")
    fun Int.dpToPx(): Int = DIP2PX()

    fun dpToPx(dp: Int): Int = dp.DIP2PX()
}
