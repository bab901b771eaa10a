/*
 * Gives the route result as a GroupShortLink, which may be null.
 */
package com.melvotor.adapter.route;

public interface RouteResultProvider {
	@org.jetbrains.annotations.Nullable
	GroupShortLink getResult();
}
