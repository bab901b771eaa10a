package com.skplanet.skpad.benefit.presentation.interstitial;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;

import java.util.HashMap;

/**
 * Interstitial 광고와 연관된 이벤트를 한곳으로 관리합니다.
 * 외부(광고리스너 등)에서도 리스너를 커스텀 하여 등록하고, 해제할 수 있습니다.
 */
public class InterstitialAdEventManager {
    /** 외부 이벤트 리스너를 map 형태로 관리합니다. */
    public static HashMap<Object, Disposable> subscriptions = new HashMap<Object, Disposable>();


    /** 광고 닫기를 요청하는 이벤트 */
    public static class InterstitialAdCloseEvent extends RxEvent {
        public InterstitialAdCloseEvent() { }
    }

    /**
     * InterstitialAdEvent 리스너를 브로드캐스트리시버와 같은 형태로 등록합니다.
     *
     * @param listener interstitial ad event listener
     */
    public static void registerInterstitialAdEventListener(InterstitialAdEventListener listener) {
        // Each call makes a new bus subscription. It is stored under the listener so unregister
        // can dispose it.
        Disposable subscription = RxBus.INSTANCE.register(InterstitialAdCloseEvent.class)
                .subscribe(new Consumer<InterstitialAdCloseEvent>() {
                    @Override
                    public void accept(InterstitialAdCloseEvent interstitialAdCloseEvent) throws Exception {
                        listener.onAdCloseRequest();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reaching this handler are logged under this tag and not rethrown.
                        SKPAdLog.e("InterstitialAdEventManager", throwable);
                    }
                });
        Disposable previous = subscriptions.put(listener, subscription);
        if (previous != null) {
            previous.dispose();
        }
    }

    /**
     * InterstitialAdEvent 리스너를 해제합니다.
     * @param listener interstitial ad event listener
     */
    public static void unregisterInterstitialAdEventListener(InterstitialAdEventListener listener) {
        // Unknown listeners are ignored, so unregistering twice or before registering does
        // nothing.
        if (subscriptions.containsKey(listener)) {
            subscriptions.get(listener).dispose();
            subscriptions.remove(listener);
        }
    }

    /**
     * InterstitialAdEventManager에 등록한 리스너에게 InterstitialAdCloseEvent를 발생시킵니다.
     */
    public static void publishInterstitialAdCloseRequest() {
        // A new event is created per call. It reaches listeners through the bus, not through the
        // subscriptions map.
        RxBus.INSTANCE.publish(new InterstitialAdCloseEvent());
    }
}
