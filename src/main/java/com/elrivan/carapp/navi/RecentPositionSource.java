/*
 * Provides a non-null list of recent Poi items, and builds a non-null Poi from a PointData and a
 * non-null name.
 */
package com.elrivan.carapp.navi;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.elrivan.carapp.model.Poi;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface RecentPositionSource {

    @NotNull
    List<Poi> getRecentItems();

    @NotNull
    Poi createItem(@NotNull PointData data, @NotNull String name);
}
