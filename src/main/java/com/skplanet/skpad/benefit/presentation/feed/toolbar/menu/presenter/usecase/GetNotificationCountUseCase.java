/*
 * Produces the notification count asynchronously, as an RxJava Single emitting one Integer.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface GetNotificationCountUseCase {

    @NotNull
    Single<Integer> execute();
}
