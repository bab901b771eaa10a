/*
 * Lets an object be given an android.os.Handler through attachHandler.
 */
package com.melvotor.adapter.base;

import android.os.Handler;

public interface HandlerAware {
    void attachHandler(Handler mHandler);
}
