/*
 * Supplies InquiryCheckAvailabilityUseCase objects through one shared factory. create hands back
 * the single instance kept in InstanceHolder, which is built when that nested class is first
 * initialized. get and newInstance both run the no-argument constructor on every call, so only the
 * factory is shared, never the use case.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class InquiryCheckAvailabilityUseCase_Factory implements Factory<InquiryCheckAvailabilityUseCase> {
    @Override
    public InquiryCheckAvailabilityUseCase get() {
        return newInstance();
    }

    public static InquiryCheckAvailabilityUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static InquiryCheckAvailabilityUseCase newInstance() {
        return new InquiryCheckAvailabilityUseCase();
    }

    public abstract static class InstanceHolder {
        public static final InquiryCheckAvailabilityUseCase_Factory INSTANCE = new InquiryCheckAvailabilityUseCase_Factory();

        public static InquiryCheckAvailabilityUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
