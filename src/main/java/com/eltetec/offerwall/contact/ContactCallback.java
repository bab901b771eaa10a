package com.eltetec.offerwall.contact;

/**
 * What the contact form's picker dialogs report: the chosen inquiry type, or the chosen ad.
 */
public interface ContactCallback {
    void onTypeSelected(String text);

    void onAdSelected(ContactItem contactItem);
}
