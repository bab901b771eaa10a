/*
 * Pairs a float scale with an int value, both kept as public fields set by the constructor.
 */
package com.pritabex.melvotor.inavidata;

public class ScaledValue {
    public ScaledValue(float scale, int value) {
        this.scale = scale;
        this.value = value;
    }
    
    public float scale;
    public int value;
}
