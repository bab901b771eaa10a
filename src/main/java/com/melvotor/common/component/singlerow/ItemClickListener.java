/*
 * Callback the recycler adapter invokes with the clicked row view.
 */
package com.melvotor.common.component.singlerow;

import android.view.View;

public interface ItemClickListener {

  void onRecyclerViewItemClick(View v);
}
