/*
 * Contract for a search filter source with indexed sections of dropdown items. initResource loads
 * resources asynchronously through InitCallback. The other methods read each section's items and
 * its selected index, and report whether the section is enabled and visible. onSelectedFilter
 * applies a chosen position and returns a boolean result.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.component.DropdownItem;

import java.util.ArrayList;

public interface FilterProvider {

    boolean existFilter();

    void initResource(InitCallback initCallback);

    int getFilterCount();

    ArrayList<DropdownItem> getFilterItems(int sectionIndex);

    int getFilterSelIdx(int sectionIndex);

    boolean onSelectedFilter(int sectionIndex, int pos);
    boolean isEnableFilter(int sectionIndex);
    boolean isVisibleFilter(int sectionIndex);
}
