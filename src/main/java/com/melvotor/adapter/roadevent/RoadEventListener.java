/*
 * Result callback: onSuccess gets a non-null result string, and onError gets an int status with a
 * message that may be null.
 */
package com.melvotor.adapter.roadevent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RoadEventListener {
	void onError(int status, @Nullable String message);

	void onSuccess(@NotNull String result);
}
