package com.eltetec.offerwall.contact;

import android.app.Dialog;

import java.util.ArrayList;

/**
 * What the tab view offers the fragments of its pages: footer show/hide, list reload, user action,
 * check-in refresh, banner timer hand-over, closing, the shared progress dialog and the ids of the
 * items taken off the lists.
 */
public interface OfferwallTab {
    void showFooter();

    void hideFooter();

    void reloadList();

    void onAction();

    void onCheckIn(CheckInItem checkList);

    void setBannerTimer(EndlessBannerTimer impl);

    void close();

    Dialog getProgress();

    ArrayList<String> getRemoveItems();

    void onFirstItemVisible(boolean wasFirstItemVisible);
}
