/*
 * A Runnable that, when run, calls setTouchPrevent(false) on the TWHighWayView given at
 * construction.
 */
package com.melvotor.activities.map.adapter.views;

public final class TouchPreventReset implements Runnable {
    public final TWHighWayView highWayView;

    public TouchPreventReset(TWHighWayView highWayView) {
        this.highWayView = highWayView;
    }

    @Override
    public final void run() {
        this.highWayView.setTouchPrevent(false);
    }
}
