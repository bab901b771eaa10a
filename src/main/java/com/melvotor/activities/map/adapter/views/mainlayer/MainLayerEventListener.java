/*
 * Callback that receives a MainLayerAction and an optional extra value. The one-argument default
 * method and the static helper in DefaultImpls both end in the two-argument method, with extra set
 * to null when it is left out.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainLayerEventListener {
    void onMainLayerEvent(@NotNull MainLayerAction action, @Nullable Object extra);

    default void onMainLayerEvent(@NotNull MainLayerAction action) {
        onMainLayerEvent(action, null);
    }

    final class DefaultImpls {
        // Default-argument helper: extra falls back to null when bit 2 of the mask is set.
        public static void onMainLayerEvent$default(MainLayerEventListener listener, MainLayerAction action, Object extra, int mask, Object superMarker) {
            // A non-null superMarker marks a super call with default arguments, and this helper
            // rejects that by throwing.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMainLayerEvent");
            }
            listener.onMainLayerEvent(action, (mask & 2) != 0 ? null : extra);
        }
    }
}
