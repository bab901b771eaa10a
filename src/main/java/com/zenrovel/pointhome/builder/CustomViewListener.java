/*
 * Callback contract for a custom view's lifecycle: it reports opening, closing, text messages, and
 * failures as a PointHomeError.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import com.zenrovel.pointhome.core.utils.error.PointHomeError;

import org.jetbrains.annotations.NotNull;

@Keep
public interface CustomViewListener {
    void onOpen();

    void onClosed();

    void onMessage(@NotNull String message);

    void onFail(@NotNull PointHomeError error);
}
