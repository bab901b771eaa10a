package com.skplanet.skpad.benefit.presentation.feed.viewmodel;

import io.reactivex.functions.Action;

/**
 * Holds no state. run() only calls FeedCpsViewModel.runAction(), so instances are interchangeable.
 */
public final class FeedCpsRunAction implements Action {
    public FeedCpsRunAction() {
    }
    
    @Override
    public final void run() {
        FeedCpsViewModel.runAction();
    }

    // The argument is ignored; creates the same action as the no-arg constructor.
    public FeedCpsRunAction(int i) {
    }
}
