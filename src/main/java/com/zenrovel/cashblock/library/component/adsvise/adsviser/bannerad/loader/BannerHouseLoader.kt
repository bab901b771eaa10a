/*
 * requestLoad builds the image view and starts a Glide load. The load's listener then reports
 * either onLoaded with the view or onFailed. onDestroy sets a flag that silences those late
 * reports and releases the view.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize

/**
 * The house ad: the image is loaded into a banner view, and a tap opens the landing page in the
 * browser. An image that can't be loaded counts as no ad.
 */
internal class BannerHouseLoader(
    private val context: Context,
    unitSize: BannerUnitSize,
    private val imageURL: String,
    private val landingURL: String,
    private val callback: BannerLoaderCallback
) : BannerLoaderBase(loaderName = "BannerHouseLoader", bannerUnitSize = unitSize) {

    private var imageView: ImageView? = null
    /**
     * Checked in both Glide callbacks, so nothing is reported to callback once onDestroy has run.
     */
    private var destroyed = false

    override fun requestLoad() {
        // With no image there is no house ad, so NO_FILL is reported at once and no view or load
        // is made.
        if (imageURL.isEmpty()) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.NO_FILL, AdsviserNetworkUnit.HOUSE))
            return
        }
        val houseView = ImageView(context).also { view ->
            view.adjustViewBounds = true
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            // onClicked fires on every tap, even when landingURL is empty and no page opens.
            view.setOnClickListener {
                if (landingURL.isNotEmpty()) {
                    // FLAG_ACTIVITY_NEW_TASK lets the browser start even when context is not an
                    // Activity.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landingURL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                callback.onClicked()
            }
        }
        imageView = houseView
        Glide.with(context).load(imageURL).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                if (!destroyed) {
                    callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.NO_FILL, AdsviserNetworkUnit.HOUSE))
                }
                // Returning false lets Glide go on with its own handling of the failed target.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (!destroyed) {
                    // houseView is handed over as soon as the image is ready. Returning false
                    // below lets Glide then set the drawable into it.
                    callback.onLoaded(houseView, AdsviserNetworkUnit.HOUSE)
                }
                return false
            }
        }).into(houseView)
    }

    override fun onDestroy() {
        destroyed = true
        // Dropping the click listener means a tap after destruction no longer opens the page or
        // reports a click.
        imageView?.setOnClickListener(null)
        imageView = null
    }
}
