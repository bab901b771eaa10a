package com.skplanet.lib.unit.domain.repository;

import com.skplanet.lib.unit.domain.model.Unit;
import com.skplanet.lib.unit.domain.model.settings.Settings;

import io.reactivex.Single;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UnitRepository {

    /**
     * Unit과 관련된 리소스를 비동기로 요청받는다.
     *
     * @param unitName Unit Id
     * @return A Single object of a result
     */
    @NotNull <T extends Settings>
    Single<Unit<T>> fetchUnit(@NotNull String unitName, @NotNull KClass<T> classType);

    /**
     * Synchronous counterpart of fetchUnit. The result may be null, so callers must check it
     * before use.
     */
    @Nullable <T extends Settings>
    Unit<T> getUnit(@NotNull String unitName, @NotNull KClass<T> classType);

}
