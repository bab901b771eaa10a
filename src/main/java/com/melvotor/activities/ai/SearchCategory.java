/*
 * Fixed set of search category constants, plus a Kotlin EnumEntries view of them built once from
 * values() in declaration order.
 */
package com.melvotor.activities.ai;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchCategory {
  GENERAL(),
  DESTINATION(),
  ADMINISTRATIVE(),
  ARROUND(),
  OTHER(),
  NONE();
  
  private static final EnumEntries<SearchCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<SearchCategory> getEntries() {
    return ENTRIES;
  }
}
