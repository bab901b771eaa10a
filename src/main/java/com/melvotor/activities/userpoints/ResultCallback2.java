/*
 * Declares a single callback that receives an integer code together with a message string.
 */
package com.melvotor.activities.userpoints;

public interface ResultCallback2 {
    void onResult(int code, String message);
}
