/*
 * Callbacks the point list adapter raises: clicks, check toggles, detail intents.
 */
package com.melvotor.activities.timeprediction;

import android.content.Intent;

public interface RoutePointEventListener {

	void onItemClick(int index);

	void onCheckChanged(boolean checked);

	void onDetailIntent(Intent intent);

	void onDataChanged();
}
