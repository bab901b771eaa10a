/*
 * Receives a widget build result: the finished PointHomeWidget on success, or a PointHomeError on
 * failure.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import com.zenrovel.pointhome.core.utils.error.PointHomeError;

import org.jetbrains.annotations.NotNull;

@Keep
public interface IViewCallback {
    void onBuildCompleted(@NotNull PointHomeWidget widget);

    void onBuildFailed(@NotNull PointHomeError error);
}
