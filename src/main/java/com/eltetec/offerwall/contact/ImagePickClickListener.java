/*
 * Handles taps on the contact form's image field. With no image attached it opens the system image
 * picker through the fragment's launcher; otherwise it asks whether to remove the current image.
 * Confirming clears the stored path and restores the field's placeholder text and gray color,
 * while cancelling only closes the dialog.
 */
package com.eltetec.offerwall.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.eltetec.offerwall.R;

class ImagePickClickListener extends SafeClickListener {

    final ContactFragment contactFragment;

    public ImagePickClickListener(final ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onSafeClick(View v) {

        // A null or empty path means nothing is attached, so the tap picks an image, and the
        // result goes to the fragment's onImagePicked.
        if (TextUtils.isEmpty(ContactFragment.getImagePath(contactFragment))) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ContactFragment.getImagePickLauncher(contactFragment).launch(intent);
        } else {
            AlertDialogHelper.createConfirmDialog(ContactFragment.hostContext(contactFragment), contactFragment.getString(R.string.eltetec_offerwall_contact_image_delete)
                            , (dialog, which) -> onImageDeleteConfirmed(dialog, which)
                            , (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }
    }

    private void onImageDeleteConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ContactFragment.setImagePath(contactFragment, null);
        ContactFragment.getContactImageText(contactFragment).setText(R.string.eltetec_offerwall_contact_image);

        ContactFragment.applyGrayTextTo(contactFragment, ContactFragment.getContactImageText(contactFragment));
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
