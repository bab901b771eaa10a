/*
 * A click listener that finishes the Activity it was built with on any click, whatever view was
 * clicked.
 */
package com.melvotor.adapter.advertisement;

import android.app.Activity;
import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {

	public final Activity activity;

	public FinishOnClickListener(Activity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.finish();
	}
}
