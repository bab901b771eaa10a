/*
 * Read-only accessors for a destination's name, integer X and Y, full address and poid id.
 */
package com.melvotor.appwidget;

public interface Destination2 {
	String getStrName();

	int getX();

	int getY();

	String getFullAddrName();

	String getPoidId();
}
