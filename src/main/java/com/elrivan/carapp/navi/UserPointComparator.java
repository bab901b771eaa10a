/*
 * Raw Comparator that casts both arguments to NUserPoint and delegates ordering to
 * NavigationEngine.compareUserPointNames; sorting a collection holding any other type throws
 * ClassCastException.
 */
package com.elrivan.carapp.navi;

import com.tw.cynebex.NUserPoint;

import java.util.Comparator;

public final class UserPointComparator implements Comparator {

    public UserPointComparator() {
    }

    public UserPointComparator(int ignored) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return NavigationEngine.compareUserPointNames((NUserPoint) o1, (NUserPoint) o2);
    }
}
