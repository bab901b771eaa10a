/*
 * Runs the background turn window end to end on a live app. With a route set and the guidance
 * status committed, show() adds the window to the window manager, and update() fills its two turn
 * texts from the turn symbol carried in a message's extras. Touches sent straight to the window's
 * view then exercise the drag and the tap. A drag saves the new horizontal place and starts
 * nothing; a short tap in place afterwards starts UIActivity.
 */
package com.melvotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * While guidance runs in the background, the floating turn window UIActivity keeps shows the
 * current and next turn from the guide's floating-draw message; a drag moves it and saves its
 * place, a tap brings UIActivity back.
 */
@RunWith(RobolectricTestRunner.class)
public class TbtMiniPopupTest {

    @After
    public void tearDown() {
        // The route core and the navigation status live in singletons, so clearing them here keeps
        // this test's guidance state from reaching later tests.
        DrivingRC.getInstance().applyRouteCore(null);
        NaviStatusManager.getInstance().reset();
    }

    @Test
    public void showsTurnsMovesAndTapsBackToApp() throws Exception {
        AppController app = AppProcess.running();
        DrivingRC.getInstance().applyRouteCore(new RouteCore());
        // The requested status takes effect only once committed, so both calls come before the
        // popup is built.
        NaviStatusManager.getInstance().setRequestedStatus(com.pritabex.melvotor.AppState.GUIDE);
        NaviStatusManager.getInstance().commitStatus();
        // Grants the overlay permission that adding a floating window needs.
        ShadowSettings.setCanDrawOverlays(true);

        TbtMiniPopup popup = new TbtMiniPopup(app);
        popup.show();
        View window = popup.getPopupLayout();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(window));

        TurnSymbol turn = new TurnSymbol();
        turn.setGCode(3);
        turn.setDist(987);
        turn.setNextGCode(4);
        turn.setNextDist(1234);
        MainMessage message = new MainMessage();
        message.extras = new Bundle();
        message.extras.putParcelable("turn", turn);
        popup.update(message);
        // A distance of 987 is expected as "980m" and 1234 as "1.2km": the first stays in metres,
        // the second shows in kilometres with one decimal.
        assertEquals("980m", popup.firstTurnText.getText().toString());
        assertEquals("1.2km", popup.secondTurnText.getText().toString());
        assertEquals(View.VISIBLE, window.getVisibility());

        touch(window, MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(window, MotionEvent.ACTION_MOVE, 160, 100, 50);
        touch(window, MotionEvent.ACTION_UP, 160, 100, 100);
        // The expected 60 equals the horizontal drag of 160 − 100 pixels; the vertical position
        // did not change.
        assertEquals(60, PreferenceManager2.getInstance().getInt("keyGuideBackgroundPopupX", 0));
        // A drag must not count as a tap, so no activity has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        touch(window, MotionEvent.ACTION_DOWN, 160, 100, 1000);
        touch(window, MotionEvent.ACTION_UP, 160, 100, 1100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // All events share down time 0 and only the event time moves (0, 50, 100, then 1000 and
        // 1100 ms), so the second pair reads as a 100 ms tap with no movement; recycling returns
        // the event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
