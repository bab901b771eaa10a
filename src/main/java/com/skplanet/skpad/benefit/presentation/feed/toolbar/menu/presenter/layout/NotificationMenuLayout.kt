package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 알림 메뉴 레이아웃 구현체
 */
class NotificationMenuLayout(

    /**
     * 컨텍스트
     */
    context: Context,

    /**
     * 아이콘 이미지 리소스 ID
     */
    @DrawableRes val iconResId: Int,

    /**
     * 아이콘 이미지 틴트 리소스 ID
     */
    @ColorInt val tintResId: Int?

) : MenuLayout(context, iconResId, tintResId) {

    //<editor-fold desc="MenuLayout">
    override fun updateNotificationBadge(count: Int) {
        // Shows only a dot, never the number. Zero or negative counts use GONE, so the badge also
        // takes no space.
        if (count > 0) {
            notificationBadge.visibility = View.VISIBLE
        } else {
            notificationBadge.visibility = View.GONE
        }
    }
    //</editor-fold>
}
