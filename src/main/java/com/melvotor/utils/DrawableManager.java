/*
 * Downloads images over HTTP into Drawables and keeps each decoded result in an in-memory map
 * keyed by URL, so later requests for the same URL skip the network. fetchDrawable works
 * synchronously. fetchDrawableOnThread passes the URL, this manager and a view callback to a
 * separate download thread.
 */
package com.melvotor.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.DrawableDownloadThread;
import unnamed.DrawableViewCallback;

/**
 * Drawable을 관리하기 위한 Manager 클래스
 * URL로 부터 Drawable을 획득하여 반환하도록 한다.
 */
public class DrawableManager {
    /**
     * Has no size limit, and only successful decodes are stored.
     */
    protected final Map<String, Drawable> drawableMap = new HashMap<String, Drawable>();

    public Drawable fetchDrawable(String urlString) {
        if (drawableMap.containsKey(urlString)) {
            return drawableMap.get(urlString);
        }

        // A new client is made on every cache miss. The outer finally shuts its connection manager
        // down whether the request succeeded or failed.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            HttpEntity httpEntity = response.getEntity();
            InputStream is = httpEntity.getContent();
            try {
                Drawable drawable = Drawable.createFromStream(is, "src");
                // A null decode is not cached, so the next call for that URL tries the network
                // again.
                if (drawable != null)
                    drawableMap.put(urlString, drawable);

                return drawable;
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public void fetchDrawableOnThread(String urlString, ImageView imageView) {
        if (drawableMap.containsKey(urlString)) {
            imageView.setImageDrawable(drawableMap.get(urlString));
        }

        // The callback gets this manager and the view. The thread is started at once and the
        // method returns without waiting.
        final DrawableViewCallback handler = new DrawableViewCallback(this, imageView);

        DrawableDownloadThread downloadThread =
                new DrawableDownloadThread(this, urlString, handler);
        downloadThread.start();
    }
}
