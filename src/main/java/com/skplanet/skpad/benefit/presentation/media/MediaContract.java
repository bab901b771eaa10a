package com.skplanet.skpad.benefit.presentation.media;

/**
 * The media part of a native ad: the view shows the creative, the presenter handles its clicks.
 */
public interface MediaContract {

    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void onClicked(boolean fromSdk);
    }
}
