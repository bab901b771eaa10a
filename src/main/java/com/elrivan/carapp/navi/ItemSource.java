/*
 * Source of Poi objects: a non-null list from getItems given a boolean flag, plus nullable first
 * and last items.
 */
package com.elrivan.carapp.navi;

import com.elrivan.carapp.model.Poi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface ItemSource {

    @NotNull
    List<Poi> getItems(boolean forceRefresh);

    @Nullable
    Poi getFirstItem();

    @Nullable
    Poi getLastItem();
}
