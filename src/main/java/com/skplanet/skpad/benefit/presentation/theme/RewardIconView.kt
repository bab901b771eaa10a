/*
 * An image view whose picture is set once, at construction, to the reward icon that SKPAdTheme
 * resolves for the view's context. @JvmOverloads lets it be inflated from XML layouts.
 */
package com.skplanet.skpad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.skplanet.skpad.benefit.presentation.SKPAdTheme

class RewardIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(SKPAdTheme().getSKPAdRewardIcon(context))
    }

}
