/*
 * Callback that receives the clicked view of a recycler list row.
 */
package com.melvotor.common.component.singlerow;

import android.view.View;

public interface IRecyclerView {
	void onRecyclerViewItemClick(View v);
}
