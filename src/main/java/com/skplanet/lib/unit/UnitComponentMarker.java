/*
 * Empty class; the component constructor taking it delegates without using it.
 */
package com.skplanet.lib.unit;

public final class UnitComponentMarker {
}
