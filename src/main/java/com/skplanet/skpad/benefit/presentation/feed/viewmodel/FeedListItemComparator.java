package com.skplanet.skpad.benefit.presentation.feed.viewmodel;

import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem;

import java.util.Comparator;

public final class FeedListItemComparator implements Comparator {
    public FeedListItemComparator() {
    }
    
    @Override
    public final int compare(Object left, Object right) {
        // Raw Comparator: both arguments are cast to FeedListItem, so any other type throws
        // ClassCastException.
        return FeedCpsViewModel.compareByKind((FeedListItem) left, (FeedListItem) right);
    }

    // The argument is ignored; creates the same comparator as the no-arg constructor.
    public FeedListItemComparator(int i) {
    }
}
