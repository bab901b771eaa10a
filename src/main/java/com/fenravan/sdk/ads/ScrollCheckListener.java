/*
 * Forwards each scroll to its ScrollVisibilityChecker while the checker has a checkView, and stops
 * the checker when checkView is null. Observer callbacks run on the UI thread, so each scroll
 * recomputes visibility synchronously.
 */
package com.fenravan.sdk.ads;

import android.view.ViewTreeObserver;

import com.velviria.common.Logger;

public final class ScrollCheckListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollVisibilityChecker checker;

    public ScrollCheckListener(ScrollVisibilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onScrollChanged() {
        ScrollVisibilityChecker checker = this.checker;
        if (checker.checkView != null) {
            checker.checkVisibility();
        } else {
            Logger.trace("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            checker.stopScrollCheck();
        }
    }
}
