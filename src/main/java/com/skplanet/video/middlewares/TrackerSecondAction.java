/*
 * Action whose run() calls TrackerMiddleware.doNothingFirst; the int constructor ignores its
 * argument.
 */
package com.skplanet.video.middlewares;

import io.reactivex.functions.Action;

public final class TrackerSecondAction implements Action {
    public TrackerSecondAction() {}

    @Override
    public final void run() {
        TrackerMiddleware.doNothingFirst();
    }

    public TrackerSecondAction(int i) {}
}
