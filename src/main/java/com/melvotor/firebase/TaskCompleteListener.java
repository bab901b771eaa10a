/*
 * Forwards each completed Play services task to FcmTokenManager.handleTokenTask; neither
 * constructor stores any state, so every instance behaves the same.
 */
package com.melvotor.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
	public TaskCompleteListener() {
	}

	@Override
	public final void onComplete(Task task) {
		FcmTokenManager.handleTokenTask(task);
	}

	// Alternate constructor; the argument is not used.
	public TaskCompleteListener(int variant) {
	}
}
