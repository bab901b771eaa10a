/*
 * Availability check for the settings menu with no state; execute returns true on every call, so
 * the menu is always reported available.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry;

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase.CheckAvailabilityUseCase;

import javax.inject.Inject;

public final class SettingsCheckAvailabilityUseCase implements CheckAvailabilityUseCase {

    @Inject
    public SettingsCheckAvailabilityUseCase() {
        // No op
    }

    @Override
    public boolean execute() {
        return true;
    }
}
