/*
 * Image loader: the context constructor builds its adapter with UilAdapterFactory, and the other
 * constructor accepts any adapter.
 */
package com.skplanet.skpad.benefit.presentation

import android.content.Context

import com.skplanet.imageloader.ImageLoader
import com.skplanet.imageloader.ImageLoaderAdapter
import com.skplanet.imageloader.adapter.uil.UilAdapterFactory

internal class SKPAdImageLoader : ImageLoader {

    constructor(adapter: ImageLoaderAdapter) : super(adapter)

    constructor(context: Context) : this(UilAdapterFactory(context).create())

}
