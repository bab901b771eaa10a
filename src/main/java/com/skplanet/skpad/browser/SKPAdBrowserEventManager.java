/*
 * Routes ad landing-page browser events through the shared RxBus to registered browser listeners.
 * A publisher stores a BrowserEvent, and optionally a URL, in a map under EXTRA_BROWSER_EVENT and
 * EXTRA_URL and posts it as an ActionBrowserEvent. Each registration creates one subscription,
 * kept in listenerSubscriptions under its listener, which reads the map and calls the matching
 * callback. Registering a listener again first disposes its old subscription, and a BROWSER_CLOSED
 * event unregisters the listener after its callback runs.
 */
package com.skplanet.skpad.browser;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;

import java.util.HashMap;
import java.util.Map;

public class SKPAdBrowserEventManager {
    public static final String LOG_TAG = "SKPAdBrowserEventManager";


    /** 광고 랜딩 페이지 브라우저 이벤트 종류. */
    public enum BrowserEvent {
        /** 광고 랜딩 페이지를 띄우기 전 호출되는 이벤트입니다. */
        BROWSER_OPENED,
        /** 광고 랜딩 페이지를 종료 전 호출되는 이벤트입니다. */
        BROWSER_CLOSED,
        /** 광고 랜딩 페이지 로드가 완료된 시점에 호출되는 이벤트입니다. extra에 URL값이 들어있습니다. */
        PAGE_LOADED,
        /** 광고 랜딩 페이지 로딩 오류(웹뷰 오류) 시 호출되는 이벤트입니다. */
        PAGE_LOAD_ERROR,
        /** 광고 랜딩 페이지 로딩 중, URL이 로딩될 때마다 호출되는 이벤트입니다. extra에 URL값이 들어있습니다. */
        URL_LOADED,
        /** 광고 랜딩 페이지 내부에서 딥링크를 시작할 때 호출되는 이벤트입니다. */
        DEEP_LINK_OPENED,
        /** 광고 랜딩 시 호출되는 이벤트입니다. */
        LANDING
    }

    public static class ActionBrowserEvent extends RxEvent {
        public Map<String, Object> eventMap;

        public ActionBrowserEvent(Map<String, Object> eventMap) {
            this.eventMap = eventMap;
        }

        public Map<String, Object> getEventMap() {
            return eventMap;
        }
    }


    /**
     * Map keys shared by publishers and subscribers; subscribers read EXTRA_URL for PAGE_LOADED
     * and URL_LOADED, so publishers of those events should put the URL under it.
     */
    public static final String EXTRA_BROWSER_EVENT = "com.skplanet.skpad.benefit.presentation.web.SKPAdBrowserEventManager.EXTRA_BROWSER_EVENT";
    public static final String EXTRA_URL = "com.skplanet.skpad.benefit.presentation.web.SKPAdBrowserEventManager.EXTRA_URL";

    /**
     * Holds at most one live subscription per listener, because registerBrowserEventListener
     * unregisters before subscribing.
     */
    public static HashMap<Object, Disposable> listenerSubscriptions = new HashMap<>();

    public static void publishBrowserEvent(final BrowserEvent browserEvent) {
        // A new mutable map is required because the type key is written into it; with no URL,
        // onPageLoaded and onUrlLoading receive null.
        publishBrowserEventWithExtras(browserEvent, new HashMap<String, Object>());
    }

    public static void publishBrowserEventWithExtras(final BrowserEvent browserEvent, @NonNull final Map<String, Object> eventMap) {
        // Mutates the caller's map, so it must be mutable, and any value already under
        // EXTRA_BROWSER_EVENT is overwritten.
        eventMap.put(EXTRA_BROWSER_EVENT, browserEvent);
        RxBus.INSTANCE.publish(new ActionBrowserEvent(eventMap));
    }

    public static void registerBrowserEventListener(final SKPAdBrowser.OnBrowserEventListener listener) {
        // Without this, a repeated registration would leave two subscriptions and deliver each
        // event twice.
        unregisterBrowserEventListener(listener);
        Disposable subscription = RxBus.INSTANCE.register(ActionBrowserEvent.class).subscribe(new Consumer<ActionBrowserEvent>() {
            @Override
            public void accept(ActionBrowserEvent actionBrowserEvent) throws Exception {
                BrowserEvent browserEvent = (BrowserEvent) actionBrowserEvent.getEventMap().get(EXTRA_BROWSER_EVENT);
                // Events whose map lacks the type key are ignored.
                if (browserEvent == null) {
                    return;
                }
                String url = (String) actionBrowserEvent.getEventMap().get(EXTRA_URL);

                switch (browserEvent) {
                    case BROWSER_OPENED:
                        listener.onBrowserOpened();
                        break;
                    case BROWSER_CLOSED:
                        listener.onBrowserClosed();
                        // After the close callback, the subscription is disposed, so the listener
                        // must be registered again to receive later events.
                        unregisterBrowserEventListener(listener);
                        break;
                    case PAGE_LOADED:
                        listener.onPageLoaded(url);
                        break;
                    case PAGE_LOAD_ERROR:
                        listener.onPageLoadError();
                        break;
                    case URL_LOADED:
                        listener.onUrlLoading(url);
                        break;
                    case DEEP_LINK_OPENED:
                        listener.onDeepLinkOpened();
                        break;
                    case LANDING:
                        listener.onLanding();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SKPAdLog.e(LOG_TAG, throwable);
            }
        });
        listenerSubscriptions.put(listener, subscription);
    }

    public static void unregisterBrowserEventListener(final SKPAdBrowser.OnBrowserEventListener listener) {
        // An unknown listener is a no-op.
        if (listenerSubscriptions.containsKey(listener)) {
            listenerSubscriptions.get(listener).dispose();
            listenerSubscriptions.remove(listener);
        }
    }
}
