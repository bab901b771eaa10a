/*
 * Empty class; the builder constructor taking it ignores its argument.
 */
package com.skplanet.lib.unit;

public final class UnitBuilderMarker {
}
