/*
 * Receives a build result: the finished PointHomeSlider on success, or a PointHomeError when
 * building fails.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import com.zenrovel.pointhome.core.utils.error.PointHomeError;

import org.jetbrains.annotations.NotNull;

@Keep
public interface IBuilderCallback {
    void onBuildCompleted(@NotNull PointHomeSlider slider);

    void onBuildFailed(@NotNull PointHomeError error);
}
