/*
 * Implements SdkRendererFactoryComponent. factory() returns a Factory whose create checks the
 * Context and AdnAdLoadData for null and wraps them in a component instance. That instance holds
 * both values and wires the AdFit chain by hand on each getAdFitRenderer call. The module methods
 * supply the request and the native loader, an AdFitAdLoader is built from those two, and the
 * renderer Single is built from that loader. This class caches nothing, so every call goes through
 * the module methods again.
 */
package com.skplanet.adnadloader.di;

import android.content.Context;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;
import com.skplanet.adnadloader.AdnAdLoadData;
import com.skplanet.adnadloader.SdkRenderer;
import com.skplanet.adnadloader.adfit.AdFitAdLoader;

import dagger.internal.DaggerGenerated;

import io.reactivex.Single;

import java.util.Objects;

@DaggerGenerated
public final class DaggerSdkRendererFactoryComponent {
    public static SdkRendererFactoryComponent.Factory factory() {
        return new SdkRendererFactoryImpl();
    }

    public static final class SdkRendererFactoryImpl implements SdkRendererFactoryComponent.Factory {
        public SdkRendererFactoryImpl() {
        }

        /**
         * Ignores its argument and builds the same factory as the no-argument constructor; the int
         * constructor below does the same.
         */
        public SdkRendererFactoryImpl(RendererModuleMarker marker) {
        }

        public SdkRendererFactoryImpl(int unused) {
        }

        @Override
        public SdkRendererFactoryComponent create(Context context, AdnAdLoadData data) {
            // Null inputs fail here with a NullPointerException before any component exists, so
            // components made through create never hold null.
            Objects.requireNonNull(context);
            Objects.requireNonNull(data);
            return new SdkRendererComponentImpl(context, data);
        }
    }

    public static final class SdkRendererComponentImpl implements SdkRendererFactoryComponent {
        public final AdnAdLoadData data;
        public final Context context;
        public final SdkRendererComponentImpl self = this;

        /**
         * Ignores the marker and delegates to the two-argument constructor.
         */
        public SdkRendererComponentImpl(Context context, AdnAdLoadData data, RendererModuleMarkerTwo marker) {
            this(context, data);
        }

        public SdkRendererComponentImpl(Context context, AdnAdLoadData data) {
            this.data = data;
            this.context = context;
        }

        public final AdFitAdLoader provideAdFitAdLoader() {
            // Builds the request through the static module call rather than through
            // provideAdFitNativeAdRequest below; both reach the same module method with the same
            // data.
            return new AdFitAdLoader(AdFitRendererModule_ProvideAdFitNativeAdRequestFactory.provideAdFitNativeAdRequest(data),
                  provideAdFitNativeAdLoader());
        }

        public final AdFitNativeAdRequest provideAdFitNativeAdRequest() {
            return AdFitRendererModule_ProvideAdFitNativeAdRequestFactory.provideAdFitNativeAdRequest(data);
        }

        public final AdFitNativeAdLoader provideAdFitNativeAdLoader() {
            return AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory.provideAdFitNativeAdLoader(
                  context, data);
        }

        @Override
        public Single<SdkRenderer> getAdFitRenderer() {
            // A new AdFitAdLoader is built on every call and passed to the module's renderer
            // method.
            return AdFitRendererModule_ProvideAdFitAdRendererFactory.provideAdFitAdRenderer(
                  provideAdFitAdLoader());
        }
    }
}
