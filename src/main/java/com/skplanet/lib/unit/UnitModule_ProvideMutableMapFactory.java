/*
 * Supplies the map from string keys to units by calling UnitModule.provideMutableMap. It works
 * either through get() on a factory instance or through the static method.
 */
package com.skplanet.lib.unit;

import com.skplanet.lib.unit.domain.model.Unit;
import com.skplanet.lib.unit.domain.model.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UnitModule_ProvideMutableMapFactory implements Factory<Map<String, Unit<? extends Settings>>> {
    private final UnitModule module;

    public UnitModule_ProvideMutableMapFactory(UnitModule module) {
        this.module = module;
    }

    @Override
    public Map<String, Unit<? extends Settings>> get() {
        return provideMutableMap(module);
    }

    public static UnitModule_ProvideMutableMapFactory create(UnitModule module) {
        return new UnitModule_ProvideMutableMapFactory(module);
    }

    /**
     * A null map from the module throws NullPointerException here rather than at a later lookup.
     */
    public static Map<String, Unit<? extends Settings>> provideMutableMap(UnitModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMutableMap());
    }
}
