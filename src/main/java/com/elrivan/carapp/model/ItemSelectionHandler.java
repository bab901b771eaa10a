/*
 * Car App ItemList selection listener whose onSelected ignores the given index and has no effect.
 */
package com.elrivan.carapp.model;

import androidx.car.app.model.ItemList;

public final class ItemSelectionHandler implements ItemList.OnSelectedListener {

    public ItemSelectionHandler() {
    }

    public ItemSelectionHandler(int ignored) {
    }

    @Override
    public final void onSelected(int index) {
    }
}
