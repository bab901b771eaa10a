/*
 * Orders UserPointGroupItem values by delegating to UserPointSelectActivity.compareUserPoints.
 * Both arguments are cast, so sorting a collection that holds other types throws
 * ClassCastException.
 */
package com.melvotor.activities.userpoints;

import com.melvotor.activities.userpoints.data.UserPointGroupItem;

import java.util.Comparator;

public final class UserPointGroupComparator implements Comparator {
    public UserPointGroupComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        return UserPointSelectActivity.compareUserPoints((UserPointGroupItem) first, (UserPointGroupItem) second);
    }

    public UserPointGroupComparator(int i) {}
}
