/*
 * Bridges mission reward steps over RxBus. Publishers post a MissionRewardEvent, and
 * registerRewardEventListener subscribes a RewardEventListener to that event class, mapping each
 * step to onRequested, onSuccess or onFailure. Subscriptions are kept in a static map keyed by
 * listener, so a listener has at most one subscription here. A success or failure disposes that
 * subscription before the listener is called.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.rxbus.RxEvent;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Carries the reward steps of a mission, which MissionWebActivity requests itself, over RxBus to
 * the reward listener of the campaign that opened the mission.
 */
public class MissionEventManager {
    public static final String LOG_TAG = "MissionEventManager";

    /** Reward steps of a mission. */
    public enum RewardEvent {
        /** The reward request was sent. */
        ONREQUESTED,
        /** The reward was granted. */
        ONSUCCESS,
        /** The reward was refused; the event carries the reason. */
        ONFAILED
    }

    public static class MissionRewardEvent extends RxEvent {
        public final RewardEvent rewardEvent;
        @Nullable
        public final RewardResult rewardResult;

        public MissionRewardEvent(RewardEvent rewardEvent, @Nullable RewardResult rewardResult) {
            this.rewardEvent = rewardEvent;
            this.rewardResult = rewardResult;
        }
    }

    /**
     * A static HashMap whose keys are matched with the listener's equals and hashCode.
     */
    public static HashMap<Object, Disposable> listenerSubscriptions = new HashMap<>();

    /**
     * Publishes a step without a RewardResult; for ONFAILED, onFailure then receives null.
     */
    public static void publishRewardEvent(@NonNull RewardEvent rewardEvent) {
        publishRewardEventWithResult(rewardEvent, null);
    }

    public static void publishRewardEventWithResult(@NonNull RewardEvent rewardEvent, @Nullable RewardResult rewardResult) {
        RxBus.INSTANCE.publish(new MissionRewardEvent(rewardEvent, rewardResult));
    }

    public static void registerRewardEventListener(final RewardEventListener listener) {
        Disposable subscription = RxBus.INSTANCE.register(MissionRewardEvent.class).subscribe(new Consumer<MissionRewardEvent>() {
            @Override
            public void accept(MissionRewardEvent event) throws Exception {
                // ONREQUESTED keeps the subscription, so a listener may see onRequested more than
                // once before a single outcome.
                switch (event.rewardEvent) {
                    case ONREQUESTED:
                        listener.onRequested();
                        break;
                    case ONSUCCESS:
                        // The outcome ends the mission's reward; later events are not for it.
                        unregisterRewardEventListener(listener);
                        // Because unregistering comes first, a new registration made inside
                        // onSuccess is not disposed by this step.
                        listener.onSuccess();
                        break;
                    case ONFAILED:
                        unregisterRewardEventListener(listener);
                        listener.onFailure(event.rewardResult);
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // In RxJava an error ends the stream, so the listener receives no further steps
                // after this.
                SKPAdLog.e(LOG_TAG, throwable);
            }
        });
        // Registering the same listener again replaces its entry and disposes the older
        // subscription, so events are not delivered twice.
        Disposable previous = listenerSubscriptions.put(listener, subscription);
        if (previous != null) {
            previous.dispose();
        }
    }

    public static void unregisterRewardEventListener(final RewardEventListener listener) {
        // Does nothing for a listener that is not registered.
        if (listenerSubscriptions.containsKey(listener)) {
            listenerSubscriptions.get(listener).dispose();
            listenerSubscriptions.remove(listener);
        }
    }
}
