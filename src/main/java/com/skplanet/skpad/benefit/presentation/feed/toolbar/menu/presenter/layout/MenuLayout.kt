package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * 메뉴 레이아웃 추상 클래스
 */
abstract class MenuLayout(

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

) : RelativeLayout(context) {
    //<editor-fold desc="Companion">
    companion object {
        /**
         * 알림 배지 카운트 미표시
         */
        const val HIDE_BADGE_COUNT = 0

        /**
         * 알림 배지 카운트 표시
         */
        const val SHOW_BADGE_COUNT = 1
    }
    //</editor-fold>

    /**
     * 최상위 뷰
     */
    private val rootView: View = View.inflate(context, R.layout.skpad_view_feed_toolbar_menu_item, null)

    /**
     * 알림 배지 이미지 뷰
     */
    val notificationBadge: ImageView = rootView.findViewById(R.id.notificationBadge)

    /**
     * 알림 카운트 레이아웃
     */
    val countNotificationBadgeLayout: LinearLayout = rootView.findViewById(R.id.countNotificationBadgeLayout)

    /**
     * 알림 카운트 9+ 이미지 뷰
     */
    val countNotificationBadgeNinePlus: ImageView = rootView.findViewById(R.id.countNotificationBadgeNinePlus)

    /**
     * 알림 배지 카운트 텍스트
     */
    val countNotificationBadge: TextView = rootView.findViewById(R.id.countNotificationBadge)

    /**
     * The item view is inflated without a parent, so it appears only once addView attaches it
     * below.
     */
    init {

        // Icon image initialize
        rootView.findViewById<ImageView>(R.id.menuIcon).apply {
            setImageResource(iconResId)
            // The tint is applied only when a value is given; otherwise the drawable keeps its own
            // colours. The value is used directly as a colour int, not looked up as a resource.
            tintResId?.also { ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(it)) }
        }

        // Without this the menu item stays empty, since rootView has no other parent.
        addView(rootView)
    }

    /**
     * 알림 카운트 영역 갱신
     *
     * @param count 알림 카운트
     */
    abstract fun updateNotificationBadge(count: Int)

}
