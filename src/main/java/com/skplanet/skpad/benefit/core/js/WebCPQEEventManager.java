/*
 * Relays CPQE results over the app-wide RxBus. publishEvent tags a caller-supplied map with a
 * Result and posts it as a WebCPQEEvent. Each registered OnCPQEEventListener receives the event
 * through its own subscription. Subscriptions are kept in disposableMap, keyed by listener, so
 * registering the same listener again or unregistering it disposes the earlier subscription.
 */
package com.skplanet.skpad.benefit.core.js;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;

import java.util.HashMap;
import java.util.Map;

public class WebCPQEEventManager {

    /**
     * Keyed by listener instance. OnCPQEEventListener does not override equals or hashCode, so
     * each object gets its own entry and stays referenced here until it is unregistered.
     */
    public static HashMap<Object, Disposable> disposableMap = new HashMap<Object, Disposable>();


    /**
     * Writes the Result into the caller's map in place. The conversion and postback URLs that
     * listeners read must already be in that map under their EXTRA keys.
     */
    public static void publishEvent(Result result, @NonNull Map<String, Object> eventMap) {
        eventMap.put("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CPQE_EVENT", result);
        RxBus.INSTANCE.publish(new WebCPQEEvent(eventMap));
    }


    public static void registerEventListener(final OnCPQEEventListener listener) {
        // Disposing any previous subscription first keeps one listener from being called twice for
        // the same event.
        unregisterBrowserEventListener(listener);
        SKPAdLog.d("WebCPQEEventManager", "registerEventListener() called");
        Disposable disposable = RxBus.INSTANCE.register(WebCPQEEvent.class)
                .subscribe(new Consumer<WebCPQEEvent>() {
                    @Override
                    public void accept(WebCPQEEvent eventMap) throws Exception {
                        Result result = (Result) eventMap.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CPQE_EVENT");
                        // Events posted without a Result entry are ignored, so neither callback
                        // fires.
                        if (result == null) {
                            return;
                        }
                        final String conversionUrl = (String) eventMap.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CONVERSION_URL");
                        final String pbUrl = (String) eventMap.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_PB_URL");
                        SKPAdLog.d("WebCPQEEventManager", "registerEventListener:accept() called! conversionUrl+" + conversionUrl + " ,pbUrl:" + pbUrl);
                        // Only SUCCESS reaches onSuccess, and FAILED goes to onFailed. The URLs
                        // are null if the publisher left them out of the map.
                        if (result == Result.SUCCESS) {
                            listener.onSuccess(conversionUrl, pbUrl);
                        } else {
                            listener.onFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SKPAdLog.e("WebCPQEEventManager", throwable);
                    }
                });

        disposableMap.put(listener, disposable);
    }

    public static void unregisterBrowserEventListener(OnCPQEEventListener listener) {
        SKPAdLog.d("WebCPQEEventManager", "unregisterBrowserEventListener() called");
        if (disposableMap.containsKey(listener)) {
            disposableMap.get(listener).dispose();
            SKPAdLog.d("WebCPQEEventManager", "unregisterBrowserEventListener() disposableMap.get(listener).dispose()");
            disposableMap.remove(listener);
        }
    }


    /**
     * Plain class with empty methods, so a subclass overrides only the callbacks it needs.
     */
    public static class OnCPQEEventListener {

        public void onSuccess(String conversionUrl, String pbUrl) {
        }

        public void onFailed() {
        }
    }


    public enum Result {
        SUCCESS,
        FAILED
    }


    public static class WebCPQEEvent extends RxEvent {

        public Map<String, Object> eventMap;


        /**
         * Keeps the map by reference, so later changes to it are visible to subscribers.
         */
        public WebCPQEEvent(Map<String, Object> eventmap) {
            eventMap = eventmap;
        }

        public Map<String, Object> getEventMap() {
            return eventMap;
        }
    }

}
