package com.fenravan.sdk.task;

import android.content.Context;
import android.os.Handler;

import com.fenravan.sdk.request.SdkRequest;

/**
 * Runs an SdkRequest on its own thread and hands the result code to the request's
 * ResponseHandler on the given handler's thread.
 */
public final class TaskRunner {
    public final Context context;
    public final Handler handler;

    public TaskRunner(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public final void execute(final SdkRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int resCode = request.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.responseHandler != null) {
                            request.responseHandler.handle(resCode, request);
                        }
                    }
                });
            }
        }).start();
    }
}
