/*
 * Base for settings whose options carry Float values. getDefaultValue reads the float stored under
 * getKey() and passes the default option's airValue as the fallback. setCurrentValue converts its
 * argument to a float and writes it through setValue.
 */
package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

public abstract class FloatSetting<S extends SettingOption<Float>> extends AutoConfig<Float, S> {

    public FloatSetting() {
        super();
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public FloatSetting(int i) {
        super();
    }

    @Override
    public @NotNull Float getDefaultValue() {
        return Companion.getSettings().getFloat(getKey(), ((Number) getDefaultItem().getAirValue()).floatValue());
    }

    /**
     * Stores the option's float airValue; null throws NullPointerException.
     */
    @Override
    public void setCurrentValue(Float value) {
        setValue(((Number) value).floatValue());
    }

    public void setValue(float value) {
        Companion.getSettings().putFloat2(getKey(), value);
    }
}
