/*
 * Declares a generic class with a type parameter T and no fields, constructors or methods.
 */
package com.melvotor.utils;

public class XMLParser<T> {
}
