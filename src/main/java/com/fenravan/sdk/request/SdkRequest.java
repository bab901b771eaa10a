package com.fenravan.sdk.request;

import com.fenravan.sdk.om.ResponseHandler;

/**
 * A request TaskRunner runs off the main thread: run() gives the result code (1 = success) and
 * leaves the body in response; the code is then handed to responseHandler.
 */
public abstract class SdkRequest {
    public String response;
    public ResponseHandler responseHandler;

    public abstract int run();
}
