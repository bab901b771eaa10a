package com.melvotor.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 변환 방향.
 */
public enum ConversionDirection {
    /** AIR에서 AUTO로 변환 */
    AIRtoAUTO(0),
    /** AUTO에서 AIR로 변환 */
    AUTOtoAIR(1),
    ;

    /**
     * Built once from values() and returned as the same shared list by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    /**
     * Codes are stored explicitly, so reordering the constants keeps each code unchanged.
     */
    ConversionDirection(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ConversionDirection> getEntries() {
        return $ENTRIES;
    }

    /**
     * 대응되는 정수 코드 값을 리턴한다.
     *
     * @return 변환 방향을 나타내는 숫자 코드
     */
    public final int getCode() {
        return value;
    }

}
