/*
 * Pairs a menu layout with a notification count source. updateNotificationBadge subscribes to the
 * use case and pushes the result into the layout, turning negative counts and errors into zero so
 * the layout only ever sees zero or a positive count.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

/**
 * 기본 툴바 아이템 구현체
 */
class DefaultToolbarMenu(

    /**
     * 메뉴 레이아웃
     */
    private val menuLayout: MenuLayout,

    /**
     * 알림 카운트 조회 UseCase
     */
    private val getNotificationCountUseCase: GetNotificationCountUseCase

) : ToolbarMenu {

    override fun getLayout(): MenuLayout = menuLayout

    override fun updateNotificationBadge() {

        // For example, a count of -3 reaches the layout as 0, while 12 passes through unchanged
        // for the layout to render.
        getNotificationCountUseCase.execute().subscribe(
            { count: Int ->
                if (count <= 0) menuLayout.updateNotificationBadge(0)
                else menuLayout.updateNotificationBadge(count)
            }, {
                // An error from the use case clears the badge instead of propagating.
                menuLayout.updateNotificationBadge(0)
            })
    }
}
