/*
 * Loads the airmaps native library when the class initializes; init and get are native.
 */
package com.pritabex.melvotor.map;

import com.pritabex.melvotor.map.tiledraw.BGData;

public class Smdc {
	static {
		System.loadLibrary("airmaps");
	}

	public native void init(String url, String www);

	public native BGData get(); // 배경이미지를 가져온다.
}
