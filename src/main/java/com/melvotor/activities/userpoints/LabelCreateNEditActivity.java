/*
 * Screen for creating a new user-point label or editing an existing one, built from a name field
 * and a twelve-tile color palette. onCreate reads the mode and the original label name from the
 * intent and looks that label up in the adapter-package UserPointManager singleton. It then builds
 * the title bar, the name field and the palette. Saving runs doSave and then saveLabel, which
 * makes local checks before handing an NUserLabel to a fresh databuilder-package UserPointManager
 * for an async insert or update. The saving flag blocks double submission and is cleared on every
 * early return and in each callback.
 */
package com.melvotor.activities.userpoints;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.TypedValue;

import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;

import air.component.ActionDialog;
import air.component.NaviEditText;
import air.component.NaviTextView;
import air.savepoint.SavePointCallback;

/**
 * Registered as the click listener for the back button, the right-hand title text, the name-clear
 * icon and all twelve palette tiles, so onClick dispatches on view id.
 */
public class LabelCreateNEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mode is compared against the literal 1 for create; any other value, including MODE_EDIT,
     * takes the edit path.
     */
    public static final int MODE_EDIT = 2;
    public static final int MODE_CREATE = 1;
    /**
     * These four messages are the non-null results validateLabelName can return, and saveLabel
     * shows them as toasts.
     */
    public static final String MSG_CHECK_LABEL_NAME = "라벨명을 다시 확인해주세요.";
    public static final String MSG_LABEL_NOT_CHANGED = "라벨명이 수정되지 않았습니다.";
    public static final String MSG_LABEL_ALREADY_EXISTS = "동일한 라벨이 등록되어 있습니다.";
    public static final String MSG_LABEL_TOO_LONG = "라벨명의 길이는 16자까지 입력해주세요.";
    /**
     * loadIntentExtras reads the same key strings as literals, so changing these constants alone
     * does not change what is read.
     */
    public static final String EXTRA_CREATE_EDIT_FLAG = "create_edit_flag";
    public static final String EXTRA_LABEL_NAME = "label_name";
    public static final String EXTRA_LABEL_INDEX = "label_index";
    public static final int MAX_LABEL_LENGTH = 16;

    public TitleView titleView;
    public ImageView backButton;
    public NaviTextView rightTextButton;
    public ViewGroup labelContainer;
    public NaviEditText labelNameEdit;
    public ImageView labelNameDeleteButton;
    public View labelLayout;
    /**
     * Holds the twelve palette tiles, where slot i is the view with id ivLabelImage(i+1).
     */
    public ViewGroup[] labelImageViews;
    /**
     * Zero-based palette index; the colorId sent to the server is this value plus one.
     */
    public int selectedColorIndex;
    /**
     * Set from the intent; 1 selects create, anything else selects edit.
     */
    public int mode;
    public String originalLabelName;
    /**
     * Resolved once at startup; saveLabel looks the label up again by name before building the
     * update.
     */
    public NUserLabel originalLabel;
    /**
     * Set before the async save starts and reset on every local rejection and in every callback,
     * so doSave ignores repeat taps while a request is in flight.
     */
    public boolean saving = false;
    /**
     * onBackPressed picks its result code from this flag.
     */
    public boolean labelModified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call. loadIntentExtras must run before
        // initViews, which reads mode and originalLabel. initTitleBar must run before initViews,
        // which sets the title on titleView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userpoint_label_create_layout);
        loadIntentExtras();
        initTitleBar();
        initViews();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing the default is 2, so the screen opens in edit mode.
            this.mode = intent.getIntExtra("create_edit_flag", 2);
            this.originalLabelName = intent.getStringExtra("label_name");
            // Returns whatever the singleton finds for the name, which may be nothing when the
            // name is null or unknown; saveLabel then refuses an edit.
            this.originalLabel = com.melvotor.adapter.userpoints.UserPointManager.getInstance().findLabelByName(this.originalLabelName);
        }
    }

    private void initTitleBar() {
        TitleView titleView = (TitleView) findViewById(R.id.llSearchBar);
        this.titleView = titleView;
        this.backButton = (ImageView) titleView.findViewById(R.id.ivBack);
        this.rightTextButton = (NaviTextView) this.titleView.findViewById(R.id.tvRightText);
        this.backButton.setOnClickListener(this);
        this.rightTextButton.setOnClickListener(this);
    }

    private void initViews() {
        this.labelContainer = (ViewGroup) findViewById(R.id.rlLabelContents);
        this.labelNameEdit = (NaviEditText) findViewById(R.id.etLabelName);
        ImageView imageView = (ImageView) findViewById(R.id.ivLabelNameDelete);
        this.labelNameDeleteButton = imageView;
        imageView.setOnClickListener(this);
        ViewUtils.setVisible(this.labelNameDeleteButton, false);
        if (this.labelNameEdit != null) {
            // Typed input is capped at MAX_LABEL_LENGTH characters. validateLabelName checks
            // UserPointManager.maxLabelNameLength separately.
            this.labelNameEdit.setInputFilters(new InputFilter.LengthFilter(MAX_LABEL_LENGTH));
            // The hint is prefixed with two spaces, which offset it inside the empty field.
            this.labelNameEdit.setHint("  " + getString(R.string.userpoint_labelname_hint));
            this.labelNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text gives 8dp padding, 15dp text and a hidden clear icon; any other
                    // text gives 16dp padding, 17dp text and a visible clear icon.
                    boolean showX = true;
                    if (TextUtils.isEmpty(s.toString())) {
                        int lngPadding2 = UnitUtils.dpToPx(8.0f, LabelCreateNEditActivity.this.getResources());
                        LabelCreateNEditActivity.this.labelNameEdit.setPadding(lngPadding2, 0, lngPadding2, 0);
                        LabelCreateNEditActivity.this.labelNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                        showX = false;
                    } else {
                        int lngPadding3 = UnitUtils.dpToPx(16.0f, LabelCreateNEditActivity.this.getResources());
                        LabelCreateNEditActivity.this.labelNameEdit.setPadding(lngPadding3, 0, lngPadding3, 0);
                        LabelCreateNEditActivity.this.labelNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                    }
                    ViewUtils.setVisible(LabelCreateNEditActivity.this.labelNameDeleteButton, showX);
                }
            });
            this.labelNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Action id 6 is EditorInfo.IME_ACTION_DONE, so the keyboard's done key saves;
                    // returning true consumes the action.
                    if (actionId == 6) {
                        LabelCreateNEditActivity.this.doSave();
                        return true;
                    } else if (event == null) {
                        return false;
                    } else {
                        // Action 0 is KeyEvent.ACTION_DOWN, so only the key-down half of a
                        // hardware key press can trigger a save.
                        if (event.getAction() != 0) {
                            return false;
                        }
                        // Key codes 66 and 23 are KEYCODE_ENTER and KEYCODE_DPAD_CENTER; all other
                        // keys fall through to default handling.
                        if (event.getKeyCode() != 66 && event.getKeyCode() != 23) {
                            return false;
                        }
                        LabelCreateNEditActivity.this.doSave();
                        return true;
                    }
                }
            });
        }
        // A stored colorId of 3 gives index 2, which is the ivLabelImage3 tile. Without an
        // original label, as in create mode, the first tile is used.
        this.selectedColorIndex = this.originalLabel != null ? this.originalLabel.getColorId() - 1 : 0;
        initColorPalette();
        if (this.mode == 1) {
            this.titleView.setTitleText("새 라벨 추가");
        } else {
            this.titleView.setTitleText("라벨 수정");
            // The field is prefilled only if the label still exists in the singleton, and the
            // cursor is placed at the end of the name.
            if (!TextUtils.isEmpty(this.originalLabelName) && com.melvotor.adapter.userpoints.UserPointManager.getInstance().findLabelByName(this.originalLabelName) != null) {
                this.labelNameEdit.setText(this.originalLabelName);
                this.labelNameEdit.setSelection(this.originalLabelName.length());
            }
        }
        // Brings the divider and then the progress area to the top of their parents' drawing
        // order, so the progress area drawn last overlays the divider.
        View divide = findViewById(R.id.vDivideTop);
        if (divide != null) {
            divide.bringToFront();
        }
        View inner = findViewById(R.id.progressArea);
        if (inner != null) {
            inner.bringToFront();
            // Consumes taps on the progress overlay
            inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LabelCreateNEditActivity.onEmptyClick(view);
                }
            });
        }
        // Opens the soft keyboard on the name field as soon as the screen is built.
        ViewUtils.showKeyboard(this, this.labelNameEdit, true);
    }

    /**
     * No-op handler shared by the progress overlay and the empty-name dialog's confirm button.
     */
    public static void onEmptyClick(View v) {
    }

    /**
     * Maps tile view ids to palette slots, so ivLabelImage10 gives 9. Any other id gives -1, which
     * onClick treats as not a tile.
     */
    public int getLabelImageIndex(int viewId) {
        switch (viewId) {
            case R.id.ivLabelImage1:
                return 0;
            case R.id.ivLabelImage10:
                return 9;
            case R.id.ivLabelImage11:
                return 10;
            case R.id.ivLabelImage12:
                return 11;
            case R.id.ivLabelImage2:
                return 1;
            case R.id.ivLabelImage3:
                return 2;
            case R.id.ivLabelImage4:
                return 3;
            case R.id.ivLabelImage5:
                return 4;
            case R.id.ivLabelImage6:
                return 5;
            case R.id.ivLabelImage7:
                return 6;
            case R.id.ivLabelImage8:
                return 7;
            case R.id.ivLabelImage9:
                return 8;
            default:
                return -1;
        }
    }

    public final void initColorPalette() {
        // Rebuilds the array and relooks up every tile on each call, so it also works after
        // onConfigurationChanged swaps in a freshly inflated layout.
        this.labelImageViews = new ViewGroup[12];
        this.labelLayout = findViewById(R.id.vLabelLayout);
        ViewGroup vg = (ViewGroup) findViewById(R.id.ivLabelImage1);
        this.labelImageViews[0] = vg;
        vg.setOnClickListener(this);
        ViewGroup vg2 = (ViewGroup) findViewById(R.id.ivLabelImage2);
        this.labelImageViews[1] = vg2;
        vg2.setOnClickListener(this);
        ViewGroup vg3 = (ViewGroup) findViewById(R.id.ivLabelImage3);
        this.labelImageViews[2] = vg3;
        vg3.setOnClickListener(this);
        ViewGroup vg4 = (ViewGroup) findViewById(R.id.ivLabelImage4);
        this.labelImageViews[3] = vg4;
        vg4.setOnClickListener(this);
        ViewGroup vg5 = (ViewGroup) findViewById(R.id.ivLabelImage5);
        this.labelImageViews[4] = vg5;
        vg5.setOnClickListener(this);
        ViewGroup vg6 = (ViewGroup) findViewById(R.id.ivLabelImage6);
        this.labelImageViews[5] = vg6;
        vg6.setOnClickListener(this);
        ViewGroup vg7 = (ViewGroup) findViewById(R.id.ivLabelImage7);
        this.labelImageViews[6] = vg7;
        vg7.setOnClickListener(this);
        ViewGroup vg8 = (ViewGroup) findViewById(R.id.ivLabelImage8);
        this.labelImageViews[7] = vg8;
        vg8.setOnClickListener(this);
        ViewGroup vg9 = (ViewGroup) findViewById(R.id.ivLabelImage9);
        this.labelImageViews[8] = vg9;
        vg9.setOnClickListener(this);
        ViewGroup vg10 = (ViewGroup) findViewById(R.id.ivLabelImage10);
        this.labelImageViews[9] = vg10;
        vg10.setOnClickListener(this);
        ViewGroup vg11 = (ViewGroup) findViewById(R.id.ivLabelImage11);
        this.labelImageViews[10] = vg11;
        vg11.setOnClickListener(this);
        ViewGroup vg12 = (ViewGroup) findViewById(R.id.ivLabelImage12);
        this.labelImageViews[11] = vg12;
        vg12.setOnClickListener(this);
        ((ImageView) this.labelImageViews[0].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_01);
        ((ImageView) this.labelImageViews[1].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_02);
        ((ImageView) this.labelImageViews[2].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_03);
        ((ImageView) this.labelImageViews[3].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_04);
        ((ImageView) this.labelImageViews[4].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_05);
        ((ImageView) this.labelImageViews[5].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_06);
        ((ImageView) this.labelImageViews[6].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_07);
        ((ImageView) this.labelImageViews[7].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_08);
        ((ImageView) this.labelImageViews[8].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_09);
        ((ImageView) this.labelImageViews[9].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_10);
        ((ImageView) this.labelImageViews[10].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_11);
        ((ImageView) this.labelImageViews[11].findViewById(R.id.ivLabelColor)).setImageResource(R.drawable.selector_tkl_label_color_12);
        // A negative index, for example from a stored colorId of 0, is clamped to the first tile,
        // and the clamped value is written back to selectedColorIndex.
        int selIndex = this.selectedColorIndex >= 0 ? this.selectedColorIndex : 0;
        View view = this.labelImageViews[selIndex];
        View selectView = view.findViewById(R.id.ivSelect);
        // Tags the selected tile with its index and shows its ivSelect marker. Markers on other
        // tiles keep whatever visibility the layout gives them.
        view.setTag(Integer.valueOf(selIndex));
        selectView.setVisibility(View.VISIBLE);
        this.selectedColorIndex = selIndex;
    }

    public final void doSave() {
        // Returns at once while a previous save is still pending.
        if (this.saving) {
            return;
        }
        // Upper limit of registered labels
        if (this.mode == 1 && com.melvotor.adapter.userpoints.UserPointManager.getInstance().getLabelCount() >= 100) {
            ToastUtil.makeToast(this, "라벨 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
        } else if (this.labelNameEdit.getText() != null) {
            // Input such as "  Work " is trimmed to "Work". A name made only of spaces becomes
            // empty and opens a dialog instead of saving.
            String labelName = this.labelNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(labelName)) {
                new ActionDialog(this).setContents("라벨 이름을 입력해주세요.").setConfirmListener(LabelCreateNEditActivity::onEmptyClick).show();
                return;
            }
            // The trimmed text is written back into the field because saveLabel reads the name
            // from the field and not from this local.
            this.saving = true;
            // Writing the text also fires afterTextChanged, which updates the padding and the
            // clear icon.
            this.labelNameEdit.setText(labelName);
            this.labelNameEdit.setSelection(labelName.length());
            saveLabel();
        }
    }

    public final void saveLabel() {
        // Reads back the trimmed name that doSave just put in the field; an empty value only
        // releases the saving flag.
        String labelName = this.labelNameEdit.getText().toString();
        if (TextUtils.isEmpty(labelName)) {
            this.saving = false;
            return;
        }
        // The progress overlay is shown before any check, so each early return below must hide it
        // again.
        showProgress();
        // The singleton is used for lookups and duplicate checks. The new databuilder-package
        // instance performs the async insert or update and reports back through callback.
        final com.melvotor.adapter.userpoints.UserPointManager userPointLabelManager = com.melvotor.adapter.userpoints.UserPointManager.getInstance();
        final UserPointManager userPointManager = new UserPointManager();
        // Converts the zero-based palette index to the one-based colorId, so the fifth tile, at
        // index 4, sends 5.
        int colorId = this.selectedColorIndex + 1;
        SavePointCallback callback = new SavePointCallback() {
            @Override
            public void onServerError(int i, String msg) {
                LabelCreateNEditActivity.this.hideProgress();
                LabelCreateNEditActivity.this.saving = false;
                LabelCreateNEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = String.format("%s (%d)", LabelCreateNEditActivity.this.getString(R.string.common_agent_server_error), Integer.valueOf(i));
                        // Four specific codes replace the generic text with dedicated string
                        // resources.
                        if (i == 762) {
                            errorMsg = LabelCreateNEditActivity.this.getString(R.string.common_agent_server_exceed_userpoint_limit);
                        } else if (i == 763) {
                            errorMsg = LabelCreateNEditActivity.this.getString(R.string.common_agent_server_duplicated_label);
                        } else if (i == 764) {
                            errorMsg = LabelCreateNEditActivity.this.getString(R.string.common_agent_server_duplicated_userpoint);
                        } else if (i == 765) {
                            errorMsg = LabelCreateNEditActivity.this.getString(R.string.common_agent_server_exceed_label_limit);
                        }
                        ToastUtil.makeToastWithDuration(LabelCreateNEditActivity.this, errorMsg, 0).show();
                    }
                });
            }

            @Override
            public void onSuccess(int resultNo, String name, NUserLabel label) {
                LabelCreateNEditActivity.this.hideProgress();
                LabelCreateNEditActivity.this.saving = false;
                com.melvotor.adapter.userpoints.UserPointManager.getInstance().reload(0);
                LabelCreateNEditActivity.this.setResult(100);
                LabelCreateNEditActivity.this.finish();
            }

            @Override
            public void onFailure(final int resultNo, String msg) {
                LabelCreateNEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultNo == UserPointManager.ERROR_DUPLICATE) {
                            ToastUtil.makeToastWithDuration(LabelCreateNEditActivity.this, "동일한 라벨이 등록되어 있습니다.", 0).show();
                        } else if (LabelCreateNEditActivity.this.mode == 1) {
                            ToastUtil.makeToastWithDuration(LabelCreateNEditActivity.this, String.format("라벨 등록을 실패했습니다.(%d)", Integer.valueOf(resultNo)), 0).show();
                        } else {
                            ToastUtil.makeToastWithDuration(LabelCreateNEditActivity.this, String.format("라벨 변경을 실패했습니다.(%d)", Integer.valueOf(resultNo)), 0).show();
                        }
                        LabelCreateNEditActivity.this.hideProgress();
                        LabelCreateNEditActivity.this.saving = false;
                    }
                });
            }
        };
        // Create path: rejects a name the singleton already holds, then builds a new label from
        // the native next label id, the chosen color and the name.
        if (this.mode == 1) {
            if (userPointLabelManager.hasLabelName(labelName)) {
                hideProgress();
                ToastUtil.makeToastWithDuration(this, MSG_LABEL_ALREADY_EXISTS, 0).show();
                this.saving = false;
                return;
            }
            NUserLabel newNUserLabel = new NUserLabel();
            newNUserLabel.setId(userPointLabelManager.getNativeUserpoint().nativeGetNextLabelId());
            newNUserLabel.setColorId(colorId);
            newNUserLabel.setLabelName(labelName);
            // The call returns at once; progress and the saving flag are cleared later by one of
            // the callback methods.
            userPointManager.insertLabelAsync(newNUserLabel, callback);
            return;
        }
        // Edit needs both the original name and the label resolved at startup; without either, the
        // screen shows the check-name message and stays open.
        if (this.originalLabelName == null || this.originalLabel == null) {
            hideProgress();
            ToastUtil.makeToastWithDuration(this, MSG_CHECK_LABEL_NAME, 0).show();
            this.saving = false;
            return;
        }
        // The comparison ignores case, so renaming "Work" to "WORK" with the same color counts as
        // unchanged. The screen returns result 202 and finishes without a server call.
        if (this.originalLabelName.equalsIgnoreCase(labelName) && this.originalLabel.getColorId() == colorId) {
            hideProgress();
            setResult(202);
            finish();
            this.saving = false;
            return;
        }
        // Validation runs only when the name differs beyond case. A case-only rename with a new
        // color skips it and goes straight to the update.
        if (!this.originalLabelName.equalsIgnoreCase(labelName)) {
            String errMsg = validateLabelName(this.originalLabelName, labelName);
            if (errMsg != null) {
                hideProgress();
                ToastUtil.makeToastWithDuration(this, errMsg, 0).show();
                this.saving = false;
                return;
            }
        }
        // The label is looked up by name again here, and the update keeps its id while carrying
        // the new color and name.
        NUserLabel origLabel = userPointLabelManager.findLabelByName(this.originalLabelName);
        NUserLabel updateLabel = new NUserLabel();
        updateLabel.setId(origLabel.getLabelId());
        updateLabel.setColorId(colorId);
        updateLabel.setLabelName(labelName);
        userPointManager.updateLabelAsync(origLabel, updateLabel, callback);
    }

    /**
     * Checks run in this order: null, length against UserPointManager.maxLabelNameLength,
     * identical name, then an existing label with the new name. The first failing check's message
     * is returned, and null means the name is acceptable.
     */
    public String validateLabelName(String oldName, String newName) {
        if (newName == null) {
            return MSG_CHECK_LABEL_NAME;
        }
        if (newName.length() > UserPointManager.maxLabelNameLength) {
            return MSG_LABEL_TOO_LONG;
        }
        // compareTo is case-sensitive, unlike the equalsIgnoreCase checks in saveLabel.
        if (oldName.compareTo(newName) == 0) {
            return MSG_LABEL_NOT_CHANGED;
        }
        if (com.melvotor.adapter.userpoints.UserPointManager.getInstance().hasLabelName(newName)) {
            return MSG_LABEL_ALREADY_EXISTS;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 101 or 202.
        if (this.labelModified) {
            setResult(101);
        } else {
            setResult(202);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int selectedIndex;
        int vid = v.getId();
        if (vid == R.id.ivBack) {
            onBackPressed();
        } else if (vid == R.id.tvRightText) {
            doSave();
        } else if (vid == R.id.ivLabelNameDelete) {
            EditText nameEdit = this.labelNameEdit;
            // The field is cleared only when it has text; clearing it runs afterTextChanged, which
            // hides this icon again.
            if (nameEdit != null && !TextUtils.isEmpty(nameEdit.getText().toString())) {
                this.labelNameEdit.setText("");
            }
        } else if ((vid == R.id.ivLabelImage1 || vid == R.id.ivLabelImage2 || vid == R.id.ivLabelImage3 || vid == R.id.ivLabelImage4 || vid == R.id.ivLabelImage5 || vid == R.id.ivLabelImage6 || vid == R.id.ivLabelImage7 || vid == R.id.ivLabelImage8 || vid == R.id.ivLabelImage9 || vid == R.id.ivLabelImage10 || vid == R.id.ivLabelImage11 || vid == R.id.ivLabelImage12) && (selectedIndex = getLabelImageIndex(vid)) >= 0 && selectedIndex < this.labelImageViews.length) {
            int previousIndex = this.selectedColorIndex;
            // The previous tile's marker is hidden first. Because of that, the toggle below always
            // ends VISIBLE, even when the same tile is tapped twice.
            if (previousIndex >= 0) {
                View previousView = this.labelImageViews[previousIndex];
                View previousSelectView = previousView.findViewById(R.id.ivSelect);
                previousSelectView.setVisibility(View.INVISIBLE);
            }
            View newView = this.labelImageViews[selectedIndex];
            View newSelectView = newView.findViewById(R.id.ivSelect);
            newSelectView.setVisibility(newSelectView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
            this.selectedColorIndex = selectedIndex;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int index = -1;
        int childIndex = 0;
        // Linear search for labelLayout among labelContainer's direct children. If it is not
        // found, index stays -1 and nothing is replaced.
        while (true) {
            if (childIndex >= this.labelContainer.getChildCount()) {
                break;
            }
            View child = this.labelContainer.getChildAt(childIndex);
            if (child != null && child == this.labelLayout) {
                index = childIndex;
                break;
            }
            childIndex++;
        }
        if (index > -1) {
            ViewGroup orgParent = (ViewGroup) this.labelContainer.getChildAt(index);
            // Inflating with attachToRoot false returns the new view unattached, so it can be
            // inserted at the exact index below.
            ViewGroup vgView = (ViewGroup) getLayoutInflater().inflate(R.layout.userpoint_label_layout, this.labelContainer, false);
            if (vgView != null) {
                // The new view gets the old id so that findViewById in initColorPalette finds it,
                // and it reuses the old view's layout params so it keeps the same placement.
                vgView.setId(R.id.vLabelLayout);
                vgView.setLayoutParams(orgParent.getLayoutParams());
                this.labelLayout = vgView;
                // The old view is removed before the new one is added at the same index, which
                // keeps sibling order unchanged.
                this.labelContainer.removeViewAt(index);
                this.labelContainer.addView(this.labelLayout, index);
                // Re-runs the tile lookup, listeners, color images and selection marker against
                // the new views.
                initColorPalette();
            }
        }
    }
}
