package com.pritabex.melvotor.map;

public final class R {
	private R() {
	}
}
