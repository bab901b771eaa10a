/*
 * Combines seven navigation interfaces into one contract, declaring no members of its own.
 */
package com.elrivan.carapp.navi;

public interface NaviController extends RouteStateListener, ItemSource, RecentPositionSource, IconProvider, PointProvider, RouteBuilder, NaviState {
}
