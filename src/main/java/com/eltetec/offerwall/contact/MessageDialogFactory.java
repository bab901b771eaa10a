/*
 * Builds an AlertDialog but does not show it; the caller shows it.
 */
package com.eltetec.offerwall.contact;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that shows one message with an OK button that closes it.
 */
public class MessageDialogFactory {

    /**
     * Looks up the string resource, then uses the String overload.
     */
    public static Dialog create(Context context, int messageResId) {
        return create(context, context.getString(messageResId));
    }

    public static Dialog create(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Hands the message to create(context, message) unchanged.
     */
    public static Dialog createWithText(Context context, String message) {
        return create(context, message);
    }
}
