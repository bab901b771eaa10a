/*
 * Dagger component built per unit id: the factory binds that id under the NativeUnitId qualifier,
 * and inject fills a NativeToFeedOverlayView's members from NativeModule's bindings.
 */
package com.skplanet.skpad.benefit.presentation.di;

import com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

@Component(modules = NativeModule.class)
public interface NativeComponent {
    void inject(@NotNull NativeToFeedOverlayView owner);

    @Component.Factory
    interface Factory {
        @NotNull
        NativeComponent create(@NativeUnitId @BindsInstance @NotNull String unitId);
    }
}
