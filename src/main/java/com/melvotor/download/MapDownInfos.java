/*
 * Keeps one process-wide ResMapDownInfo in a lazily created singleton; double-checked locking on
 * the volatile instance creates it once.
 */
package com.melvotor.download;

import com.melvotor.download.data.ResMapDownInfo;

public class MapDownInfos {

	private static volatile MapDownInfos instance = null;
	public static MapDownInfos getInstance() {
		if (instance == null) {
			synchronized (MapDownInfos.class) {
				if (instance == null) {
					instance = new MapDownInfos();
				}
			}
		}

		return instance;
	}

	/**
	 * Stays null until setmResMapDownInfo runs, and is read and written without locking.
	 */
	private ResMapDownInfo mapDownInfo = null;

	public ResMapDownInfo getMapDownInfo() {
		return mapDownInfo;
	}
	public void setmResMapDownInfo(ResMapDownInfo mapDownInfo) {
		this.mapDownInfo = mapDownInfo;
	}

}
