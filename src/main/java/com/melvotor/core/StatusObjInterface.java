/*
 * Declares one run method with no arguments or result for implementers.
 */
package com.melvotor.core;

public interface StatusObjInterface {
    void run();
}
