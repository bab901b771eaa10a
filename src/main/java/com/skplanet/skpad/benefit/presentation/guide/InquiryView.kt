/*
 * Image button with a question-mark icon that opens the inquiry page for the unit of the NativeAd
 * given through setNativeAd.
 */
package com.skplanet.skpad.benefit.presentation.guide

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.util.InquiryManager

/**
 * Native 광고 정보에 대한 문의하기 화면을 보여주는 화면
 */
class InquiryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private lateinit var nativeAd: NativeAd

    init {
        setImageResource(R.drawable.banner_icon_mark_02_question)
        // The handler reads nativeAd at click time, not when it is registered, so setNativeAd must
        // be called before the first click or the lateinit read throws.
        setOnClickListener {
            InquiryManager.showInquiryPage(context, nativeAd.unitId)
        }
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }
}
