package com.melvotor.activities.search;

/**
 * Receives resizer status before and after a change, with a height.
 */
public interface TWFragMapList$OnResizerChangeListener {
    public void onResizerChanged(int before, int after, int height);
}
