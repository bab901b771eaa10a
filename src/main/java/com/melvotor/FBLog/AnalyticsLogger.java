/*
 * Collects analytics events as text in one process-wide queue and writes them to the Android debug
 * log when flushed. Each log method builds an event name and passes it to logEvent, which appends
 * it under the instance lock. StampTracker's methods reach the same queue through getInstance, so
 * their events fall in call order with the rest. sendPending writes nothing until start has been
 * called, while flush writes and empties the queue whether or not start was called.
 */
package com.melvotor.FBLog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melvotor.adapter.driving.DrivingRC;

import java.util.ArrayList;

/**
 * Stand-in for the Firebase Analytics sink: the app's events are kept in order and written to the
 * Android log when flushed. Firebase Analytics itself is not served from Maven Central here.
 */
public class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    private static AnalyticsLogger instance = null;
    private static StampTracker tracker = null;

    private Context context;
    private boolean started = false;
    /**
     * Events waiting to be written, in the order they were logged; guarded by the instance monitor
     * because logEvent, sendPending and flush are all synchronized.
     */
    private final ArrayList<String> pending = new ArrayList<>();

    /**
     * Creates the one logger on first use; locking on the class keeps two threads calling it at
     * once from making two instances.
     */
    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public static synchronized StampTracker getTracker() {
        if (tracker == null) {
            tracker = new StampTracker();
        }
        return tracker;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so holding it does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void setUserProperties(Context context) {
        logEvent("user_properties");
    }

    public void trackActivity(Activity activity) {
        // The event name is screen_ plus the activity's simple class name, e.g.
        // screen_ActyChatGpt.
        logEvent("screen_" + activity.getClass().getSimpleName());
    }

    public void logAppStart(Activity activity) {
        logEvent("app_start");
    }

    public void logServiceGate() {
        logEvent("service_gate");
    }

    public void logRequest(String url, String param) {
        // The event text is "request " followed by the url.
        logEvent("request " + url);
    }

    public void logRoute(DrivingRC drivingRC) {
        logEvent("route");
    }

    public void logDrivingRoute(DrivingRC drivingRC) {
        logEvent("driving_route");
    }

    public void logCouponPurchase(String productName) {
        logEvent("coupon_purchase " + productName);
    }

    public synchronized void logEvent(String event) {
        pending.add(event);
    }

    public synchronized void sendPending() {
        // Before start the queue keeps growing; events are held here, not dropped.
        if (!started) {
            return;
        }
        flush();
    }

    public synchronized void flush() {
        // This runs inside the synchronized method, so no event added by another thread can slip
        // in between the loop and clear and be lost.
        for (String event : pending) {
            Log.d(TAG, event);
        }
        pending.clear();
    }

    /**
     * ORDA stamp button impressions and clicks.
     */
    public static class StampTracker {
        public void logExistStampShown() {
            getInstance().logEvent("orda_exist_stamp_shown");
        }

        public void logExistStampClick() {
            getInstance().logEvent("orda_exist_stamp_click");
        }

        public void logNoStampShown() {
            getInstance().logEvent("orda_no_stamp_shown");
        }

        public void logNoStampClick() {
            getInstance().logEvent("orda_no_stamp_click");
        }
    }
}
