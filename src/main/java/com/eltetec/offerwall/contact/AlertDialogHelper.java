package com.eltetec.offerwall.contact;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * The offerwall's dialogs: the loading spinner, a message that closes the offerwall, and the
 * advertising-ID agreement with its checkboxes.
 */
public class AlertDialogHelper {

    /**
     * A spinner that the user cannot cancel; the caller shows and dismisses it.
     */
    public static Dialog createProgress(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * One message whose OK button runs the given listener; back does not close it.
     */
    public static Dialog createMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    /**
     * A question with OK and cancel buttons, each running its own listener; back does not close
     * it.
     */
    public static Dialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .create();
    }

    /**
     * A list to pick from (ContactAdapter's rows): with no ads given, the inquiry types, reported as
     * their text; else the ads, reported as the item.
     */
    public static Dialog createPickerDialog(Context context, List<ContactItem> adList, ContactCallback callback) {
        ContactAdapter adapter = new ContactAdapter(context, adList);
        return new AlertDialog.Builder(context)
                .setAdapter(adapter, (dialog, which) -> {
                    ContactItem item = (ContactItem) adapter.getItem(which);
                    if (adList == null) {
                        callback.onTypeSelected(item.getName());
                    } else {
                        callback.onAdSelected(item);
                    }
                })
                .create();
    }

    /**
     * The agreement text with a privacy checkbox (and a service-terms checkbox for apps that use
     * a service agreement). The checkboxes report each change; agree and deny are left to the
     * listener, which dismisses the dialog when it is done with it.
     */
    public static Dialog createAdIdDialog(Context context, boolean isLargeScreen, String agreeContent, AdIdDialogListener listener) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLargeScreen ? 32 : 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);

        TextView content = new TextView(context);
        content.setText(agreeContent);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        CheckBox agreeCheck = new CheckBox(context);
        agreeCheck.setText(R.string.eltetec_offerwall_adid_agree_check);
        agreeCheck.setOnCheckedChangeListener((button, isChecked) -> listener.onAgreeChecked(isChecked));
        layout.addView(agreeCheck);

        if (AppIds.usesServiceAgreement(context)) {
            CheckBox serviceCheck = new CheckBox(context);
            serviceCheck.setText(R.string.eltetec_offerwall_adid_service_check);
            serviceCheck.setOnCheckedChangeListener((button, isChecked) -> listener.onServiceAgreeChecked(isChecked));
            layout.addView(serviceCheck);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.eltetec_offerwall_adid_agree, null)
                .setNegativeButton(R.string.eltetec_offerwall_adid_deny, null)
                .create();
        // The buttons are wired after show, so a press does not close the dialog by itself: agree
        // keeps it open until both boxes are checked.
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onAgree());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onDeny());
        });
        return dialog;
    }
}
