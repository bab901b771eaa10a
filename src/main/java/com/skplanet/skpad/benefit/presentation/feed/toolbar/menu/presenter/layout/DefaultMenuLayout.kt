package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlin.jvm.JvmOverloads

/**
 * 기본 메뉴 레이아웃 구현체
 */
class DefaultMenuLayout @JvmOverloads constructor(

    /**
     * 컨텍스트
     */
    context: Context,

    /**
     * 아이콘 이미지 리소스 ID
     */
    @DrawableRes iconResId: Int,

    /**
     * 아이콘 이미지 틴트 리소스 ID
     */
    @ColorInt tintResId: Int? = null

) : MenuLayout(context, iconResId, tintResId) {

    //<editor-fold desc="MenuLayout">
    override fun updateNotificationBadge(count: Int) {
        // No-op
    }
    //</editor-fold>
}
