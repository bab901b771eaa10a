/*
 * A checked exception whose getMessage returns the same fixed text, however it was created.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.Nullable;

public final class ConvertibleRPointException extends Exception {
    @Override
    @Nullable
    public String getMessage() {
        return "IConvertibleRPointException";
    }
}
