/*
 * Provides InquiryGetNotificationCountUseCase objects through one stateless factory held by
 * InstanceHolder and returned by create. The holder's INSTANCE is created the first time the
 * nested class initializes and is reused afterwards. Each get or newInstance call constructs the
 * use case anew with no arguments, so callers receive a distinct object every time.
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
public final class InquiryGetNotificationCountUseCase_Factory implements Factory<InquiryGetNotificationCountUseCase> {
    @Override
    public InquiryGetNotificationCountUseCase get() {
        return newInstance();
    }

    public static InquiryGetNotificationCountUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static InquiryGetNotificationCountUseCase newInstance() {
        return new InquiryGetNotificationCountUseCase();
    }

    public abstract static class InstanceHolder {
        public static final InquiryGetNotificationCountUseCase_Factory INSTANCE = new InquiryGetNotificationCountUseCase_Factory();

        public static InquiryGetNotificationCountUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
