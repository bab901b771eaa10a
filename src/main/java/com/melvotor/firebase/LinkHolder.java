/*
 * Holds one process-wide link string in a static field that starts empty and is read and replaced
 * through static accessors.
 */
package com.melvotor.firebase;

import org.jetbrains.annotations.NotNull;

public final class LinkHolder {
	@NotNull
	public static String link = "";

	public static final String getLink() {
		return link;
	}

	public static final void setLink(String value) {
		link = value;
	}
}
