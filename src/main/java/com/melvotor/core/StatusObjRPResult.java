package com.melvotor.core;

/**
 * 경로계산 결과 상태
 */
public class StatusObjRPResult extends BaseStatusObjRP {
	/**
	 * This state does no work on its ticks.
	 */
	@Override
	public void run() {
	}
}
