/*
 * Contract for starting asynchronous requests that report back through a UI Handler.
 */
package com.melvotor.adapter.base;

import android.os.Handler;

public interface MultiAsyncRequest {
    void multiAsyncReq(Handler uiHandler);
}
