/*
 * Reports the SDK version through a shared INSTANCE; getSdkVersion returns the same fixed literal
 * on every call.
 */
package com.skplanet.video;

import org.jetbrains.annotations.NotNull;

public final class VersionProvider {
    @NotNull
    public static final VersionProvider INSTANCE = new VersionProvider();

    public VersionProvider() {
    }

    @NotNull
    public final String getSdkVersion() {
        return "1.14.9";
    }
}
