/*
 * Final class with no fields or methods beyond the implicit default constructor.
 */
package com.elrivan.carapp.navi;

public final class NaviMarker {
}
