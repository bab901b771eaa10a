/*
 * Image button that shows a fixed info-mark icon and sets no click handler of its own, so any
 * action comes from the code that uses it.
 */
package com.skplanet.skpad.benefit.presentation.guide

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.skplanet.skpad.benefit.nativead.R

class AdInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.banner_icon_mark_01_info)
    }
}
