package com.elrivan.carapp.model;

import org.jetbrains.annotations.NotNull;

public interface Titled {

    /**
     * Declared non-null, so callers read it without a null check.
     */
    @NotNull
    String getTitle();
}
