/*
 * Dagger factory for BenefitControllerMiddleware with no dependencies. create() returns one
 * stateless shared factory, and every get() builds a new middleware.
 */
package com.skplanet.video.middlewares;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BenefitControllerMiddleware_Factory implements Factory<BenefitControllerMiddleware> {

    /**
     * Holds the single factory; the JVM initialises it once, on first access through getInstance.
     */
    public static abstract class InstanceHolder {
        public static final BenefitControllerMiddleware_Factory instance;

        static {
            instance = new BenefitControllerMiddleware_Factory();
        }

        public static BenefitControllerMiddleware_Factory getInstance() {
            return instance;
        }
    }

    public static BenefitControllerMiddleware_Factory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Also usable directly when no provider graph is involved.
     */
    public static BenefitControllerMiddleware newInstance() {
        return new BenefitControllerMiddleware();
    }

    @Override // javax.inject.Provider
    public BenefitControllerMiddleware get() {
        return newInstance();
    }
}
