/*
 * Hands out a NativeComponent for a given unit id.
 */
package com.skplanet.skpad.benefit.presentation.di;

import org.jetbrains.annotations.NotNull;

public interface NativeComponentProvider {

    @NotNull
    NativeComponent getNativeComponent(@NotNull String unitId);
}
