package com.pritabex.melvotor;

/**
 * The callback UIActivity keeps in its static activityCallback field. Nothing sets or calls it yet,
 * so it declares no members.
 */
public interface ActivityCallback {
}
