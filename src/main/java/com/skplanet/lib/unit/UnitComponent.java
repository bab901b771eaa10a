/*
 * Declares the unit dependency graph: use cases are built from UnitModule and from the
 * ApiClientComponent dependency, which supplies the unit service API. Callers must pass an
 * ApiClientComponent to the builder before build; the module may be left out and is then
 * defaulted.
 */
package com.skplanet.lib.unit;

import com.skplanet.lib.apiclient.ApiClientComponent;
import com.skplanet.lib.unit.domain.FetchBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.FetchLockScreenUnitUseCase;
import com.skplanet.lib.unit.domain.GetBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.GetLockScreenUnitUseCase;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

@Component(
        dependencies = {
                ApiClientComponent.class
        },
        modules = { UnitModule.class }
)
public interface UnitComponent {
    @NotNull
    FetchBenefitUnitUseCase fetchBenefitUseCase();

    @NotNull
    FetchLockScreenUnitUseCase fetchLockScreenUnitUseCase();

    @NotNull
    GetBenefitUnitUseCase getBenefitUseCase();

    @NotNull
    GetLockScreenUnitUseCase getLockScreenUnitUseCase();


    @Component.Builder
    interface Builder {
        /**
         * Required before build, and a null argument is rejected by the implementing builder.
         */
        @NotNull
        Builder apiClientComponent(@NotNull ApiClientComponent apiClientComponent);

        @NotNull
        Builder unitModule(@NotNull UnitModule unitModule);

        @NotNull
        UnitComponent build();
    }
}
