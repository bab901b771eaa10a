/*
 * Single-method callback that hands a non-null GuideUiData to its implementer.
 */
package com.elrivan.carapp.navi;

import com.melvotor.activities.map.data.GuideUiData;

import org.jetbrains.annotations.NotNull;

public interface DataChangeListener {

    void onDataChanged(@NotNull GuideUiData data);
}
