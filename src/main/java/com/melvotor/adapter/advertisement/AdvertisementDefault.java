/*
 * Exposes one shared instance in DEFAULT_INSTANCE. Both constructors are empty, and the int
 * argument is ignored.
 */
package com.melvotor.adapter.advertisement;

public final class AdvertisementDefault {

	@org.jetbrains.annotations.NotNull
	public static final AdvertisementDefault DEFAULT_INSTANCE = new AdvertisementDefault(0);

	public AdvertisementDefault() {
	}

	public AdvertisementDefault(int i) {
	}

}
