/*
 * Extends NaviCore with a static selected index, shared by all instances, that starts at -1.
 */
package com.melvotor.core;

public class NaviState extends NaviCore {
    public static int selectedIndex = -1;

    public NaviState() {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public NaviState(int index) {
    }

}
