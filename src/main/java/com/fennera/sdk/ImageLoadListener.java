/*
 * Glide listener for the icon image that showAd loads for bacon data while the dialog is hidden. A
 * ready image hands over to InstallIconRunnable, which decides whether to show the dialog. A
 * failed load reports "No Image" once, dismisses the dialog and, when fromBacon is set, still
 * records the site in BaconDB.
 */
package com.fennera.sdk;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennera.db.BaconDB;

class ImageLoadListener implements RequestListener<Drawable> {
    final InterstitialDialog owner;
    final boolean fromBacon;
    final String siteName;
    final String siteUrl;
    final ImageView imageView;

    public ImageLoadListener(InterstitialDialog owner, boolean fromBacon, String siteName, String siteUrl, ImageView imageView) {
        this.owner = owner;
        this.fromBacon = fromBacon;
        this.siteName = siteName;
        this.siteUrl = siteUrl;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Posting runs the check after this method has returned false and Glide has set the
            // drawable into imageView, which InstallIconRunnable reads.
            new Handler().post(new InstallIconRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (InterstitialDialog.getAdCallback(owner) != null && !owner.dismissed) {
                owner.setDismissed(true);
                owner.adCallback.onLoadedAdInfo(false, "No Image");
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (InterstitialDialog.getAdCallback(owner) != null && !owner.dismissed) {
            owner.setDismissed(true);
            owner.adCallback.onLoadedAdInfo(false, "No Image");
        }
        owner.dismiss();

        // The site name and URL are stored even though no icon loaded, the same record
        // InstallIconRunnable writes after it shows an icon.
        if (fromBacon)
            new BaconDB(owner.context).insertInstallIcon(siteName, siteUrl);
        return false;
    }
}
