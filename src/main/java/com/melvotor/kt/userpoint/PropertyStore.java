/*
 * Contract for a store set up with a Context that can be cleared whole or lose one named entry.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;

public abstract interface PropertyStore {
    public abstract void clear();

    public abstract boolean remove(String protobufFilename);

    public abstract void initialize(Context context);

    String PROPERTY_TYPE = "Property";
}
