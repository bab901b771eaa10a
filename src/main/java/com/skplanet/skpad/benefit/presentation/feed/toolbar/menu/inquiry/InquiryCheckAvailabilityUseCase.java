/*
 * Availability check for the inquiry menu that keeps no state and reports the menu as available on
 * every call, because execute returns true.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry;

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase.CheckAvailabilityUseCase;

import javax.inject.Inject;

public final class InquiryCheckAvailabilityUseCase implements CheckAvailabilityUseCase {

    @Inject
    public InquiryCheckAvailabilityUseCase() {
        // No op
    }

    @Override
    public boolean execute() {
        return true;
    }
}
