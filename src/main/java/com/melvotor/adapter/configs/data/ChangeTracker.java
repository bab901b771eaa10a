/*
 * Holds a current value and the one it replaced; setCurrent ignores a value equal to the current
 * one, and treats null on either side as a change.
 */
package com.melvotor.adapter.configs.data;

public class ChangeTracker<T> {
	public T previous;
	public T current;

	public ChangeTracker() {
	}

	public ChangeTracker(T value) {
		current = value;
	}

	public final boolean isSame(T oldItem, T newItem) {
		if (oldItem == null) {
			return false;
		}
		if (newItem == null) {
			return false;
		}
		return oldItem.equals(newItem);
	}

	public T getPrevious() {
		return previous;
	}

	public T getCurrent() {
		return current;
	}

	public void setCurrent(T value) {
		if (isSame(current, value))
			return;
		previous = current;
		current = value;
	}


}
