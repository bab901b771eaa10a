/*
 * Receives widget events as plain strings, plus a separate signal when the widget closes.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface WidgetEventListener {
    void onWidgetEvent(@NotNull String event);

    void onClosed();
}
