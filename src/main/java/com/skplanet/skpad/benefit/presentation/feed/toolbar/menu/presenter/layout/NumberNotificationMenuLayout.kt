/*
 * Shows a numeric notification badge: counts 1 to 9 appear as text, counts above 9 switch to a
 * separate nine-plus image, and zero or less hides the whole count area. Only the count views from
 * MenuLayout's inflated row are toggled.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 상세 알림 메뉴 레이아웃 구현체
 */
class NumberNotificationMenuLayout(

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
        if (count > 0) {
            countNotificationBadgeLayout.visibility = View.VISIBLE
            // For example, 12 shows the nine-plus image and hides the text, while 9 shows the
            // digit "9".
            if (count > 9) {
                countNotificationBadgeNinePlus.visibility = View.VISIBLE
                countNotificationBadge.visibility = View.GONE
            } else {
                countNotificationBadgeNinePlus.visibility = View.GONE
                countNotificationBadge.visibility = View.VISIBLE
                countNotificationBadge.text = count.toString()
            }
        } else {
            // The children keep their last visibility. Hiding the container is enough, and the
            // next positive count resets both children.
            countNotificationBadgeLayout.visibility = View.GONE
        }
    }
    //</editor-fold>
}
