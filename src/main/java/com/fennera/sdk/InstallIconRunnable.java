/*
 * Runs once the bacon icon is in its view. An image whose palette result equals the white value is
 * reported as "No Image". Otherwise, and only while the host activity is visible, it shows the
 * dialog and records the site name and URL in BaconDB.
 */
package com.fennera.sdk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.fennera.db.BaconDB;

class InstallIconRunnable implements Runnable {
    private final ImageLoadListener listener;

    public InstallIconRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 흰색(0xFFFFFF) 이미지만 받은 경우 이미지 없음으로 처리
        if (listener.imageView.getDrawable() instanceof BitmapDrawable
                && CommonUtils.setPalette(((BitmapDrawable) listener.imageView.getDrawable()).getBitmap()) == 0xFFFFFF) {
            if (InterstitialDialog.getAdCallback(listener.owner) != null && !listener.owner.dismissed) {
                listener.owner.setDismissed(true);
                listener.owner.adCallback.onLoadedAdInfo(false, "No Image");
            }
            return;
        }

        Context context = InterstitialDialog.getContext(listener.owner);
        // With the activity hidden, nothing is shown, recorded or reported, and the dialog stays
        // hidden.
        if (!CommonUtils.isActivityVisible(context)) return;

        InterstitialDialog.showDialogForIcon(listener.owner);
        new BaconDB(listener.owner.context).insertInstallIcon(listener.siteName, listener.siteUrl);
    }
}
