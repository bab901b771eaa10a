/*
 * Task with a fixed priority whose natural order puts higher priorities first: priority 5 against
 * 3 compares as -1, so 5 sorts ahead in a priority queue.
 */
package com.melvotor.network.module;

public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable>{

	private		int		m_nPriority;
	
	public		PriorityRunnable(int nPriority) {
		m_nPriority = nPriority;
	}
	
	public int getPriority() {
		return m_nPriority;
	}
	
	public int compareTo(PriorityRunnable another) {
		int nRes = 0;
		int nAnotherPriority = another.getPriority();
		if(m_nPriority > nAnotherPriority) {
			nRes = -1;
		} else if (m_nPriority < nAnotherPriority) {
			nRes = 1;
		}
		return nRes;
	}
}
