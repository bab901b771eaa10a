/*
 * Reports progress as two ints, or an error with a non-null message.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;

public interface ProgressListener {
    void onError(@NotNull RouteErrorCode routeErrorCode, @NotNull String message);

    void onProgress(int level, int per);
}
