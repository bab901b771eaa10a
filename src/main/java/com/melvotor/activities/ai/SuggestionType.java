/*
 * Two suggestion kinds, SGST and CUSTOM, also exposed as a Kotlin EnumEntries list built once at
 * class initialization.
 */
package com.melvotor.activities.ai;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SuggestionType {
  SGST(),
  CUSTOM();
  
  private static final EnumEntries<SuggestionType> ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<SuggestionType> getEntries() {
    return ENTRIES;
  }
}
