/*
 * Adds a ResBottomItem built from the given builder to the list, then returns a new builder made
 * with 0, so items can be added one after another.
 */
package com.melvotor.activities.search;

import com.melvotor.common.component.popup.bottom.items.ResBottomItem;

import java.util.ArrayList;

public final class PopupItemHelper {

    public static ResBottomItem.Builder addItem(ResBottomItem.Builder item, final ArrayList<? super ResBottomItem> items) {
        items.add(new ResBottomItem(item));
        return new ResBottomItem.Builder(0);
    }
}
