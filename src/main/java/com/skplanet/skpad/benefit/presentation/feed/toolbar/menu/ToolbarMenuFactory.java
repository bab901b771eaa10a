/*
 * Turns a MenuType into a ToolbarMenu for a given Context; a null result means that type gets no
 * menu.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu;

import android.content.Context;

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToolbarMenuFactory {

    @Nullable
    ToolbarMenu create(@NotNull Context context, @NotNull MenuType type);
}
