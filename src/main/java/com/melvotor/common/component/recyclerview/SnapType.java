package com.melvotor.common.component.recyclerview;

/**
 * Which part of a child view is snapped to the parent RecyclerView.
 */
public enum SnapType {
    /**
     * Declaration order fixes ordinal values, so reordering changes ordinal() results.
     */
    START, END, CENTER, VISIBLE
}
