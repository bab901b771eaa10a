/*
 * Starts a scrolling ticker: it shows the container, selects the TextView so a marquee can run,
 * and after DELAY pads the text with spaces before appending the message. Posting with a delay
 * lets the view get a width before that width is measured.
 */
package com.skplanet.skpad.benefit.presentation.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject

internal class NativeAdTickerManager @Inject constructor() {
    fun setTickerView(layoutTicker: ViewGroup, textTicker: TextView, tickerMessage: String) {
        layoutTicker.visibility = View.VISIBLE
        textTicker.isSelected = true
        textTicker.postDelayed({
            scrollMessage(textTicker, tickerMessage)
        }, DELAY)
    }

    private fun scrollMessage(textTicker: TextView, tickerMessage: String) {
        var textWidth = 0f
        var containerWidth = 0f
        var i = 0
        // 텍스트 폭이 뷰 폭을 넘을 때까지 공백을 덧붙인다
        while (i <= MAX_ITERATION && textWidth <= containerWidth) {
            val currentText = textTicker.text
            textWidth = textTicker.paint.measureText(currentText, 0, currentText.length)
            containerWidth = textTicker.width.toFloat()
            val newText = currentText.toString() + SPACE_STRING
            textTicker.text = newText
            i++
        }

        val newText = textTicker.text.toString() + tickerMessage
        textTicker.text = newText
    }

    companion object {
        const val SPACE_STRING = "   "
        const val DELAY = 10L
        const val MAX_ITERATION = 50
    }
}
