/*
 * Declares an empty interface with no methods, which classes can implement as a type.
 */
package com.pritabex.melvotor;

public interface Marker {
}
