/*
 * Interface through which the map and routing logic drives a screen without depending on a
 * concrete Activity. It combines Android context access (strings, resources, system services,
 * window manager, handler and UI-thread posting, activity starts) with map controls, route drawing
 * and summaries, and navigation start and stop. It also has status queries and dialog, toast and
 * progress helpers. MainMessage values reach the implementation through onAppMessage, showRoute
 * and showRouteDetail.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;

import com.melvotor.activities.map.adapter.MapSubLayer;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.route.RPoint;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.CustomSingleAgreementDlg;

public interface MapActivityView {

    void startActivityForResult(@RequiresPermission @Nullable Intent intent, int requestCode);

    /**
     * Declared non-null, so callers may post to it without a check; setHandler changes which
     * handler is returned.
     */
    @NotNull
    Handler getHandler();

    void setTagValue(@Nullable String key, @Nullable Object value);

    int matchMapRoute(@Nullable MapMatchResult routeResponse, @Nullable MapMatchRequest request);

    @NotNull
    String getString(@StringRes int resId);

    @NotNull
    ContextWrapper getContext();

    void showAddress(@Nullable String address);

    void setSearchEnabled(boolean enabled);

    /**
     * The return is nullable, so callers must handle a missing Resources object, as they must for
     * getActivity, getMapController, getWindowManager and getSystemService.
     */
    @Nullable
    Resources getResources();

    void showRouteError(@Nullable String guideSummary, @Nullable RPoint destination, @Nullable String extraInfo);

    void showRouteDetail(@Nullable MainMessage pending);

    @Nullable
    Object getSystemService(@NotNull String key);

    void closeMenu();

    void startNavigation();

    void stopNavigation();

    void refreshUi();

    void setScreenOn(boolean keepScreenOn);

    boolean isNavigating();

    boolean isLoading();

    @NotNull
    MapView2 getMapLayer();

    @Nullable
    MapSubLayer getMapController();

    void updateMapView();

    /**
     * Follows the Activity contract of running the action on the main thread, so background
     * callers route view changes through it.
     */
    void runOnUiThread(@NotNull Runnable action);

    void setMapEnabled(boolean isEnabled);

    void showRouteSummary();

    void hideRouteSummary();

    void dismissDialog();

    void clearGuidance();

    void resetSearch();

    void showNotice(@Nullable String title, int subLayer);

    void showMessage(@NotNull String message);

    void showNotification(@Nullable String title, @Nullable String message, int arg);

    boolean isRouteEqual(@NotNull MainMessage message);

    void setMapMode(int mode);

    @Nullable
    Activity getActivity();

    /**
     * The listener receives the dialog and two boolean flags and returns Unit; the result may be
     * null, so callers must check it before showing.
     */
    @Nullable
    Dialog createDialog(@Nullable Function3<? super CustomSingleAgreementDlg, ? super Boolean, ? super Boolean, Unit> listener);

    void showToast(@Nullable String message);

    void drawRoute(@Nullable RPoint from,
                   @Nullable RPoint to,
                   @Nullable List<RPoint> midPointList,
                   boolean isOptimalOption);

    /**
     * Declared to throw IOException, so callers must handle a failed load of the route numbered
     * routeNum.
     */
    boolean loadRouteData(int routeNum) throws IOException;

    void resetView();

    void showProgress();

    void hideProgress();

    void setTitle(@Nullable String s);

    void startActivity(@Nullable Intent intent);

    void openSettings();

    void setLayoutMode(int usedLayout);

    void setMapZoom(int mapLevel);

    void setRouteSelectable(boolean isSelectable);

    void restoreState(@NotNull Bundle bundle, int index);

    void setHandler(@NotNull Handler handler);

    @Nullable
    ActionDialog createButton(@NotNull ClickCallback exitCallback);

    void showPoiName(@Nullable String title);

    void hideKeyboard();

    boolean hasRoutePending();

    void showStepIndex(int index);

    boolean isGuidanceActive();

    void clearRoute();

    @Nullable
    WindowManager getWindowManager();

    void showTextAt(@Nullable String mTextAt, int speedDelay);

    void showRoute(@Nullable MainMessage message, boolean doService);

    void requestUpdate(int type, @Nullable Handler mapUpdaterHandler);

    void hideMenu();

    boolean isRouteValid();

    boolean isMapsReady();

    void dismissActiveDialog();

    void onAppMessage(@NotNull MainMessage message);

    void showLogDriveDialog();

    void showCancelRouteDialog();
}
