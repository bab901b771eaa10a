/*
 * A final class with no fields or methods, so it carries no state.
 */
package com.melvotor.activities.map.adapter.views;

public final class EmptyMapHolder {
}
