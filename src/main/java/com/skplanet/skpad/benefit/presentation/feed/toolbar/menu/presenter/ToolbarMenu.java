/*
 * A menu placed in the toolbar; it exposes its non-null MenuLayout and a call that refreshes its
 * notification badge.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter;

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout;

import org.jetbrains.annotations.NotNull;

public interface ToolbarMenu {

    @NotNull
    MenuLayout getLayout();

    void updateNotificationBadge();
}
