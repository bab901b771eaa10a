/*
 * Callback with two notices: onStart takes no arguments, and onSubmit carries a code, message, id
 * and detail, all declared non-null.
 */
package com.melvotor.adapter.report;

import org.jetbrains.annotations.NotNull;

public interface ReportCallback {
	void onStart();

	void onSubmit(@NotNull String code, @NotNull String message, @NotNull String id, @NotNull String detail);
}
