/*
 * Declares the component contract: its Factory binds a Context and an AdnAdLoadData as instances,
 * and the resulting component exposes the AdFit renderer as a Single. AdFitRendererModule supplies
 * the bindings that build it.
 */
package com.skplanet.adnadloader.di;

import android.content.Context;

import com.skplanet.adnadloader.AdnAdLoadData;
import com.skplanet.adnadloader.SdkRenderer;

import dagger.BindsInstance;
import dagger.Component;

import io.reactivex.Single;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

@Component(modules = {
      AdFitRendererModule.class
})
public interface SdkRendererFactoryComponent {
    @Component.Factory
    interface Factory {
        @NotNull
        SdkRendererFactoryComponent create(@BindsInstance @NotNull Context context, @BindsInstance @NotNull AdnAdLoadData data);
    }

    // Dagger resolves this method only against a binding that carries the same @Named qualifier.
    @Named("ADFIT")
    @NotNull
    Single<SdkRenderer> getAdFitRenderer();
}
