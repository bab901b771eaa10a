/*
 * Records in the DataStore the SDK version code at which certain one-time events happened. It
 * compares that code with BuildConfig.VERSION_CODE to tell whether an event already happened for
 * this version. One key tracks a video out-of-memory event, whose result is also cached in a
 * field; the other tracks user profile updates.
 */
package com.skplanet.skpad.benefit.core;

import androidx.annotation.NonNull;

import com.skplanet.skpad.benefit.base.BuildConfig;
import com.skplanet.skpad.benefit.core.io.DataStore;

import javax.inject.Inject;

public class VersionContext {

    public final DataStore dataStore;
    public boolean videoOomOccurred;

    @Inject
    public VersionContext(@NonNull DataStore dataStore) {
        this.dataStore = dataStore;
        // The flag is read once here. After that it changes only through
        // markThisVersionOomOccurred or a direct write to the public field.
        this.videoOomOccurred = hasOomOccurredForThisVersion();
    }

    public final boolean hasOomOccurredForThisVersion() {
        return !isStoredVersionOutdated("oom-occurred-version-code");
    }

    public final boolean isStoredVersionOutdated(String key) {
        Integer storedVersionCode = dataStore.get(key, Integer.class);
        // With VERSION_CODE 40000, a stored 39000 or no stored value counts as outdated; a stored
        // 40000 or more does not.
        return storedVersionCode == null || storedVersionCode < BuildConfig.VERSION_CODE;
    }

    public final void storeCurrentVersion(String key) {
        dataStore.set(key, BuildConfig.VERSION_CODE);
    }

    public boolean isVideoOomOccurred() {
        return videoOomOccurred;
    }

    public void markThisVersionOomOccurred() {
        // The version is stored first and the flag set after, so the cached flag matches what a
        // new VersionContext would read.
        storeCurrentVersion("oom-occurred-version-code");
        this.videoOomOccurred = true;
    }

    public boolean needToUpdateProfileForThisVersion() {
        return isStoredVersionOutdated("user-profile-updated-version-code");
    }

    public void markProfileUpdatedForThisVersion() {
        storeCurrentVersion("user-profile-updated-version-code");
    }
}
