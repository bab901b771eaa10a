/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.melvotor.firebase;

public final class EmptyHolder {
}
