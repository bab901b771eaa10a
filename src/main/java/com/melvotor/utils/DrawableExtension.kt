package com.melvotor.utils

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * 아이콘을 한 글자짜리 이미지 스팬 문자열로 변환. null이면 빈 문자열.
 * 경계가 비어 있으면 아이콘 고유 크기로 맞춘다.
 */
fun Drawable?.toSpannable(): SpannableString {
    val drawable = this ?: return SpannableString("")
    if (drawable.bounds.isEmpty) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
    return SpannableString(" ").apply {
        setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
