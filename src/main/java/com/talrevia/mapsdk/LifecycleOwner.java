/*
 * Declares one method that returns an androidx Lifecycle, which must not be null.
 */
package com.talrevia.mapsdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {
    @NonNull
    Lifecycle getLifecycle();
}
