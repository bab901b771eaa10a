/*
 * Receives the adapter position of a tapped row, as reported by ActionViewHolder.
 */
package com.melvotor.adapter.ai.list;

public interface ItemClickListener {
    void onItemClick(int index);
}
