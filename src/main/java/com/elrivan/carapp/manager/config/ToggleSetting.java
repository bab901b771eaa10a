/*
 * Boolean setting fixed to the ON/OFF options. It defaults to ON and makes reading, writing and
 * the item list final, so subclasses provide only the key, title and description. Values live
 * under getKey() in AutoConfig's shared settings store.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public abstract class ToggleSetting extends BooleanSetting<BooleanSetting.OnOffValue> {

    @NotNull
    public final OnOffValue defaultValue = OnOffValue.ON;

    public ToggleSetting() {
        // Calls BooleanSetting(int), whose argument is ignored.
        super(0);
    }

    @Override
    public final @NotNull Boolean getDefaultValue() {
        // Reads the defaultValue field directly, so the fallback stays true even if a subclass
        // overrides getDefaultItem.
        return Companion.getSettings().getBoolean(getKey(), defaultValue.getAirValue());
    }

    /**
     * Same unboxing rule as BooleanSetting: null throws.
     */
    @Override
    public void setCurrentValue(Boolean value) {
        setValue((boolean) value);
    }

    @Override
    public final void setValue(boolean value) {
        Companion.getSettings().putBoolean(getKey(), value);
    }

    @Override
    public final @NotNull List<OnOffValue> getItems() {
        return ArraysKt.toList(OnOffValue.values());
    }

    @Override
    public @NotNull OnOffValue getDefaultItem() {
        return defaultValue;
    }
}
