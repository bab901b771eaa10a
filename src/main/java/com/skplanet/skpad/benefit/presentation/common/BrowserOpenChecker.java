/*
 * Watches the shared SKPAdBrowser for three seconds after a landing starts and, if no browser-open
 * event arrives in that window, unregisters the caller's browser listener. An internal listener
 * added to the browser records the opening and removes itself on close. A delayed task on the
 * handler ends the check by removing that internal listener.
 */
package com.skplanet.skpad.benefit.presentation.common;

import android.content.Context;
import android.os.Handler;

import com.skplanet.skpad.browser.SKPAdBrowser;

public class BrowserOpenChecker {
    private Context context;
    private SKPAdBrowser.OnBrowserEventListener listener;
    private boolean browserOpened;

    /**
     * Created without a Looper argument, so the checker must be built on a thread that has one;
     * the delayed task runs on that thread.
     */
    private final Handler handler = new Handler();

    public BrowserOpenChecker(Context context) {
        this.context = context;
        browserOpened = false;
    }

    /**
     * The parameter is the caller's listener, separate from the internal listener field. At
     * timeout it is removed only if the flag is still false, which is also true when the browser
     * already closed, because closing resets the flag.
     */
    public void startBrowserOpenCheck(final SKPAdBrowser.OnBrowserEventListener listener) {
        attachListener();

        // Stop listening once this time has expired.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!browserOpened) SKPAdBrowser.getInstance(context).removeBrowserEventListener(listener);

                detachListener();
            }
        }, 3_000L);
    }

    private void attachListener() {
        if (listener == null) {
            listener = new SKPAdBrowser.OnBrowserEventListener() {
                @Override
                public void onBrowserOpened() {
                    browserOpened = true;
                }

                @Override
                public void onBrowserClosed() {
                    detachListener();
                }
            };
            SKPAdBrowser.getInstance(context).addBrowserEventListener(listener);
        }
    }

    private void detachListener() {
        if (listener != null) {
            SKPAdBrowser.getInstance(context).removeBrowserEventListener(listener);
            listener = null;
        }

        browserOpened = false;
    }
}
