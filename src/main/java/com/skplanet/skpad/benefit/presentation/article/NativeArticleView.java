package com.skplanet.skpad.benefit.presentation.article;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.presentation.Launcher;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The row view of an article in an article list: it carries the session id and launcher the list
 * hands it, and the listeners told of the article's clicks and impressions.
 */
public class NativeArticleView extends FrameLayout {

    public interface OnNativeArticleEventListener {
        void onClicked(@NonNull NativeArticleView nativeArticleView, @NonNull NativeArticle article);

        void onImpressed(@NonNull NativeArticleView nativeArticleView, @NonNull NativeArticle article);
    }

    private final Set<OnNativeArticleEventListener> listeners = new CopyOnWriteArraySet<>();
    private String sessionId;
    private Launcher launcher;

    public NativeArticleView(@NonNull Context context) {
        super(context);
    }

    public NativeArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLauncher(@Nullable Launcher launcher) {
        this.launcher = launcher;
    }

    public void addOnNativeArticleEventListener(@NonNull OnNativeArticleEventListener listener) {
        listeners.add(listener);
    }
}
