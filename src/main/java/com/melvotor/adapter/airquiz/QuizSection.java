/*
 * Six section constants, each holding a string equal to its own constant name, which getValue
 * returns.
 */
package com.melvotor.adapter.airquiz;

import org.jetbrains.annotations.NotNull;

public enum QuizSection {
    DONE("DONE"),
    LOGIN("LOGIN"),
    CASH("CASH"),
    AIRLABS("AIRLABS"),
    SETTING("SETTING"),
    UNKNOWN("UNKNOWN");

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private QuizSection(String value) {
        this.value = value;
    }
}
