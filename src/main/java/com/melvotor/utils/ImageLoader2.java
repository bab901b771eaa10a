/*
 * Fetches images over HTTP with a new DefaultHttpClient per request, caches decoded Drawables by
 * URL in a synchronized map, and posts results to an ImageView from a background thread through a
 * Handler. loadDrawable checks the cache first, so setImageFromUrl goes to the network only for
 * URLs not yet cached.
 */
package com.melvotor.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader2 {
	public final Map<String, Drawable> drawableCache = Collections
			.synchronizedMap(new HashMap<String, Drawable>());

	public final InputStream openUrlStream(String url) throws IOException {
		final DefaultHttpClient client = new DefaultHttpClient();
		// The wrapper's close also shuts down the client's connection manager, so callers must
		// close the stream to release the connection.
		return new FilterInputStream(client.execute(new HttpGet(url)).getEntity()
				.getContent()) {
			@Override
			public void close() throws IOException {
				try {
					super.close();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		};
	}

	public Drawable loadDrawable(final String url) {
		if (drawableCache.containsKey(url)) {
			return drawableCache.get(url);
		}

		InputStream stream = null;
		try {
			stream = openUrlStream(url);
			final Drawable drawable = Drawable.createFromStream(
					stream, "src");
			// Only successful decodes are cached, so a URL that fails is fetched again on every
			// call.
			if (drawable != null) {
				drawableCache.put(url, drawable);
			}

			return drawable;
		} catch (IOException e) {
			return null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void setImageFromUrl(String url, final ImageView imageView) {
		if (drawableCache.containsKey(url)) {
			// A cached image is shown at once; the thread below still runs, but loadDrawable then
			// returns the same cached Drawable.
			imageView.setImageDrawable(drawableCache.get(url));
		}

		// new Handler() binds to the calling thread's Looper, so the caller must be on a thread
		// that has one, such as the UI thread; a null Drawable from a failed load clears the view.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageView.setImageDrawable((Drawable) message.obj);
			}
		};

		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadDrawable(url);
				Message message = handler.obtainMessage(1, drawable);
				handler.sendMessage(message);
			}
		}.start();
	}
}
