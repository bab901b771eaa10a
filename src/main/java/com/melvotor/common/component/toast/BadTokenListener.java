/*
 * Callback given the toast when a bad token error is caught.
 */
package com.melvotor.common.component.toast;

import android.widget.Toast;

public interface BadTokenListener {
	public void onBadTokenCaught(Toast toast);
}
