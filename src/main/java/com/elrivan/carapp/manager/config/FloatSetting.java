package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

public abstract class FloatSetting<S extends SettingOption<Float>> extends AutoConfig {

    public FloatSetting() {
        super();
    }

    public FloatSetting(int i) {
        super();
    }

    /**
     * Returns the stored float, falling back to the default item's airValue. For
     * GuidanceVolumeSetting an unset key gives 1.0f.
     */
    @Override
    public @NotNull Float getDefaultValue() {
        return Companion.getSettings().getFloat(getKey(), ((Number) getDefaultItem().getAirValue()).floatValue());
    }

    /**
     * Any Number is accepted, so Integer 1 is stored as 1.0f. A non-Number throws
     * ClassCastException.
     */
    @Override
    public void setCurrentValue(Object value) {
        setValue(((Number) value).floatValue());
    }

    public void setValue(float value) {
        Companion.getSettings().putFloat(getKey(), value);
    }
}
