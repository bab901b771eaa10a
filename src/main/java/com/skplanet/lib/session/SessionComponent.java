/*
 * Declares the session injection graph. It exposes SessionUseCase and VDIDUseCase, takes bindings
 * from SessionModule and from the ApiClientComponent dependency, and its builder supplies the
 * module, preferences and API component.
 */
package com.skplanet.lib.session;

import android.content.SharedPreferences;

import com.skplanet.lib.apiclient.ApiClientComponent;
import com.skplanet.lib.session.domain.SessionUseCase;
import com.skplanet.lib.session.domain.VDIDUseCase;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

@Component(
    modules = {
        SessionModule.class
    },
    dependencies = {
        ApiClientComponent.class
    }
)
public interface SessionComponent {
   @NotNull
   SessionUseCase sessionUseCase();

  @NotNull
  VDIDUseCase VDIDUseCase();
  
  @Component.Builder
  interface Builder {
    @NotNull
    Builder sessionModule(@NotNull SessionModule sessionModule);

    @NotNull
    @BindsInstance
    Builder sharedPreference(@NotNull SharedPreferences preference);

    @NotNull
    Builder apiClientComponent(@NotNull ApiClientComponent apiClientComponent);

    @NotNull
    SessionComponent build();
  }
}
