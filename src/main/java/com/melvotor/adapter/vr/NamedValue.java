/*
 * Holds one mutable name string, which stays null until it is set.
 */
package com.melvotor.adapter.vr;

public class NamedValue {

	public String name = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
