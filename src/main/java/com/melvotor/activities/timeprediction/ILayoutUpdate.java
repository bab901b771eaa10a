/*
 * Callbacks through which the point list reports check changes, popup requests and route starts to
 * its host.
 */
package com.melvotor.activities.timeprediction;

import android.content.Intent;

public interface ILayoutUpdate
{
	public void updateCnt(boolean isChecked);
	public void deleteItem();
	public void showPopUP(int index);
	public void routeSetting(Intent intent);
}
