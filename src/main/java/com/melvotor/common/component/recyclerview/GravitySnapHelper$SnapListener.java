package com.melvotor.common.component.recyclerview;

/**
 * A null listener is allowed; the shorter constructors pass null.
 */
public interface GravitySnapHelper$SnapListener {
        /**
         * Gets fired when a view in the RecyclerView is snapped to {@code position}.
         */
        void onSnap(int position);
    }
