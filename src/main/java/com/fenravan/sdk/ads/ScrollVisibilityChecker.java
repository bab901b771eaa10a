/*
 * Tracks how much of an AdManView is on screen while the user scrolls and reports changes to a
 * ScrollCallback as hide, visible and percent events. startScrollCheck stores the view, runs a
 * first check and registers a ScrollCheckListener on the view's ViewTreeObserver, which then calls
 * checkVisibility on each scroll. stopScrollCheck clears isStart and detaches the listener. status
 * and lastPercent keep the last reported state between checks, so repeated scrolls do not resend
 * the same event. callback must be assigned before starting, because every reporting path calls it
 * without a null check.
 */
package com.fenravan.sdk.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velviria.common.Logger;
import com.velviria.man.view.AdManView;

public final class ScrollVisibilityChecker {
    public final Context context;
    public ScrollCallback callback;
    public AdManView checkView;
    public ViewTreeObserver viewTreeObserver;
    public ScrollCheckListener scrollListener;
    /**
     * Gates checkVisibility; while it is false, a check only logs.
     */
    public boolean isStart = false;
    /**
     * -1 means no percentage has been sent since the last hide, so the next visible check always
     * sends percent.
     */
    public int lastPercent = -1;
    /**
     * Holds "statusnone", "visible" or "hide". Starting at "statusnone" makes the first visible or
     * hide check report.
     */
    public String status = "statusnone";
    /**
     * While false, every check reports hide regardless of layout; startScrollCheck resets it to
     * true.
     */
    public boolean isVisibilityAllowed = true;

    public ScrollVisibilityChecker(Context context) {
        this.context = context;
        Logger.d("MraidScrollcheck init");
    }

    public final void checkVisibility() {

        AdManView view;
        View checkviewParent;
        boolean bAppVisibility = true;
        Rect rc;

        if(isStart) {

            // A background app or disallowed visibility takes this hide path. Unlike the
            // layout-based hide paths, it sends hide and percent(0) on every check, even when
            // already hidden.
            if(AdUtils.isAppInBackground(context, "1")) {
                bAppVisibility = false;
            }

            if(isVisibilityAllowed == false) {
                bAppVisibility = false;
            }

            if(bAppVisibility == false) {
                // hide() 호출
                Logger.trace("MraidScrollcheck ---> checkView no show");
                Logger.trace("MraidScrollcheck ---> HIDE");
                callback.hide();
                callback.percent(0);

                status = "hide";
                lastPercent = -1;

            } else {

                if(checkView != null) {
                    // Without a parent nothing is reported and status is kept.
                    if(checkView.getParent() != null) {

                        checkviewParent = (View) checkView.getParent();

                        rc = new Rect();
                        checkviewParent.getHitRect(rc);

                        // getLocalVisibleRect is false when no part of the view is on screen,
                        // which leads to the hide path at the end.
                        if(checkView.getLocalVisibleRect(rc)) {

                            // isShown also requires the view and all its ancestors to be VISIBLE
                            // and attached to a window.
                            if(checkView.isShown()) {

                                view = checkView;
                                Rect globalVisibleRect = new Rect();
                                view.getGlobalVisibleRect(globalVisibleRect);
                                // IN WINDOW
                                double iPx = globalVisibleRect.width() * globalVisibleRect.height();

                                // TOTAL
                                view = checkView;
                                // The visible share is the on-screen area over the full area,
                                // truncated to an int. A 200 by 100 view with a 200 by 50 visible
                                // rect gives 10000 / 20000, which is 50.
                                double tPx = view.getWidth() * view.getHeight();

                                // PER
                                int nPersent = (int) (100.0 * iPx / tPx);

                                Logger.trace("MraidScrollcheck -> SHOW!!! [ VIEW : " + iPx + " / TOTAL" + tPx + " ] / ( PER : " + nPersent + "% )");
                                Logger.trace("MraidScrollcheck status---> " + status);

                                // visible fires only on the change into "visible", carrying the
                                // percent at that moment, while percent below fires on every
                                // change of value.
                                if (nPersent >= 0) {
                                    if (!status.equals("visible")) {
                                        callback.visible(nPersent);
                                        status = "visible";
                                    }
                                } else {
                                    if (!status.equals("hide")) {
                                        callback.hide();
                                        callback.percent(0);

                                        status = "hide";
                                    }
                                }
                                if (lastPercent != nPersent) {
                                    callback.percent(nPersent);
                                }
                                lastPercent = nPersent;

                            } else {
                                Logger.trace("MraidScrollcheck ---> checkView no show");
                                if (!"hide".equals(status)) {
                                    Logger.trace("MraidScrollcheck ---> HIDE");
                                    callback.hide();
                                    callback.percent(0);
                                }
                                status = "hide";
                                lastPercent = -1;
                            }
                        } else {
                            if(!"hide".equals(status)) {
                                callback.hide();
                                callback.percent(0);
                            }

                            status = "hide";
                            lastPercent = -1;
                        }
                    } else {
                        Logger.trace("MraidScrollcheck ---> checkviewParent is null");
                    }

                } else {
                    Logger.trace("MraidScrollcheck ---> checkview is null");
                }
            }
        } else {
            Logger.trace("MraidScrollcheck ---> isStart is false");
        }
        return;
    }

    /**
     * A null view stops first while the old checkView is still set, so the listener comes off the
     * old view's observer. Otherwise the view is stored, visibility is re-allowed and a check runs
     * at once, giving the callback an initial state before any scroll.
     */
    public final void startScrollCheck(AdManView v) {
        Logger.d("MraidScrollcheck request");
        if(v == null) {
            stopScrollCheck();
        }
        checkView = v;
        isVisibilityAllowed = true;
        Logger.d("MraidScrollcheck check");
        if(checkView != null) {
            isStart = true;
            checkVisibility();
        } else {
            Logger.trace("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            stopScrollCheck();
        }

        // Registers only when no observer is held, so repeated starts do not add listeners.
        // stopScrollCheck clears the observer, which allows a new registration.
        if(viewTreeObserver == null && checkView != null) {
            Logger.d("MraidScrollcheck viewTreeObserver OnScrollChangedListener");
            viewTreeObserver = checkView.getViewTreeObserver();
            scrollListener = new ScrollCheckListener(this);
            viewTreeObserver.addOnScrollChangedListener(this.scrollListener);
        }
        return ;
    }

    /**
     * Reads the observer again from checkView instead of using the stored one, since a
     * ViewTreeObserver can stop being alive. With checkView null, only isStart changes, and
     * checkView itself is never cleared here.
     */
    public final void stopScrollCheck() {
        Logger.d("MraidScrollcheck stop");

        isStart = false;
        if(checkView != null) {
            viewTreeObserver = checkView.getViewTreeObserver();
            viewTreeObserver.removeOnScrollChangedListener(scrollListener);
            Logger.d("MraidScrollcheck viewTreeObserver removeOnScrollChangedListener");

            scrollListener = null;
            viewTreeObserver = null;
        }
    }
}
