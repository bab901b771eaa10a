/*
 * Declares an empty final class with no members or behavior.
 */
package com.melvotor.activities;

public final class PlaceholderMarker { }
