/*
 * Base for settings whose options carry Boolean values, reading and writing through the shared
 * settings store from AutoConfig's Companion under getKey(). getDefaultValue returns the stored
 * boolean and passes the default option's airValue as the fallback. setCurrentValue unboxes its
 * argument and forwards to setValue, which writes it. The nested OnOffValue enum supplies the two
 * standard options that ToggleSetting builds on.
 */
package com.elrivan.carapp.manager.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public abstract class BooleanSetting<S extends SettingOption<Boolean>> extends AutoConfig<Boolean, S> {

    public BooleanSetting() {
        super();
    }

    /**
     * The int argument is ignored; both constructors only call the parent constructor.
     */
    public BooleanSetting(int i) {
        super();
    }

    public abstract @NotNull String getDescription();

    @Override
    public @NotNull Boolean getDefaultValue() {
        return Companion.getSettings().getBoolean(getKey(), getDefaultItem().getAirValue());
    }

    /**
     * This is an unboxing cast: null throws NullPointerException.
     */
    @Override
    public void setCurrentValue(Boolean value) {
        setValue((boolean) value);
    }

    public void setValue(boolean value) {
        Companion.getSettings().putBoolean(getKey(), value);
    }

    /**
     * The two options, each pairing the boolean written to settings with a display label: ON
     * stores true and OFF stores false.
     */
    public enum OnOffValue implements SettingOption<Boolean> {
        ON(true, "켜짐"),
        OFF(false, "꺼짐");

        private static final EnumEntries<OnOffValue> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final boolean airValueRaw;

        @NotNull
        private final String text;
        private final boolean airValue;

        /**
         * The raw fields receive the same values as text and airValue, but only text and airValue
         * are read by the getters.
         */
        OnOffValue(boolean airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }
        public static @NotNull EnumEntries<OnOffValue> getEntries() {
            return $ENTRIES;
        }

        @Override
        public @NotNull Boolean getAirValue() {
            return airValue;
        }

        @Override
        public @NotNull String getText() {
            return text;
        }

    }
}
