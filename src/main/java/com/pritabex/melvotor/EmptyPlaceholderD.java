/*
 * Empty final class with no members, state or logic at all.
 */
package com.pritabex.melvotor;

public final class EmptyPlaceholderD { }
