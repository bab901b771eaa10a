/*
 * Declares the contract for a map sub-layer that attaches to the main map layout. It covers route
 * and layout-mode control, visibility and padding, message handling, and pause, resume and destroy
 * hooks, and exposes its View and a MainLayerVisibilityControl handler. Implementations receive
 * their activity view and hosting MapLayer through initialize.
 */
package com.melvotor.activities.map.adapter;

import android.os.Message;
import android.view.View;

import com.melvotor.activities.map.adapter.views.MapEvent;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.TWMapConstraintLayout;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerVisibilityControl;
import com.pritabex.melvotor.MapActivityView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapSubLayer {
    /**
     * Both obj and the callback may be null; the callback takes an Integer argument and returns
     * Unit.
     */
    void attachLayer(@NotNull TWMapConstraintLayout mainLayout, @NotNull MapEvent mapEvent, @Nullable Object obj, @Nullable Function1<? super Integer, Unit> callback);
    void clearRoute();
    int[] getRemainTime();
    int getLayoutMode();
    void setRouteMenuVisible(boolean visible);
    void setLayoutMode(int layoutMode);
    void reset();
    MainLayerVisibilityControl getTwMapMainEventHandler();
    void setTwMapMainEventHandler(MainLayerVisibilityControl handler);
    void updateLayout();
    /**
     * Takes a base height and an expanded flag and returns an int height.
     */
    int computeRouteHeight(int height, boolean expanded);
    void onLayoutModeChanged(int layoutMode);
    void handleMessage2(Message message);
    void onPause();
    void onResume();
    boolean isExpanded();
    int getBottomHeight();
    void refresh();
    void hide();
    int getVisibility();
    void setVisibility(int visibility);
    View getView();
    void show2();
    void onDestroy();
    void setBottomPadding(int padding);

    /**
     * Supplies the activity view and the MapLayer this sub-layer belongs to.
     */
    void initialize(MapActivityView mainActivity, MapLayer mapLayer);
}
