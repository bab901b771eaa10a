/*
 * Declares the single run method that navigation tasks such as NaviCore implement.
 */
package com.melvotor.core;

public interface NaviTask {
    void run();
}
