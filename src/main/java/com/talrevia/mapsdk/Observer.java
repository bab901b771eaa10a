/*
 * Declares one callback, onChanged, that takes a value of type T.
 */
package com.talrevia.mapsdk;

public interface Observer<T> {
    void onChanged(T t);
}
