/*
 * Receives one of two outcomes: a non-null URI string on success, or a non-null message with an
 * exception that may be null.
 */
package com.melvotor.firebase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LinkCallback {
	void onSuccess(@NotNull String uri);

	void onError(@NotNull String message, @Nullable Exception exception);
}
