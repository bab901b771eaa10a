package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.utils.UnitUtils

abstract class TWConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The Double and Int forms convert to Float and follow the Float rule.
     */
    fun Double.dpToPx(scaled: Boolean = false):Int = (this.toFloat()).dpToPx()

    fun Float.dpToPx(scaled: Boolean = false):Int {
        // Zero returns 0 without a resource lookup. Otherwise the result truncates: 27.5 px
        // becomes 27, and compact width multiplies by scale first.
        return if(this == 0.0f){
            0
        } else {
            if(isCompactWidth()){
                UnitUtils.dpToPx(this, resources) * getScale()
            } else
                UnitUtils.dpToPx(this, resources)
        }.toInt()
    }

    fun Int.dpToPx(scaled: Boolean = false):Int = this.toFloat().dpToPx()
}
