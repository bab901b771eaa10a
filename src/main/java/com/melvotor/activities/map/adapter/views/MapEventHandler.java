/*
 * Declares one method for passing a MapEvent from a TWMapConstraintLayout to a handler, with an
 * optional payload and an optional callback that takes an Integer. The two default overloads and
 * DefaultImpls.attachLayer$default all forward to the four-argument method, with null for whatever
 * they leave out.
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives map UI events raised from a map layout.
 */
public interface MapEventHandler {
    void attachLayer(@NotNull TWMapConstraintLayout layout, @NotNull MapEvent event, @Nullable Object payload,
                 @Nullable Function1<? super Integer, Unit> callback);

    default void attachLayer(@NotNull TWMapConstraintLayout layout, @NotNull MapEvent event) {
        attachLayer(layout, event, null, null);
    }

    default void attachLayer(@NotNull TWMapConstraintLayout layout, @NotNull MapEvent event, @Nullable Object payload) {
        attachLayer(layout, event, payload, null);
    }

    final class DefaultImpls {
        /**
         * Calls attachLayer with null for each optional argument whose bit is set in the mask.
         */
        public static void attachLayer$default(MapEventHandler handler,
                                           TWMapConstraintLayout layout,
                                           MapEvent event,
                                           Object payload,
                                           Function1 callback,
                                           int mask,
                                           Object unused) {
            // A non-null last argument is rejected with UnsupportedOperationException before
            // anything is forwarded.
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: attachLayer");
            }
            // Bit 4 of mask replaces payload with null and bit 8 replaces callback; other bits
            // leave layout and event as given. For example, mask 12 passes null for both, while
            // mask 4 keeps the callback.
            handler.attachLayer(layout,
                    event,
                    (mask & 4) != 0 ? null : payload,
                    (mask & 8) != 0 ? null : callback);
        }
    }
}
