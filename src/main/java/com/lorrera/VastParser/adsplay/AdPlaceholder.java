/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorrera.VastParser.adsplay;

public final class AdPlaceholder {
}
