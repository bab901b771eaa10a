/*
 * Serializable holder pairing a name with an integer value, both public and mutable.
 */
package com.pritabex.melvotor.inavidata;

import java.io.Serializable;

public class ConfigData implements Serializable {

	public String name;
	public int value;
	
	public ConfigData(String name, int value) {
		this.name = name;
		this.value = value;
	}
}
