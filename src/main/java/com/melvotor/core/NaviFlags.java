/*
 * Declares an empty class with no fields or methods.
 */
package com.melvotor.core;

public class NaviFlags {
}
