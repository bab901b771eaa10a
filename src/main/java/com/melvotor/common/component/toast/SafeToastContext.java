/*
 * Wraps a base context for one toast. Its application context is replaced with a new
 * SafeApplicationContext, built from this wrapper and the base's real application context, on each
 * call. The toast and an optional bad token listener are stored here. Outside code reads them
 * through the static accessors.
 */
package com.melvotor.common.component.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import unnamed.SafeApplicationContext;

public class SafeToastContext extends ContextWrapper {

	private BadTokenListener badTokenListener;
	private Toast toast;

	public static BadTokenListener getBadTokenListener(SafeToastContext context) {
		return context.badTokenListener;
	}

	public static Toast getToast(SafeToastContext context) {
		return context.toast;
	}

	public SafeToastContext(Context base, Toast toast) {
		super(base);
		this.toast = toast;
	}

	@Override
	public Context getApplicationContext() {
		return new SafeApplicationContext(this, super.getBaseContext().getApplicationContext());
	}

	public void setBadTokenListener(BadTokenListener badTokenListener) {
		this.badTokenListener = badTokenListener;
	}

}
