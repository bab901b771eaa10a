/*
 * Turns a result of type T into an AIAction, with each implementation supplying that conversion
 * through create.
 */
package com.melvotor.adapter.ai.action;

public interface ActionFactory<T> {
    AIAction create(T result);
}
