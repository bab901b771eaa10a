package com.eltetec.offerwall.contact;

import android.view.View;

/**
 * Implemented by the activity that holds ContactFragment: the view shown while the terms box is
 * ticked, closing the screen, and what follows once the user confirms the privacy withdrawal.
 */
public interface ContactHost {
    View getStateView();

    void close();

    void onWithdrawConfirmed();
}
