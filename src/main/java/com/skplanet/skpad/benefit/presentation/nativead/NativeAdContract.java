package com.skplanet.skpad.benefit.presentation.nativead;

/**
 * A native ad's view and the presenter that turns its impressions and participation into events.
 */
public interface NativeAdContract {

    interface View {
        void onImpressed();

        void onParticipated();
    }

    interface Presenter {
        void onImpressed();

        void onParticipated();
    }
}
