package com.melvotor.adapter.roadevent;

import kotlin.jvm.functions.Function0;

public final class RoadEventProvider implements Function0 {
	@Override
	public final Object invoke() {
		// Nothing is kept here. Every invoke calls RoadEventCache.createCache() again.
		return RoadEventCache.createCache();
	}
}
