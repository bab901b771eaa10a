package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

public interface GetNotificationCountUseCase {

    /**
     * Never returns null by contract, so callers need no null check.
     */
    @NotNull
    k0<Integer> execute();
}
