/*
 * RecyclerView adapter base that shows NativeArticle items in NativeArticleView rows. Binding by
 * position looks up the article and runs the overridable article overload, whose base part copies
 * the session id and launcher into the row. The adapter then registers itself for that row's click
 * and impression events, and subclasses react by overriding those hooks.
 */
package com.skplanet.skpad.benefit.presentation.feed.article;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.article.NativeArticle;
import com.skplanet.skpad.benefit.presentation.article.NativeArticleView;

import java.util.ArrayList;
import java.util.List;

public abstract class ArticlesAdapter<T extends ArticlesAdapter.ArticleViewHolder> extends RecyclerView.Adapter<T> implements NativeArticleView.OnNativeArticleEventListener {
    public List<NativeArticle> articles = new ArrayList<>();
    public String sessionId = null;
    public Launcher launcher = null;

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setArticles(@NonNull List<NativeArticle> articles) {
        // Stores the caller's list itself, not a copy, and redraws every row because no item-level
        // change is reported.
        this.articles = articles;
        notifyDataSetChanged();
    }

    public final void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Overrides must call super so each row keeps the current session id and launcher.
     */
    @CallSuper
    public void onBindViewHolder(ArticleViewHolder holder, NativeArticle article) {
        ((NativeArticleView)holder.itemView).setSessionId(sessionId);
        ((NativeArticleView)holder.itemView).setLauncher(launcher);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        onBindViewHolder(holder, articles.get(position));
        ((NativeArticleView)holder.itemView).addOnNativeArticleEventListener(this);
    }

    @CallSuper
    @Override
    public void onClicked(@NonNull NativeArticleView nativeArticleView, @NonNull NativeArticle article) {}


    @CallSuper
    @Override
    public void onImpressed(@NonNull NativeArticleView nativeArticleView, @NonNull NativeArticle article) {}

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ArticleViewHolder(NativeArticleView view) {
            super(view);
        }
    }
}
