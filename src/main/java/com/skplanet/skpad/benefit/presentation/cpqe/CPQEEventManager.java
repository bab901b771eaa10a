package com.skplanet.skpad.benefit.presentation.cpqe;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;

import java.util.Map;

public class CPQEEventManager {
    public static String lastConversionUrl = ""; // 중복 수신 시 listener에 한 번만 전달하기 위해.
    public static String lastPbUrl = "";
    public static OnCPQEEventListener listener;
    public static Disposable subscription;

    public enum Result {
        SUCCESS,
        FAILED
    }

    public static class OnCPQEEventListener {
        public void onSuccess(String conversionUrl, String pbUrl) {
        }

        public void onFailed() {
        }
    }

    public static void sendBrowserEvent(Result event, @NonNull Map<String, Object> extra) {
        SKPAdLog.d("CQPEEventManager", "sendBrowserEvent:accept() called! event:" + event + " extras:" + extra);

        extra.put("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CPQE_EVENT", event);
        RxBus.INSTANCE.publish(new CPQEEvent(extra));
    }

    public static class CPQEEvent extends RxEvent {
        public Map<String, Object> eventMap;

        public CPQEEvent(Map<String, Object> eventMap) {
            this.eventMap = eventMap;
        }

        public Map<String, Object> getEventMap() {
            return eventMap;
        }
    }

    public static void registerEventListener(OnCPQEEventListener l) {
        SKPAdLog.d("CQPEEventManager", "registerEventListener() called");

        Disposable s = RxBus.INSTANCE.register(CPQEEvent.class).subscribe(new Consumer<CPQEEvent>() {
            @Override
            public void accept(CPQEEvent event) throws Exception {
                Result result = (Result) event.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CPQE_EVENT");

                if (result == null) return;

                String t_conversionUrl = (String) event.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CONVERSION_URL");
                String t_pbUrl = (String) event.getEventMap().get("com.skplanet.skpad.benefit.presentation.reward.EXTRA_PB_URL");

                SKPAdLog.d("CQPEEventManager", "registerEventListener:accept() called! conversionUrl:" + t_conversionUrl + " pbUrl:" + t_pbUrl);

                if (lastConversionUrl.equals(t_conversionUrl) && lastPbUrl.equals(t_pbUrl)) {
                    SKPAdLog.d("CQPEEventManager", "registerEventListener:accept() called! duplicated!! lastConversionUrl:" + lastConversionUrl + " lastPbUrl:" +lastPbUrl);
                    return;
                }

                lastConversionUrl = t_conversionUrl;
                lastPbUrl = t_pbUrl;

                if (listener != null)
                    listener.onSuccess(t_conversionUrl, t_pbUrl);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SKPAdLog.e("CQPEEventManager", throwable);
            }
        });

        listener = l;
        subscription = s;
    }

    public static void unregisterBrowserEventListener(OnCPQEEventListener l) {
        SKPAdLog.d("CQPEEventManager", "unregisterBrowserEventListener:() called!");

        listener = null;
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public static String getLastConversionUrl() {
        return lastConversionUrl;
    }

    public static String getLastPbUrl() {
        return lastPbUrl;
    }

    public static OnCPQEEventListener getListener() {
        return listener;
    }

    public static void setLastConversionUrl(String lastConversionUrl) {
        CPQEEventManager.lastConversionUrl = lastConversionUrl;
    }

    public static void setLastPbUrl(String lastPbUrl) {
        CPQEEventManager.lastPbUrl = lastPbUrl;
    }

}
