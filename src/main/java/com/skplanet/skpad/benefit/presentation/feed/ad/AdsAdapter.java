/*
 * Holds a list of native ads and binds each one to a NativeAdView item, pushing the shared session
 * id and launcher onto every view as it is bound. setAds replaces the list and refreshes every
 * row, while the other setters only reach views bound after the call. Subclasses create the view
 * holders and may override the ad-level onBindViewHolder, which must call through so the session
 * id and launcher get set.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for native ad lists, the ad twin of ArticlesAdapter. Every item view must be a
 * NativeAdView, because binding casts itemView to that type.
 */
public abstract class AdsAdapter<T extends AdsAdapter.NativeAdViewHolder> extends RecyclerView.Adapter<T> {
    public List<NativeAd> ads = new ArrayList<>();
    public String sessionId = null;
    public Launcher launcher = null;
    private NativeAdView.OnNativeAdEventListener onNativeAdEventListener = null;

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setAds(@NonNull List<NativeAd> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    public final void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setOnNativeAdEventListener(NativeAdView.OnNativeAdEventListener listener) {
        this.onNativeAdEventListener = listener;
    }

    @CallSuper
    public void onBindViewHolder(NativeAdViewHolder holder, NativeAd nativeAd) {
        ((NativeAdView) holder.itemView).setSessionId(sessionId);
        ((NativeAdView) holder.itemView).setLauncher(launcher);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Binding goes through the ad-level overload first, so subclass binding runs before the
        // listener is attached; a position outside the list throws from ads.get.
        onBindViewHolder(holder, ads.get(position));
        if (onNativeAdEventListener != null) {
            ((NativeAdView) holder.itemView).addOnNativeAdEventListener(onNativeAdEventListener);
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(NativeAdView view) {
            super(view);
        }
    }
}
