/*
 * Action whose run() calls TrackerMiddleware.doNothingSecond; the int constructor ignores its
 * argument.
 */
package com.skplanet.video.middlewares;

import io.reactivex.functions.Action;

public final class TrackerFirstAction implements Action {
    public TrackerFirstAction() {}

    @Override
    public final void run() {
        TrackerMiddleware.doNothingSecond();
    }

    public TrackerFirstAction(int i) {}
}
