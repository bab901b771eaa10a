package com.pritabex.melvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.car.app.testing.TestCarContext;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.pritabex.melvotor.start.AppProcess;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * While the car app's session runs (AirCarSession observes its lifecycle with AppController),
 * the phone shows AutoDummyActivity; its close button ends the car app, and when the session is
 * destroyed the phone relaunches UIActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDummyActivityTest {

    @After
    public void tearDown() {
        AppController.carContext = null;
    }

    @Test
    public void closeEndsCarAppAndRelaunchesUi() throws Exception {
        AppController app = AppProcess.running();
        // The car session's lifecycle, which AirCarSession has AppController observe.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner carSession = () -> lifecycle[0];
        LifecycleRegistry session = lifecycle[0] = new LifecycleRegistry(carSession);
        session.addObserver(app);
        session.setCurrentState(Lifecycle.State.CREATED);
        TestCarContext carContext = TestCarContext.createCarContext(app);
        AppController.carContext = carContext;

        AutoDummyActivity activity = Robolectric.buildActivity(AutoDummyActivity.class).setup().get();
        // The car app runs: the phone screen stays.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The button ignores taps within 500 ms of the clock's start (of boot, on a device).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_button).performClick();
        assertTrue(carContext.hasCalledFinishCarApp());

        session.setCurrentState(Lifecycle.State.DESTROYED);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(activity.isFinishing());
    }
}
