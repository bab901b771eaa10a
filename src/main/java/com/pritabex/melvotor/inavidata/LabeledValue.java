/*
 * Serializable pair of a string label and an int value, both public and set once by the
 * constructor.
 */
package com.pritabex.melvotor.inavidata;

public class LabeledValue implements java.io.Serializable{
	public LabeledValue(String label, int value) {				
		this.label = label;
		this.value = value;
	}
	
	public String label;
	public int value;
}
