package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase;

/**
 * Whether a feed toolbar menu item (inquiry, settings) is available.
 */
public interface CheckAvailabilityUseCase {
    boolean execute();
}
