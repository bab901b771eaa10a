/*
 * Holds an active flag, index and state; the constructor calls reset, so each new status starts
 * inactive with state -1 and index 0.
 */
package com.melvotor.adapter.toll;

public class TollStatus {
	public boolean active;
	public int index;
	public int state;

	public TollStatus() {
		reset();
	}

	public void reset() {
		this.state = -1;
		this.index = 0;
		this.active = false;
	}

	public boolean isActive() {
		return active;
	}

	public int getIndex() {
		return index;
	}

	public int getState() {
		return state;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setState(int state) {
		this.state = state;
	}

}
