/*
 * Dagger module with no bindings of its own; it includes NativeToFeedOverlayModule so
 * NativeComponent can use that module's bindings.
 */
package com.skplanet.skpad.benefit.presentation.di;

import com.skplanet.skpad.benefit.presentation.overlay.di.NativeToFeedOverlayModule;

import dagger.Module;

import org.jetbrains.annotations.NotNull;

@Module(includes = NativeToFeedOverlayModule.class)
public final class NativeModule {

    @NotNull
    public static final NativeModule INSTANCE = new NativeModule();
}
