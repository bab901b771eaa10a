/*
 * Reports dashboard opening and closing, each tagged with a PointHomeSDK.CallResource, plus an
 * open failure carried as a PointHomeError.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import com.zenrovel.pointhome.PointHomeSDK;
import com.zenrovel.pointhome.core.utils.error.PointHomeError;

import org.jetbrains.annotations.NotNull;

@Keep
public interface DashboardStateListener {
    void dashboardOpen(@NotNull PointHomeSDK.CallResource callResource);

    void dashboardClose(@NotNull PointHomeSDK.CallResource callResource);

    void openFail(@NotNull PointHomeError error);
}
