/*
 * Turns any stream failure from an article fetch into an AdError wrapping the throwable and passes
 * it to the listener; it never changes the loader's paging state.
 */
package com.skplanet.skpad.benefit.core.article;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.core.ad.AdError;

import io.reactivex.functions.Consumer;

public class ErrorHandler implements Consumer<Throwable> {

    public final ArticlesLoader articlesLoader;

    public final ArticlesLoader.OnArticlesLoadedListener listener;

    public ErrorHandler(ArticlesLoader articlesLoader, ArticlesLoader.OnArticlesLoadedListener listener) {
        this.articlesLoader = articlesLoader;
        this.listener = listener;
    }

    @Override
    public void accept(Throwable ex) {
        if (SKPAdLog.isEnabled()) {
            SKPAdLog.d(ArticlesLoader.LOG_TAG, "createThrowableHandler() !! Failed to download ads", ex);
        }

        // Paging fields stay as they were, so a follow-up load retries the same page.
        listener.onError(new AdError(ex));
    }

}
