/*
 * Shows a contact form, fills its options from contact info that the view model loads on every
 * resume, checks the user's input and sends it through the view model with an optional attached
 * image. The fragment reads its user info from its arguments or from saved state and inflates one
 * of two layouts. When the view is created it binds the views, sets the static texts and theme,
 * attaches click handlers and observes four view-model streams. The pickers report back through
 * contactCallback and the image picker through a launcher registered in the constructor.
 * View-model results then drive the dialogs and the closing of the host, and static accessors let
 * other classes in the package read and set private state such as the image path and the selected
 * ad ID.
 */
package com.eltetec.offerwall.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The host activity is expected to implement ContactHost for closing, withdrawal handling and the
 * state view; when it does not, those calls do nothing.
 */
public class ContactFragment extends Fragment {

    private static final String TAG = "u0";
    /**
     * Set in onAttach and used for every resource, dialog and content-resolver call, so it is null
     * before the fragment is attached.
     */
    private Context context;

    private AppCompatTextView contactTypeText;
    private AppCompatTextView contactAdText;
    private FrameLayout contactTypeLayout;
    private FrameLayout contactAdLayout;
    private FrameLayout contactImageLayout;

    /**
     * Null until the first load result arrives and never null after that, because a null result is
     * replaced by an empty ContactInfo; the ad picker and the agree link read it.
     */
    private ContactInfo contactInfo;
    private AppCompatTextView contactImageText;
    /**
     * Absolute path of the local copy of the picked image, or null or empty when nothing is
     * attached; ImagePickClickListener checks for emptiness to decide between picking a new image
     * and deleting the current one.
     */
    private String imagePath;
    /**
     * ID of the chosen ad; null until an ad is picked, and reset to empty at the start of each
     * pick.
     */
    private String adId;
    /**
     * Built only by a successful validateForm and then sent by submitRequest, so those two must
     * run in that order.
     */
    private ContactRequest contactRequest;
    private AppCompatEditText nameEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatEditText emailEdit;
    private AppCompatEditText contentEdit;

    private UserInfo userInfo;

    /**
     * Registered in the constructor because AndroidX requires activity-result registration before
     * the fragment reaches the created state.
     */
    private final ActivityResultLauncher<Intent> imagePickLauncher;

    private RelativeLayout termLayout;
    private FrameLayout privacyLayout;
    private FrameLayout serviceLayout;
    private AppCompatTextView versionText;
    private CardView regCard;
    private CardView cancelCard;
    private CardView agreeLinkCard;
    private AppCompatCheckBox termCheckBox;
    private AppCompatTextView agreeButtonText;
    private AppCompatTextView warningTitle;
    private AppCompatTextView contentTitle;
    private AppCompatTextView regText;
    private AppCompatTextView check1Text;
    private AppCompatTextView check2Text;
    private AppCompatTextView check3Text;
    private ContactHost host;
    private ContactViewModel viewModel;

    /**
     * Recolors only when the user has a nonzero theme color; otherwise the layout's own colors
     * stay. The check icons are tinted black and the register card takes the theme color, and two
     * per-app flags further darken the register text and the agree button.
     */
    private void applyColorTheme() {
        if (OfferwallUtils.getThemeColor(userInfo) != 0) {
            int checkColor = ContextCompat.getColor(context, R.color.eltetec_black);
            applyTintColor(check1Text, checkColor);
            applyTintColor(check2Text, checkColor);
            applyTintColor(check3Text, checkColor);

            regCard.setCardBackgroundColor(OfferwallUtils.getThemeColor(userInfo));

            if (AppIds.usesDarkRegisterText(context)) {
                regText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_black_color));
            }
            if (AppIds.usesDarkAgreeButton(context)) {
                agreeLinkCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_black));
                agreeButtonText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_white));
            }
        }
    }

    public ContactFragment() {
        // Pick results come back to onImagePicked.
        imagePickLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImagePicked
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for later resource and dialog calls; host is set only when the attaching context
        // implements ContactHost.
        this.context = context;

        if (context instanceof ContactHost) {
            host = (ContactHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "[SAMPLEWALL] onCreate");
        // Arguments come from newInstance; without them userInfo stays null unless saved state
        // supplies it.
        if (getArguments() != null) {
            userInfo = (UserInfo) getArguments().getSerializable(UserInfo.EXTRA_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "[SAMPLEWALL] onCreateView");
        // Saved state takes precedence over the arguments, so a recreated fragment keeps the user
        // info written in onSaveInstanceState.
        if (savedInstanceState != null) {
            userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.EXTRA_NAME);
        }

        // An app-specific flag chooses the alternate layout; both layouts must define the view IDs
        // that bindViews looks up.
        if (AppIds.usesAlternateLayout(context)) {
            return inflater.inflate(R.layout.eltetec_fragment_contact_ibk, container, false);
        } else {
            return inflater.inflate(R.layout.eltetec_fragment_contact, container, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "[SAMPLEWALL] onResume");
        // Contact info is requested again on every resume, so returning to the screen refreshes
        // the ad list and the agree link.
        loadContactInfo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userInfo != null) {
            outState.putSerializable(UserInfo.EXTRA_NAME, userInfo);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "[SAMPLEWALL] onViewCreated");

        // Order matters: the views must be bound and the view model created before the texts,
        // listeners and observers use them.
        bindViews(view);
        bindStaticTexts();
        bindClickListeners();
        observeViewModel();
    }

    /**
     * Receives the choices from the picker dialogs that the type and ad fields open.
     */
    private final ContactCallback contactCallback = new ContactCallback() {
        @Override
        public void onTypeSelected(String text) {
            // An empty selection leaves the placeholder text in place, and validateForm treats
            // that placeholder as no type chosen.
            if (!TextUtils.isEmpty(text)) {
                contactTypeText.setText(text);
                applyBlackTextTo(ContactFragment.this, contactTypeText);
            }
        }

        @Override
        public void onAdSelected(ContactItem contactItem) {
            // The ID is cleared first, so an item without a name or ID leaves adId empty instead
            // of keeping an earlier choice.
            adId = "";
            if (contactItem != null && !TextUtils.isEmpty(contactItem.getName()) && !TextUtils.isEmpty(contactItem.getId())) {
                contactAdText.setText(contactItem.getName());
                applyBlackTextTo(ContactFragment.this, contactAdText);
                adId = contactItem.getId();
            }
        }
    };

    private void bindViews(View view) {
        contentTitle = view.findViewById(R.id.eltetec_text_content_title);
        warningTitle = view.findViewById(R.id.eltetec_text_waring_title);
        check1Text = view.findViewById(R.id.eltetec_text_check1);
        check2Text = view.findViewById(R.id.eltetec_text_check2);
        check3Text = view.findViewById(R.id.eltetec_text_check3);
        contactTypeLayout = view.findViewById(R.id.eltetec_layout_contact_type);
        contactAdLayout = view.findViewById(R.id.eltetec_layout_contact_ad);
        contactImageLayout = view.findViewById(R.id.eltetec_layout_contact_image);
        contactTypeText = view.findViewById(R.id.eltetec_text_contact_type);
        contactAdText = view.findViewById(R.id.eltetec_text_contact_ad);
        contactImageText = view.findViewById(R.id.eltetec_text_contact_image);
        nameEdit = view.findViewById(R.id.eltetec_edit_contact_name);
        phoneEdit = view.findViewById(R.id.eltetec_edit_contact_phone);
        emailEdit = view.findViewById(R.id.eltetec_edit_contact_email);
        contentEdit = view.findViewById(R.id.eltetec_edit_contact_content);
        termCheckBox = view.findViewById(R.id.eltetec_check_contact_term);
        agreeButtonText = view.findViewById(R.id.eltetec_agree_btn_text);
        agreeLinkCard = view.findViewById(R.id.eltetec_agree_link);
        cancelCard = view.findViewById(R.id.eltetec_contact_cancel);
        regCard = view.findViewById(R.id.eltetec_contact_reg);
        regText = view.findViewById(R.id.eltetec_contact_reg_text);
        termLayout = view.findViewById(R.id.eltetec_layout_contact_term);
        privacyLayout = view.findViewById(R.id.eltetec_term_privacy);
        serviceLayout = view.findViewById(R.id.eltetec_term_service);
        versionText = view.findViewById(R.id.eltetec_offerwall_version);

        // The view model is created here, so loadContactInfo and submitRequest do nothing until
        // the view exists.
        viewModel = new ContactViewModel(context);
    }

    private void bindStaticTexts() {
        String contentTitleText = getString(R.string.eltetec_offerwall_contact_content1);
        String warningTitleText = getString(R.string.eltetec_offerwall_contact_warning);

        // FROM_HTML_MODE_LEGACY needs API 24; older devices use the one-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            contentTitle.setText(Html.fromHtml(contentTitleText, Html.FROM_HTML_MODE_LEGACY));
            warningTitle.setText(Html.fromHtml(warningTitleText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            contentTitle.setText(Html.fromHtml(contentTitleText));
            warningTitle.setText(Html.fromHtml(warningTitleText));
        }

        // These three read the views that were just bound, so they must run after bindViews.
        updateTermLayoutVisibility();
        setPoweredByText();
        applyColorTheme();
    }

    private void bindClickListeners() {
        contactTypeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The type picker gets a null list, while the ad picker below passes the loaded ad
                // list.
                AlertDialogHelper.createPickerDialog(context, null, contactCallback).show();
            }
        });

        contactAdLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without loaded contact info, or with an empty ad list, a not-found message is
                // shown instead of an empty picker.
                if (contactInfo != null && contactInfo.getAdList() != null && !contactInfo.getAdList().isEmpty()) {
                    AlertDialogHelper.createPickerDialog(context, contactInfo.getAdList(), contactCallback).show();
                } else {
                    MessageDialogFactory.create(context, R.string.eltetec_not_found_contact_ad).show();
                }
            }
        });

        contactImageLayout.setOnClickListener(new ImagePickClickListener(this));

        agreeLinkCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (contactInfo != null) {
                    OfferwallUtils.openUrl(context, contactInfo.getAgreeUrl());
                }
            }
        });

        cancelCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeHost();
            }
        });

        regCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // validateForm shows a message and returns false at the first missing field; only
                // a complete form builds contactRequest and gets submitted.
                if (validateForm()) {
                    submitRequest();
                }
            }
        });

        privacyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                OfferwallUtils.openUrl(context, "https://offerwall.example/etc/spc/privacy.html");
            }
        });

        serviceLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                OfferwallUtils.openUrl(context, "https://offerwall.example/etc/spc/agree.html");
            }
        });
    }

    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.getContactInfo().observe(getViewLifecycleOwner(), this::onContactInfoLoaded);
        viewModel.getSubmitResult().observe(getViewLifecycleOwner(), this::onSubmitResult);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onContactError);
        viewModel.getToggleState().observe(getViewLifecycleOwner(), this::onTermsToggled);
    }

    private void updateTermLayoutVisibility() {
        if (AppIds.showsTermLayout(context)) {
            termLayout.setVisibility(View.VISIBLE);
        } else {
            termLayout.setVisibility(View.GONE);
        }
    }

    private void loadContactInfo() {
        if (viewModel != null) {
            viewModel.requestContactInfo(context, userInfo);
        }
    }

    private void updateAgreeView() {
        // Both callers make sure contactInfo is non-null before this runs.
        if (contactInfo.hasAgreeLink()) {
            agreeLinkCard.setVisibility(View.VISIBLE);
            agreeButtonText.setText(contactInfo.getAgreeText());
        } else {
            agreeLinkCard.setVisibility(View.GONE);
        }
    }

    private void setPoweredByText() {
        // The version string fills the placeholder in the powered-by resource.
        versionText.setText(getString(R.string.eltetec_powered_by, "2.1.10"));
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing the matching
     * message. If the type field still shows the type1 placeholder, no type was chosen. An ad is
     * required only when the type text equals the type2 string and the ad field still shows its
     * placeholder; for example, type2 with no ad picked fails at the second check even when every
     * text field is filled. After that, name, phone, email and content must be non-empty and the
     * terms box must be checked.
     */
    private boolean validateForm() {
        if (TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type1))) {
            MessageDialogFactory.create(context, R.string.eltetec_please_select_type).show();
            return false;
        } else if (TextUtils.equals(contactAdText.getText().toString(), getString(R.string.eltetec_offerwall_contact_ad)) && TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type2))) {
            MessageDialogFactory.create(context, R.string.eltetec_please_select_ad).show();
            return false;
        } else if (nameEdit.getText() == null || TextUtils.isEmpty(nameEdit.getText().toString())) {
            MessageDialogFactory.create(context, R.string.eltetec_please_insert_name).show();
            return false;
        } else if (phoneEdit.getText() == null || TextUtils.isEmpty(phoneEdit.getText().toString())) {
            MessageDialogFactory.create(context, R.string.eltetec_please_insert_phone).show();
            return false;
        } else if (emailEdit.getText() == null || TextUtils.isEmpty(emailEdit.getText().toString())) {
            MessageDialogFactory.create(context, R.string.eltetec_please_insert_email).show();
            return false;
        } else if (contentEdit.getText() == null || TextUtils.isEmpty(contentEdit.getText().toString())) {
            MessageDialogFactory.create(context, R.string.eltetec_please_insert_question).show();
            return false;
        } else if (!termCheckBox.isChecked()) {
            MessageDialogFactory.create(context, R.string.eltetec_please_agree_term).show();
            return false;
        } else {
            // adId may be null or empty when no ad was chosen.
            contactRequest = new ContactRequest(
                    contactTypeText.getText().toString(),
                    adId,
                    nameEdit.getText().toString(),
                    phoneEdit.getText().toString(),
                    emailEdit.getText().toString(),
                    contentEdit.getText().toString()
            );
            return true;
        }
    }

    private void submitRequest() {
        if (viewModel != null) {
            // A null imagePath means the request is sent without an attachment.
            viewModel.submitContact(context, userInfo, contactRequest, imagePath);
        }
    }

    /**
     * A null result becomes an empty ContactInfo so that updateAgreeView can read it.
     */
    private void onContactInfoLoaded(ContactInfo info) {
        if (info != null) {
            contactInfo = info;
            // When the result says privacy was not agreed, the stored flag is cleared and the
            // withdraw dialog is shown; the agree view is left unchanged.
            if (!contactInfo.isPrivacyAgreed()) {
                OfferwallPreferences.getInstance().setPrivacyAgreed(context, false);
                showWithdrawResultDialog();
                return;
            }
        } else {
            contactInfo = new ContactInfo();
        }
        updateAgreeView();
    }

    /**
     * The Boolean is not read: any emitted result shows the completion message and closes the
     * host.
     */
    private void onSubmitResult(Boolean aBoolean) {
        MessageDialogFactory.create(context, R.string.eltetec_offerwall_contact_complete).show();
        closeHost();
    }

    /**
     * The host closes on every error; a message is shown first only when the error has non-empty
     * text.
     */
    private void onContactError(ApiError2 error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            MessageDialogFactory.createWithText(context, error.getMessage()).show();
        }
        closeHost();
    }

    /**
     * Shows or hides the host's state view; with no host, nothing happens.
     */
    private void onTermsToggled(Boolean isChecked) {
        if (host != null) {
            if (isChecked) {
                OfferwallUtils.showView(host.getStateView());
            } else {
                OfferwallUtils.hideView(host.getStateView());
            }
        }
    }

    private void closeHost() {
        if (host != null) {
            host.close();
        }
    }

    private void showWithdrawResultDialog() {
        AlertDialogHelper.createMessageDialog(context, getString(R.string.eltetec_offerwall_contact_withdraw_result), (dialog, which) -> onDialogDismissed(dialog, which)).show();
    }

    private void onDialogDismissed(DialogInterface dialogInterface, int i) {
        if (host != null) {
            // Any button of the withdraw dialog passes control back to the host.
            host.onWithdrawConfirmed();
        }
    }

    /**
     * Puts the user info in the arguments bundle, which survives fragment recreation, unlike
     * constructor parameters.
     */
    public static ContactFragment newInstance(UserInfo userInfo) {
        ContactFragment fragment = new ContactFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserInfo.EXTRA_NAME, userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onImagePicked(ActivityResult result) {
        // A cancelled pick, or one with no URI, changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getData() != null) {
                Uri uri = result.getData().getData();
                // The type is checked before the size; a URI whose extension cannot be found fails
                // the type check.
                if (!isAllowedImageType(getFileExtension(context, uri))) {
                    MessageDialogFactory.create(context, R.string.eltetec_offerwall_image_mine_type_error).show();
                } else if (getFileSize(context, uri) > 5120000) {
                    MessageDialogFactory.create(context, R.string.eltetec_offerwall_image_file_size_over).show();
                } else {
                    String name = getDisplayName(context, uri);
                    // When there is no display name, the URI path is shown instead.
                    contactImageText.setText(TextUtils.isEmpty(name) ? uri.getPath() : name);
                    applyBlackText(contactImageText);
                    // The image is copied into app storage, and imagePath holds the path of that
                    // copy, or null if the copy failed.
                    imagePath = copyUriToTempFile(context, result.getData().getData());
                }
            }
        }
    }

    /**
     * Matches six exact spellings only; mixed case such as Png, or a null extension, is rejected.
     */
    private boolean isAllowedImageType(String extension) {
        return TextUtils.equals(extension, "PNG") ||
                TextUtils.equals(extension, "JPG") ||
                TextUtils.equals(extension, "JPEG") ||
                TextUtils.equals(extension, "png") ||
                TextUtils.equals(extension, "jpg") ||
                TextUtils.equals(extension, "jpeg");
    }

    private void applyTintColor(AppCompatTextView textView, int color) {
        // A tinting failure is printed and ignored, so the rest of the theme is still applied.
        try {
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setGrayTextColor(AppCompatTextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
    }

    private void applyBlackText(AppCompatTextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
    }

    /**
     * Copies the URI's content into a single fixed file named temp_file in the app's data
     * directory and returns its absolute path; each call overwrites that same file. Returns null
     * when there is no resolver, when the stream cannot be opened, or when any read or write
     * fails.
     */
    public String copyUriToTempFile(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }

        String tempPath = context.getApplicationInfo().dataDir
                + File.separator + "temp_file";
        File file = new File(tempPath);

        try (InputStream inputStream = resolver.openInputStream(uri)) {
            if (inputStream == null) {
                return null;
            }

            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read reports no more data.
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
            }
        } catch (IOException ignore) {
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * Reads the SIZE column from the first row the resolver returns. It returns 0 when there is no
     * resolver, no cursor or no rows, so a caller cannot tell an unknown size from an empty file.
     */
    public static Long getFileSize(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            Cursor query = resolver.query(uri, null, null, null, null);
            if (query != null && query.moveToFirst()) {
                long size = query.getLong(query.getColumnIndex(OpenableColumns.SIZE));
                query.close();
                return size;
            }
            if (query != null) {
                query.close();
            }
        }

        return (long) 0;
    }

    /**
     * Uses the same query pattern as getFileSize, for the DISPLAY_NAME column; an empty string
     * means no row was found.
     */
    public static String getDisplayName(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            Cursor query = resolver.query(uri, null, null, null, null);
            if (query != null && query.moveToFirst()) {
                String name = query.getString(query.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                query.close();
                return name;
            }
            if (query != null) {
                query.close();
            }
        }

        return "";
    }

    /**
     * For content URIs the resolver's MIME type is mapped back to an extension, for example
     * image/png gives png. For other schemes the extension is parsed from the path after turning
     * it into a file URL. Either branch can give null when nothing matches.
     */
    public static String getFileExtension(Context context, Uri selectedFile) {
        String extension = selectedFile.getScheme().equals(ContentResolver.SCHEME_CONTENT) ?
                MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(selectedFile)) :
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(
                        new File(selectedFile.getPath())).toString());

        return extension;
    }

    /**
     * The static accessors below let classes in the package, such as ImagePickClickListener and
     * the picker callback, reach private members.
     */
    public static void applyBlackTextTo(ContactFragment fragment, AppCompatTextView textview) {
        fragment.applyBlackText(textview);
    }

    public static void applyGrayTextTo(ContactFragment fragment, AppCompatTextView textview) {
        fragment.setGrayTextColor(textview);
    }

    public static ContactCallback getPickListener(ContactFragment fragment) {
        return fragment.contactCallback;
    }

    public static AppCompatTextView getContactTypeText(ContactFragment fragment) {
        return fragment.contactTypeText;
    }

    public static AppCompatTextView getContactAdText(ContactFragment fragment) {
        return fragment.contactAdText;
    }

    public static ContactInfo getContactInfo(ContactFragment fragment) {
        return fragment.contactInfo;
    }

    public static AppCompatTextView getContactImageText(ContactFragment fragment) {
        return fragment.contactImageText;
    }

    /**
     * Returns the stored value so the call can be used inline.
     */
    public static String setImagePath(ContactFragment fragment, String imagePath) {
        fragment.imagePath = imagePath; return imagePath;
    }

    public static String getImagePath(ContactFragment fragment) {
        return fragment.imagePath;
    }

    public static String setSelectedAdId(ContactFragment fragment, String adId) {
        fragment.adId = adId; return adId;
    }

    public static ActivityResultLauncher<Intent> getImagePickLauncher(ContactFragment fragment) {
        return fragment.imagePickLauncher;
    }

    public static Context hostContext(ContactFragment fragment) {
        return fragment.context;
    }

    public static void onCancelClicked(ContactFragment fragment) {
        fragment.closeHost();
    }

    /**
     * Runs validation with its dialogs; on success it also builds the contactRequest that
     * onRegisterClicked sends.
     */
    public static boolean isFormValidFor(ContactFragment fragment) {
        return fragment.validateForm();
    }

    public static void onRegisterClicked(ContactFragment fragment) {
        fragment.submitRequest();
    }
}
