/*
 * Delivers the outcome of a user-profile request: JSON data on success, or a PointHomeError on
 * failure.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import com.zenrovel.pointhome.core.utils.error.PointHomeError;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@Keep
public interface UserProfileCallback {
    void success(@NotNull JSONObject data);

    void fail(@NotNull PointHomeError error);
}
