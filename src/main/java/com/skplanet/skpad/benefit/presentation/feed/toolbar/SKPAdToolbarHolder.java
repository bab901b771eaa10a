/*
 * Declares the toolbar operations callers can drive from code: refreshing menu badges on demand
 * and supplying the feed configuration, a menu click callback and the factory that builds menus.
 * MenuClickListener receives the MenuType of the tapped menu.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar;

import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType;

import org.jetbrains.annotations.NotNull;

/**
 * 프로그래매틱으로 Toolbar 조작을 위한 interface
 */
@SuppressWarnings("unused")
public interface SKPAdToolbarHolder extends FeedToolbarHolder {

    /**
     * Manually notifies toolbars to update the menu badges.
     */
    void updateNotificationBadges();

    void setFeedConfig(@NotNull FeedConfig feedConfig);

    void setToolbarMenuClickListener(@NotNull MenuClickListener listener);

    void setToolbarMenuFactory(@NotNull FeedToolbarMenuFactory factory);

    interface MenuClickListener {
        void onClick(@NotNull MenuType type);
    }
}
