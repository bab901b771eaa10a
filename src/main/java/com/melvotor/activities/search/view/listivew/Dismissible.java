/*
 * Declares dismiss and show calls for views that hide and reappear.
 */
package com.melvotor.activities.search.view.listivew;

public interface Dismissible {

	public abstract void dismiss();

	public abstract void show();

}
