/*
 * Tags each history suggestion with its origin, and SearchSuggestionAdapter uses the int value to
 * group user points (1) ahead of recent places (2).
 */
package com.melvotor.activities.search.view.autocomplteview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SuggestionSource {
    /**
     * Suggestion is extracted from Userpoint
     */
    USERPOINT(1),

    /**
     * Suggestion is extracted from recent places
     */
    RECENTPLACE(2);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<SuggestionSource> getEntries() {
        return entries;
    }

    private SuggestionSource(int v) {
        this.value = v;
    }

    /**
     * Built from values(), so getEntries lists the constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
