package com.eltetec.offerwall.contact;

/**
 * Told by the tab view when its offer list has been laid out.
 */
public interface HeaderCallback {
    void onListLoaded();
}
