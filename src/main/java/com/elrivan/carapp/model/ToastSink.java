package com.elrivan.carapp.model;

import org.jetbrains.annotations.NotNull;

public interface ToastSink {

    void showToast(@NotNull String message, int length);

    /** Default-argument helper: bit 2 of the mask selects length 0. */
    final class ToastDefaults {
        public static void showToast(ToastSink sink, String message, int length, int mask, Object marker) {
            // A non-null marker always throws; callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showToast");
            }
            // Other mask bits are ignored; for example, mask 3 also gives length 0.
            sink.showToast(message, (mask & 2) != 0 ? 0 : length);
        }
    }
}
