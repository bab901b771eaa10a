/*
 * Extension point for a host to add its own overlay: it builds a UI component from the root view
 * and store, and supplies a middleware for state type T.
 */
package com.skplanet.video;

import android.view.ViewGroup;

import com.skplanet.video.components.UiComponent;
import com.skplanet.video.redux.Middleware;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;
import com.skplanet.video.redux.Store;

import org.jetbrains.annotations.NotNull;

public interface CustomOverlayProvider<T extends SKPAdVideoAppStateContainer> {
    @NotNull
    UiComponent provideComponent(@NotNull ViewGroup rootView, @NotNull Store<T> store);

    @NotNull
    Middleware<T> provideMiddleware();
}
