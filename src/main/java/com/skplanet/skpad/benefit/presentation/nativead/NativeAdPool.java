/*
 * Keeps a process-wide registry of live NativeAd objects, grouped by the string form of their ad
 * id, so that a change such as a reward can reach every wrapper of the same ad. Entries are weak
 * references. pruneReleased drops collected entries and removes a group once it is empty.
 * iterateAds prunes before visiting what is left.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeAdPool {

    public interface Action {
        void onItem(NativeAd nativeAd);
    }

    public static volatile NativeAdPool instance;

    /**
     * Keyed by String.valueOf(ad id); add, contains and the int overload of iterateAds all convert
     * their ids to this form.
     */
    public final Map<String, List<WeakReference<NativeAd>>> pools = new HashMap<>();

    public static NativeAdPool getInstance() {
        synchronized (NativeAdPool.class) {
            if (instance == null) {
                instance = new NativeAdPool();
            }
            return instance;
        }
    }

    /**
     * Creates and stores an empty list for an unknown id, so calling it alone registers the key.
     */
    public List<WeakReference<NativeAd>> listFor(String id) {
        if (pools.containsKey(id)) {
            return pools.get(id);
        } else {
            List<WeakReference<NativeAd>> list = new ArrayList<>();
            pools.put(id, list);
            return list;
        }
    }

    public void add(@NonNull NativeAd nativeAd) {
        listFor(String.valueOf(nativeAd.getAd().getId())).add(new WeakReference<>(nativeAd));
    }

    public final void pruneReleased(String adId) {
        if (!pools.containsKey(adId)) {
            return;
        }

        List<WeakReference<NativeAd>> releasedList = pools.get(adId);

        // Walks backward so that removals do not shift entries still to be visited.
        for (int i = releasedList.size() - 1; i >= 0; i--) {
            WeakReference<NativeAd> ref = releasedList.get(i);

            if (ref.get() == null) {
                releasedList.remove(ref);
                ref.clear();
            }
        }

        if (releasedList.isEmpty()) {
            pools.remove(adId);
        }
    }

    public boolean contains(Long id) {
        return pools.containsKey(id.toString());
    }

    public void iterateAds(@NonNull String adId, Action action) {
        pruneReleased(adId);

        // The key check comes after pruning, so an id whose ads were all collected is skipped.
        if (action == null || !pools.containsKey(adId)) return;

        Iterator<WeakReference<NativeAd>> iterator = listFor(adId).iterator();
        while (iterator.hasNext()) {
            WeakReference<NativeAd> ref = iterator.next();
            if (ref.get() != null) {
                action.onItem(ref.get());
            }
        }
    }

    public void iterateAds(@NonNull int adId, Action action) {
        iterateAds(String.valueOf(adId), action);
    }

    public void removeReleased() {
        synchronized(pools) {
            Set<String> keySet = pools.keySet();
            // pruning may remove keys, so walk over a copy
            for (String adId : new ArrayList<>(keySet)){
                pruneReleased(adId);
            }
        }
    }

    /**
     * Marks every still-live NativeAd with this ad id as rewarded; for example, two wrappers of ad
     * 42 both get markAsRewarded.
     */
    public void setParticipated(int adId) {
        iterateAds(adId, new Action() {
            @Override
            public void onItem(NativeAd nativeAd) {
                nativeAd.markAsRewarded();
            }
        });
    }
}
