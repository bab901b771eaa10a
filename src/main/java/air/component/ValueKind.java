/*
 * Three kinds, each carrying an int code equal to its declaration order, 0 to 2; entries is the
 * Kotlin EnumEntries list built once from values() and returned by getEntries.
 */
package air.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ValueKind {
    None(0),
    Boolean(1),
    Integer(2);
    
    private static final EnumEntries<ValueKind> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    ValueKind(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ValueKind> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
