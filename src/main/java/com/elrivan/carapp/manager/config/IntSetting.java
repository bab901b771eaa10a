/*
 * Base for settings whose options carry Integer values. getDefaultValue reads the int stored under
 * getKey() and passes the default option's airValue as the fallback. setCurrentValue converts its
 * argument to an int and writes it through setValue.
 */
package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

public abstract class IntSetting<S extends SettingOption<Integer>> extends AutoConfig<Integer, S> {

    public IntSetting() {
        super();
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public IntSetting(int i) {
        super();
    }

    @Override
    public @NotNull Integer getDefaultValue() {
        return Companion.getSettings().getInt(getKey(), ((Number) getDefaultItem().getAirValue()).intValue());
    }

    /**
     * Stores the option's integer airValue; null throws NullPointerException.
     */
    @Override
    public void setCurrentValue(Integer value) {
        setValue(((Number) value).intValue());
    }

    public void setValue(int value) {
        Companion.getSettings().putInt(getKey(), value);
    }
}
