/*
 * Contract for a grid entry: its view type, label, editability and point data.
 */
package com.melvotor.common.component.grid;

import com.melvotor.adapter.recentpositions.data.PointData;

public interface GridItem2
{
    int getViewType();
    String getLabel();

    boolean isEditable();

    PointData getData();
}
