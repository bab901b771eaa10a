/*
 * Process-wide registry that groups NativeArticle objects by article id through weak references,
 * so iterateArticles can run an action on every live copy. Entries whose object was
 * garbage-collected are dropped while iterating. All access is synchronized on the pool.
 */
package com.skplanet.skpad.benefit.presentation.article;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks live NativeArticle objects by article id (weak references), so a reward reaches every copy
 * of an article on screen.
 */
public class NativeArticlePool {

    public interface Action {
        void onItem(NativeArticle item);
    }

    private static NativeArticlePool instance;

    private final Map<Integer, List<WeakReference<NativeArticle>>> pools = new HashMap<>();

    public static synchronized NativeArticlePool getInstance() {
        if (instance == null) {
            instance = new NativeArticlePool();
        }
        return instance;
    }

    public synchronized void add(@NonNull NativeArticle article) {
        List<WeakReference<NativeArticle>> list = pools.get(article.getId());
        if (list == null) {
            list = new ArrayList<>();
            pools.put(article.getId(), list);
        }
        // Adding the same object twice stores two references, and iterateArticles then runs the
        // action on it twice.
        list.add(new WeakReference<>(article));
    }

    public synchronized void iterateArticles(int articleId, @NonNull Action action) {
        List<WeakReference<NativeArticle>> list = pools.get(articleId);
        if (list == null) {
            return;
        }
        // Iterates over a copy so cleared references can be removed from the real list without a
        // ConcurrentModificationException. The action runs while the pool's lock is held.
        for (WeakReference<NativeArticle> ref : new ArrayList<>(list)) {
            NativeArticle item = ref.get();
            if (item == null) {
                list.remove(ref);
            } else {
                action.onItem(item);
            }
        }
    }
}
