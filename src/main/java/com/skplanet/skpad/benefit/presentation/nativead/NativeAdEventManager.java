package com.skplanet.skpad.benefit.presentation.nativead;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;

import java.util.HashMap;

/**
 * Native 광고와 연관된 이벤트를 한곳으로 관리합니다.
 * 외부(광고리스너 등)에서도 리스너를 커스텀 하여 등록하고, 해제할 수 있습니다.
 */
public class NativeAdEventManager {
    /** 외부 이벤트 리스너를 map 형태로 관리합니다. */
    public static HashMap<Object, Disposable> subscriptions = new HashMap<>();

    /** Native 광고 이벤트 */
    public static class NativeAdEvent extends RxEvent {
        public Integer index;

        /**
         * The index may be null. The register handler turns null into -1 before the listener sees
         * it.
         */
        public NativeAdEvent(Integer index) {
            this.index = index;
        }

        public Integer getIndex() {
            return index;
        }
    }

    /**
     * NativeAdEvent 리스너를 등록합니다.
     * index가 없는 이벤트는 -1로 전달됩니다.
     *
     * @param listener native event listener
     */
    public static void registerNativeAdEventListener(@NonNull final TrackPoint listener) {
        // The subscription is stored under the listener so unregister can dispose it later.
        Disposable subscription = RxBus.INSTANCE.register(NativeAdEvent.class).subscribe(new Consumer<NativeAdEvent>() {
            @Override
            public void accept(NativeAdEvent nativeAdEvent) throws Exception {
                Integer index = nativeAdEvent.getIndex();
                // Null becomes -1 so the listener always gets a plain value. An explicit -1 cannot
                // be told apart from a missing index.
                listener.onParticipated(index == null ? -1 : index);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SKPAdLog.e("NativeAdEventManager", throwable);
            }
        });
        Disposable previous = subscriptions.put(listener, subscription);
        if (previous != null) {
            previous.dispose();
        }
    }

    /**
     * NativeAdEvent 리스너를 해제합니다.
     *
     * @param listener native event listener
     */
    public static void unregisterNativeAdEventListener(TrackPoint listener) {
        // Unknown listeners are ignored, so a repeated unregister does nothing.
        if (subscriptions.containsKey(listener)) {
            subscriptions.get(listener).dispose();
            subscriptions.remove(listener);
        }
    }

    /**
     * NativeAdEventManager 등록한 리스너에게 NativeAdEvent를 발생시킵니다.
     * @param index 리스너에게 전달할 값. null이면 -1로 전달됩니다.
     */
    public static void publishNativeAdEvent(Integer index) {
        // The event carries the index as given; null is only mapped to -1 on the receiving side.
        RxBus.INSTANCE.publish(new NativeAdEvent(index));
    }
}
