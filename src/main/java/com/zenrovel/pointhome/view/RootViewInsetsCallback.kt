package com.zenrovel.pointhome.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zenrovel.pointhome.core.utils.LogTracer
import kotlin.math.max

/**
 * RootView Padding 콜백
 *
 * @property systemBars 시스템 윈도우 타입
 * @property ime 키보드 타입
 * @property view 부모 뷰
 */
class RootViewInsetsCallback(
    private val systemBars: Int,
    private val ime: Int,
    private val view: View,
) : OnApplyWindowInsetsListener {

    private val TAG: String = "[RootViewInsetsCallback]"

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Getting systembar and keyboard inset.
        val systemBarsInsets = windowInsets.getInsets(systemBars)
        val imeInsets = windowInsets.getInsets(ime)

        LogTracer.d {
            """
                |$TAG inset INFO :
                |systemBarsInsets bottom : ${systemBarsInsets.bottom}
                |imeInsets bottom : ${imeInsets.bottom}
            """.trimMargin()
        }

        // The IME inset already includes the system bar area under it, so only the excess is
        // padded. For example, IME 900 and bars 120 give 780. When the keyboard is hidden, IME 0
        // gives 0.
        val paddingBottom: Int = max(0, imeInsets.bottom - systemBarsInsets.bottom)

        // Left, top and right padding are reset to 0 on every pass.
        view.setPadding(0, 0, 0, paddingBottom)

        // We are returning WindowInsetsCompat.CONSUMED which means that the listener consumed the WindowInsetsCompat.
        // Now the insets are no longer available to any further views and we handled it all by setting the bottom padding as necessary.
        return WindowInsetsCompat.CONSUMED
    }
}
