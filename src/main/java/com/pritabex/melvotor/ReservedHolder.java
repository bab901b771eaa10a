/*
 * An empty final class with no fields or methods, only the implicit constructor.
 */
package com.pritabex.melvotor;

public final class ReservedHolder {
}
