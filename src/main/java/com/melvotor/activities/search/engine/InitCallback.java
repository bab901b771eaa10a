/*
 * Asynchronous completion callback: success takes no data, failure carries a code and message.
 */
package com.melvotor.activities.search.engine;

public interface InitCallback {
    void success();
    void fail(int code, String message);
}
