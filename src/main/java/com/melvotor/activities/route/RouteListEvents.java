/*
 * Callbacks for route list events: toggling on or off, selecting, removing, clearing, scrolling,
 * range changes given as an int array, and moves from one position to another.
 */
package com.melvotor.activities.route;

public interface RouteListEvents {
    void onToggle(boolean enabled);

    void onSelect(int position);

    void onRemove(int position);

    void onClear();

    void onScroll(int position);

    void onRangeChanged(int position, int[] range);

    void onPositionChanged(int from, int to);
}
