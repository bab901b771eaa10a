package com.melvotor.activities.search;

/**
 * Receives the total row count after each batch of sections is appended.
 */
public interface TWFragMapList$OnDataAddedListener {
    public void onDataAdded(int size);
}
