/*
 * Callback through which list rows report a tap with their adapter position.
 */
package com.melvotor.adapter.ai.list;

public interface AIItemClickListener {

    void onRecyclerViewItemClick(final int position);

}
