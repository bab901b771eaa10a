/*
 * A Kotlin one-argument function that casts its argument to View and returns the result of
 * AdvertisementLayer.consumeClickView. The int constructor ignores its argument.
 */
package com.melvotor.activities.map.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewToAdvertisementMapper
implements Function1 {
    public ViewToAdvertisementMapper() {
    }

    @Override
    public final Object invoke(Object object) {
        return AdvertisementLayer.consumeClickView((View)object);
    }

    public ViewToAdvertisementMapper(int i) {
    }
}
