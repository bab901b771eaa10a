/*
 * getLabel returns null unless a subclass overrides it.
 */
package com.melvotor.utils;

public class TextProvider<T> {
    public String getLabel(){
        return null;
    };
}
