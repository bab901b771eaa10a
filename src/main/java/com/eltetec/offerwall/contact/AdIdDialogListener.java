package com.eltetec.offerwall.contact;

/**
 * What the advertising-ID agreement dialog reports: the two checkboxes as they change, and the
 * agree and deny buttons.
 */
public interface AdIdDialogListener {
    void onDeny();

    void onAgree();

    void onServiceAgreeChecked(boolean isAgree);

    void onAgreeChecked(boolean isAgree);
}
