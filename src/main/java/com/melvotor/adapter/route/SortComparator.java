/*
 * Raw Comparator that orders route candidates through
 * RouteCoreUtil2.Companion.compareRouteCandidates.
 */
package com.melvotor.adapter.route;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public SortComparator() {
    }

    public SortComparator(int i) {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be RouteFriendInfo, or the cast throws ClassCastException.
        return RouteCoreUtil2.Companion.compareRouteCandidates((RouteFriendInfo) first, (RouteFriendInfo) second);
    }
}
