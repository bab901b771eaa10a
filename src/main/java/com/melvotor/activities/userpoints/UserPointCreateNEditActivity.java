/*
 * Runs a full-screen editor that creates a new user point or edits an existing one, with a name
 * field and a checkable label list. onCreate reads the intent extras into fields, builds the title
 * bar and views, and then seeds selectedLabelIdList from the stored point (edit) or from the
 * LABEL_ID extra (create). Label row clicks keep that list and the row check marks in step. A save
 * starts from the title-bar text button or the keyboard action and is guarded by the saving flag.
 * It trims and validates the name, then either posts a Bundle to saveHandler, which inserts a new
 * point asynchronously, or clones the existing point and updates it asynchronously. The async
 * callbacks hide the progress view, clear saving, toast any error, and on success set a result
 * code and finish.
 */
package com.melvotor.activities.userpoints;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melvotor.activities.userpoints.view.AddLabelItem;
import com.melvotor.activities.userpoints.view.CheckableLabelItem;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.recyclerview.decoration.DividerItemDecoration;
import com.melvotor.common.component.singlerow.ItemClickListener;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.common.component.singlerow.SingleRowRecyclerAdapter;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import air.component.ActionDialog;
import air.component.NaviEditText;
import air.component.NaviTextView;
import air.savepoint.SavePointCallback;

/**
 * Full page editor (shared create + update)
 *
 */
public class UserPointCreateNEditActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {

    /**
     * readIntentExtras reads this key with MODE_EDIT as the default, so an intent without it opens
     * the editor in edit mode. The label editor launch passes the literal same key with the value
     * 1.
     */
    public static final String EXTRA_CREATE_EDIT_FLAG = "create_edit_flag";
    public static final int MODE_CREATE = 0x1;
    public static final int MODE_EDIT  = 0x2;


    /**
     * validateName returns one of these strings or null. submitEdit shows any of them as a toast,
     * except MSG_POINT_NOT_CHANGED, which it matches case-insensitively to close with result 202
     * instead, so that text must stay distinct from the others.
     */
    public static final String MSG_NAME_TOO_LONG =  "지점명의 길이는 16자까지 입력해주세요.";
    public static final String MSG_DUPLICATE_POINT =  "동일한 장소가 등록되어 있습니다.";
    public static final String MSG_POINT_NOT_CHANGED =  "내 장소가 수정되지 않았습니다.";
    public static final String MSG_CHECK_NAME_AGAIN = "지점명을 다시 확인해주세요.";
    public static final int MAX_LIMIT = 200;
    /**
     * Applied while typing through the LengthFilter in initViews, which cuts longer input before
     * validateName sees it.
     */
    public static final int MAX_NAME_LENGTH = 16;



    /**
     * Holds MODE_CREATE or MODE_EDIT. initViews treats every value other than MODE_CREATE as edit
     * for the title, while validateName tests each mode explicitly.
     */
    public int editMode;

    /**
     * Main-looper handler built in onCreate. Only create-mode saves post to it, each carrying one
     * Bundle from submitEdit.
     */
    public Handler saveHandler;

    /**
     * readIntentExtras overwrites this with 300 when the extra is absent. saveUserPoint submits
     * only for 305, 306, 308 and 309. submitEdit uses 305 and 306 to choose the point to edit, and
     * the value is passed to reload after a successful update.
     */
    public int    requestType = 0;
    public String pointName = null;

    /**
     * Remains -1 when the extra is missing. Edit mode looks the point up by this id, and create
     * mode passes it to isDuplicateName.
     */
    public int userPointId = -1;
    /**
     * Only a positive value preselects a label in create mode; 0 and the -1 default leave nothing
     * preselected.
     */
    public int labelId = -1;

    // 주소
    public String jibunAddress = null;
    public String roadAddress = null;
    /**
     * Trimmed and shown in the address text view. The insert handler builds the point from the
     * jibun and road values, not from this one.
     */
    public String address = null;


    // 좌표
    public int dpX = -1;
    public int dpY = -1;
    /**
     * All four values stay -1 unless the intent supplies them and are forwarded unchanged into the
     * save bundle. rpX and rpY also feed the create-mode duplicate check.
     */
    public int rpX = -1;
    public int rpY = -1;


    /**
     * Defaults to 0 from the intent. The handler uses it as both the parent and the child POI id
     * of the new point.
     */
    public int parentPoiId;

    // TitleBar
    public TitleView        titleView        = null;

    public ImageView         backButton;
    public NaviTextView     rightTextButton  = null;


    /**
     * Given a custom Behavior in initViews so the bar cannot be dragged directly.
     */
    public AppBarLayout appBarLayout;

    public NaviEditText nameEditText;
    public ImageView deleteImage;
    public NaviTextView addressTextView;

    public RecyclerView labelRecyclerView;

    public SingleRowRecyclerAdapter labelAdapter;
    /**
     * The adapter holds this exact list, so refreshLabelList must clear and refill it in place;
     * replacing the reference would detach the adapter from it.
     */
    public ArrayList<SingleRowItem> labelItems = new ArrayList<>();

    /**
     * Working set of chosen label ids. After any toggle it is never empty, and it holds 0 only
     * when no other id is present.
     */
    public ArrayList<Integer> selectedLabelIdList = new ArrayList<>();
    /**
     * Sorted snapshot built from selectedLabelIdList at submit time and sent as the point's label
     * list.
     */
    public int[] selectedLabelIds;


    /**
     * Set when the label editor returns 100. onBackPressed then reports 100 instead of 202.
     */
    public boolean labelsChanged = false;

    /** 중복 저장 방지 */
    public boolean saving = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userpoint_editor);

        // Intent
        readIntentExtras();

        // Created before initViews, which wires the keyboard action to triggerSave, so a save can
        // never find saveHandler null.
        createSaveHandler();

        // Tile Bar 구성
        initTitleBar();



        // 보여지는 내용 구성
        initViews();



        // Labels
        refreshLabelList();

        // labelItems was already filled by refreshLabelList above, so the adapter starts with the
        // current rows.
        labelRecyclerView = findViewById(R.id.rvSetLabel);
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        labelRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        labelAdapter = new SingleRowRecyclerAdapter(labelItems, this);
        labelRecyclerView.setAdapter(labelAdapter);
        labelRecyclerView.setFocusable(true);

        labelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard as soon as the user starts dragging the label list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewUtils.toggleSoftKeyboard(UserPointCreateNEditActivity.this, nameEditText, false);
                }
            }
        });



        // nestedScrollingEnabled
        ViewCompat.setNestedScrollingEnabled(labelRecyclerView, true);


        // 편집 데이터 수신
        selectedLabelIdList.clear();
        // Edit mode copies the stored label ids into the working set. If 0 sits beside real ids it
        // is dropped, for example [0,3,5] becomes [3,5], while [0] alone stays as it is.
        if (MODE_EDIT == editMode && userPointId >= 0) {
            UserPointManager manager = UserPointManager.getInstance();
            NUserPoint userPoint = manager.findPointById(userPointId);
            if (null != userPoint) {
                int[] labelIds = userPoint.getLabelIdList();
                List<Integer> ids = new ArrayList<>();
                for (int id : labelIds) {
                    ids.add(id);
                }

                selectedLabelIdList.addAll(ids);
                if (selectedLabelIdList.contains(0) && selectedLabelIdList.size() > 1) {
                    int index = selectedLabelIdList.indexOf(0);
                    // index is an int, so remove(int) removes by position; passing the value 0
                    // directly would also remove position 0, which is not necessarily the 0 label.
                    selectedLabelIdList.remove(index);
                }
            }
        } else if (MODE_CREATE == editMode) {
            // Create mode preselects the label passed in, if any; markSelectedLabels below then
            // checks the matching row.
            if (labelId > 0) {
                selectedLabelIdList.add(labelId);
            }
        }
        // 체크
        markSelectedLabels();
    }

    @Override
    public void onRecyclerViewItemClick(View view) {

        // Yields RecyclerView.NO_POSITION (-1) for a view that is not bound to an adapter
        // position, which the check below skips.
        int index = labelRecyclerView.getChildAdapterPosition(view);

        if (index >= 0) {
            SingleRowItem item = labelItems.get(index);

            if (item instanceof AddLabelItem) {
                UserPointManager manager = UserPointManager.getInstance();
                int count = manager.getLabelCount();

                // Refuses to open the label editor at 100 or more labels. Otherwise it launches
                // with request code 118, which onActivityResult matches.
                if (count >= 100) {
                    ToastUtil.makeToast(this, "라벨 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();

                } else {
                    Intent intent = new Intent(this, LabelCreateNEditActivity.class);
                    intent.putExtra("create_edit_flag", 1);
                    startActivityForResult(intent, 118);
                }

            } else if (item instanceof CheckableLabelItem) {
                CheckableLabelItem ckItem = (CheckableLabelItem) item;

                String labelName = ckItem.getTitle();

                // The row's check state flips before the label lookup, and the new state decides
                // whether the id is added or removed.
                boolean checked = !ckItem.isChecked();
                ckItem.setChecked(checked);

                UserPointManager manager = UserPointManager.getInstance();
                // The id is resolved by the row title through the singleton manager; if no label
                // has that title, the selection list is left untouched.
                NUserLabel label = manager.findLabelByName(labelName);
                if (null == label) {
                    // 선택된 라벨을 찾을 수 없음. 선택 불가 표시할 필요 없음.
                    return;
                }
                int labelId = label.getLabelId();

                // Example: with [0] selected, checking id 4 gives [0,4], and the 0 is then
                // dropped, leaving [4]. Unchecking 4 from [4] leaves [], which becomes [0].
                if (checked) {
                    // 체크됨
                    selectedLabelIdList.add(labelId);
                    // ... "라벨없음"(ID=0)을 제외한 모든 라벨이 해제되었다가 선택이 추가됨.
                    //   ==> 이 때는 ID=0 라벨 삭제
                    if (selectedLabelIdList.contains(0) && selectedLabelIdList.size() > 1) {
                        int index2remove = selectedLabelIdList.indexOf(0);
                        selectedLabelIdList.remove(index2remove);
                    }

                } else {
                    // 체크해제됨
                    if (selectedLabelIdList.contains(labelId)) {
                        // Looks up the position first because remove(int) removes by index;
                        // passing labelId directly would remove the wrong element.
                        int index2remove = selectedLabelIdList.indexOf(labelId);
                        selectedLabelIdList.remove(index2remove);
                    }
                    // ... 없으면 안되므로..
                    if (selectedLabelIdList.size() == 0) {
                        selectedLabelIdList.add(Integer.valueOf(0));
                    }
                }

                // Label 갱신
                labelAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Missing extras fall back to MODE_EDIT, request type 300, -1 for ids and coordinates, and 0
     * for PPID. Only the name and address are trimmed.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // 호출 조건
            editMode = intent.getIntExtra(EXTRA_CREATE_EDIT_FLAG, MODE_EDIT);

            requestType = intent.getIntExtra("request_type", 300);
            userPointId = intent.getIntExtra("ID", -1);
            labelId = intent.getIntExtra("LABEL_ID", -1);
            pointName = intent.getStringExtra("NAME");
            address = intent.getStringExtra("ADDRESS");
            jibunAddress = intent.getStringExtra("ADDRESS_JIBUN");
            roadAddress = intent.getStringExtra("ADDRESS_ROAD");
            dpX = intent.getIntExtra("DP_X", -1);
            dpY = intent.getIntExtra("DP_Y", -1);
            rpX = intent.getIntExtra("RP_X", -1);
            rpY = intent.getIntExtra("RP_Y", -1);
            parentPoiId = intent.getIntExtra("PPID", 0);
        }

        // Trimmed so that validateName's comparison with the trimmed field text matches. For
        // example, "Cafe " from the intent and "Cafe" typed in count as unchanged.
        if (pointName != null) {
            pointName = pointName.trim();
        }
        if (address != null) {
            address = address.trim();
        }

    }

    private void createSaveHandler() {

        // 저장 핸들러
        saveHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                // The locals below shadow the activity fields, so the point is built only from the
                // message bundle, never from the current field values.
                Bundle bundle = message.getData();

                String pointName = bundle.getString("NAME");
                String addressJibun = bundle.getString("ADDRESS_JIBUN");
                String addressRoad = bundle.getString("ADDRESS_ROAD");
                // These defaults apply only if a key is missing; submitEdit always puts every key
                // it sends.
                int dpX = bundle.getInt("DP_X", 0);
                int dpY = bundle.getInt("DP_Y", 0);
                int rpX = bundle.getInt("RP_X", 0);
                int rpY = bundle.getInt("RP_Y", 0);
                int parentPoiId = bundle.getInt("PPID", -1);
                int[] labalIds = bundle.getIntArray("LABEL_IDS");

                // The databuilder-package manager shortens the name before it is stored on the
                // point.
                pointName = com.melvotor.databuilder.userpoints.UserPointManager.truncateName(pointName);
                NUserPoint point = new NUserPoint();
                // Type 30 here matches the type passed to insertPointAsync below.
                point.m_cType = 30;
                point.setName(pointName);
                point.m_nLabelIDList = new int[]{0};
                point.m_nDpX = dpX;
                point.m_nDpY = dpY;
                point.m_nRpX = rpX;
                point.m_nRpY = rpY;
                point.m_nParentPOIID = parentPoiId;
                point.m_nChildPOIID = parentPoiId;
                point.m_nJibunAddress = addressJibun;
                point.m_nRoadAddress = addressRoad;
                // A null label array falls back to {0}, so the inserted point always carries at
                // least one label id.
                if (labalIds == null) {
                    labalIds = new int[]{0};
                }
                point.m_nLabelIDList = labalIds;

                // 등록 처리(네트워크)
                showProgress();

                // A fresh databuilder-package manager is created for each insert; it is separate
                // from the singleton used for lookups.
                com.melvotor.databuilder.userpoints.UserPointManager mgr = new com.melvotor.databuilder.userpoints.UserPointManager();

                mgr.insertPointAsync(30, point, new SavePointCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Each callback hides progress and clears saving before the toast, so
                        // another save can start right after a failure.
                        hideProgress();
                        saving = false;
                        // runOnUiThread runs immediately on the main thread and posts otherwise,
                        // so the toast works whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Duplicate errors get their own message. Any other code is
                                // appended to the generic text, for example code 5 ends in "(5)".
                                if(errorCode == com.melvotor.databuilder.userpoints.UserPointManager.ERROR_DUPLICATE) {
                                    ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                            MSG_DUPLICATE_POINT,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                            String.format("내 장소 등록이 정상적으로 처리되지 않았습니다.(%d)", errorCode),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        hideProgress();
                        saving = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The default text is the server error string plus the code, such
                                // as "<text> (900)". Codes 762 to 765 replace it with a dedicated
                                // string resource that carries no code.
                                String message = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);
                                switch (errorCode) {
                                    case 762:
                                        message = getString(R.string.common_agent_server_exceed_userpoint_limit);
                                        break;
                                    case 763:
                                        message = getString(R.string.common_agent_server_duplicated_label);
                                        break;
                                    case 764:
                                        message = getString(R.string.common_agent_server_duplicated_userpoint);
                                        break;
                                    case 765:
                                        message = getString(R.string.common_agent_server_exceed_label_limit);
                                        break;
                                    default:
                                }

                                ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                        message,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int errorCode, String errorMessage, NUserPoint point) {
                        hideProgress();
                        saving = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                        "내 장소가 등록되었습니다.",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                        // The launching intent is returned unchanged as result data with code 203
                        // before the activity closes.
                        Intent intent = getIntent();

                        setResult(203, intent);

                        finish();
                    }
                });

            }
        };

    }

    /**
     * Both buttons go to onClick, which tells them apart by comparing view identity with these
     * fields.
     */
    private void initTitleBar() {
        titleView = findViewById(R.id.llSearchBar);

        backButton = titleView.findViewById(R.id.ivBack);
        rightTextButton = titleView.findViewById(R.id.tvRightText);

        backButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);
    }


    private void initViews() {
        appBarLayout = findViewById(R.id.appBarlayout);
        nameEditText = findViewById(R.id.etUserPointName);
        deleteImage = findViewById(R.id.ivUserPointNameDelete);
        addressTextView = findViewById(R.id.tvAddress);




        // Custom AppBarLayout
        //  => Using Behavior

        if (appBarLayout.getLayoutParams() != null) {
            // The cast assumes the app bar's parent is a CoordinatorLayout; any other parent would
            // throw ClassCastException.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior appBarLayoutBehaviour = new AppBarLayout.Behavior();
            // Returning false from canDrag stops touches on the app bar itself from dragging it.
            appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            layoutParams.setBehavior(appBarLayoutBehaviour);
        }

        if (nameEditText != null) {
            // 최대 길이 제한(16)
            nameEditText.setInputFilters(new InputFilter.LengthFilter(MAX_NAME_LENGTH));
            nameEditText.setInputFilters(new InputFilter.LengthFilter(MAX_NAME_LENGTH));
            nameEditText.setHint("  " + getString(R.string.userpoint_name_hint));
            // Styles the field by content. Empty text gets 8dp side padding and 15dip text;
            // non-empty text gets 16dp and 17dip. The delete icon shows only while there is text.
            nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    boolean isEmpty = TextUtils.isEmpty(editable.toString());
                    if (isEmpty) {
                        int dpValue = UnitUtils.dpToPx(8.0f, getResources());
                        getNameEditText(UserPointCreateNEditActivity.this).setPadding(dpValue, 0, dpValue, 0);
                        nameEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                    } else {
                        int dpValue = UnitUtils.dpToPx(16.0f, getResources());
                        getNameEditText(UserPointCreateNEditActivity.this).setPadding(dpValue, 0, dpValue, 0);
                        nameEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                    }
                    ViewUtils.setVisibleOrGone(getDeleteImage(UserPointCreateNEditActivity.this), !isEmpty);
                }
            });
            // The watcher is attached before this initial text is set, so the starting name goes
            // through afterTextChanged like typed text.
            nameEditText.setText(pointName);
            Editable etext = nameEditText.getText();
            // Places the cursor after the preset name so typing appends to it.
            Selection.setSelection(etext, etext.length());

            // 엔터키 대응을 위해
            nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean handled = false;
                    // The Done action saves at once. For hardware keys, only the ACTION_DOWN of
                    // Enter or DPAD_CENTER saves, and the matching key-up returns false. Repeats
                    // are still blocked by the saving flag.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        triggerSave(UserPointCreateNEditActivity.this);
                        handled = true;
                    } else if (keyEvent == null) {
                        handled =  false;
                    } else if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        handled =  false;
                    } else if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                        triggerSave(UserPointCreateNEditActivity.this);
                        handled = true;
                    }

                    return handled;
                }
            });

        }

        // Every editMode except MODE_CREATE gets the edit title.
        if (editMode == MODE_CREATE) {
            titleView.setTitleText("내 장소 추가");
        } else {
            titleView.setTitleText("내 장소 수정");


            // 편집인 경우는 커서를 입력 문자열의 끝으로 이동
            if (!TextUtils.isEmpty(pointName)) {
                Editable txt = nameEditText.getText();
                Selection.setSelection(txt, txt.length());
            }
        }

        // The address line is set only when an address was supplied; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(address)) {
            addressTextView.setText(String.format(" [주소] %s", address));
        }

        deleteImage.setOnClickListener(this);

        // 구분선
        View vDivideTop = findViewById(R.id.vDivideTop);
        if (vDivideTop != null) {
            vDivideTop.bringToFront();
        }

        // The empty click listener makes the progress overlay absorb taps so they do not reach the
        // views beneath it while a save runs.
        View progressView = findViewById(R.id.progressArea);
        if (progressView != null) {
            progressView.bringToFront();
            progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // do nothing
                }
            });
        }

    }

    /**
     * Used as ActionDialog's confirm listener in saveUserPoint, so confirming runs no action of
     * its own.
     */
    public static void noOpViewClick(View view) {
        return;
    }

    public static void noOpViewTap(View view) {
        return;
    }


    /**
     * Only ever sets rows to checked and never clears them, so it relies on freshly built rows.
     * Example: with [3,5] selected, the rows whose label ids are 3 and 5 get checked. The
     * int-to-Integer comparison unboxes the list element.
     */
    private void markSelectedLabels() {
        if (labelItems == null) {
            return;
        }

        for (int lcv = 0; lcv < labelItems.size(); lcv++) {
            SingleRowItem item = labelItems.get(lcv);

            if (item instanceof CheckableLabelItem) {
                CheckableLabelItem labelItem = (CheckableLabelItem) item;
                int count = selectedLabelIdList.size();
                for (int lcv2 = 0; lcv2 < count; lcv2++) {
                    if (labelItem.getLabel().getLabelId() == selectedLabelIdList.get(lcv2)) {
                        labelItem.setChecked(true);
                    }
                }
            }
        }
    }



    // 라벨 새로고침(새로 생성된 라벨이 추가됨)
    private void refreshLabelList() {

        // Cleared in place rather than replaced, because labelAdapter holds this list instance.
        if (labelItems != null) {
            labelItems.clear();
        }

        ArrayList<SingleRowItem> items = loadLabelItems();
        if (items != null) {
            labelItems.ensureCapacity(items.size());
            labelItems.addAll(items);
        }

    }

    private ArrayList<SingleRowItem> loadLabelItems() {
        ArrayList<SingleRowItem> list = new ArrayList<>();
        UserPointManager mgr = UserPointManager.getInstance();
        mgr.getLabels();

        return list;
    }



    public void submitEdit() {
        String name = null;

        // Builds the sorted label array. For example, [5,2] becomes [2,5], and an empty list
        // becomes [0]. Sorting lets validateName compare against the stored labels regardless of
        // order.
        int count = selectedLabelIdList.size();
        if (count > 0) {
            int[] labelIds = new int[count];
            int index = 0;
            for (int id : selectedLabelIdList) {
                labelIds[index++] = id;
            }
            Arrays.sort(labelIds);

            selectedLabelIds = labelIds;
        } else {
            selectedLabelIds = new int[1];
            selectedLabelIds[0] = 0;
        }

        // The field already holds the trimmed text that saveUserPoint wrote back into it.
        name = String.valueOf(nameEditText.getText());

        // pointName is the trimmed name from the intent, so edit mode can detect an unchanged
        // name.
        final String errMessage = validateName(pointName, name, selectedLabelIds);
        // An unchanged edit closes with result 202 without any network call.
        if (MSG_POINT_NOT_CHANGED.equalsIgnoreCase(errMessage)) {
            setResult(202);
            finish();
            saving = false;
        } else if (errMessage != null) {
            ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                    errMessage,
                    Toast.LENGTH_SHORT)
                    .show();

            saving = false;
        } else {
            if (MODE_CREATE == editMode) {
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", requestType);
                bundle.putString("NAME", String.valueOf(nameEditText.getText()));
                bundle.putString("ADDRESS", address);
                bundle.putString("ADDRESS_JIBUN", jibunAddress);
                bundle.putString("ADDRESS_ROAD", roadAddress);
                bundle.putInt("DP_X", dpX);
                bundle.putInt("DP_Y", dpY);
                bundle.putInt("RP_X", rpX);
                bundle.putInt("RP_Y", rpY);
                bundle.putInt("PPID", parentPoiId);
                bundle.putIntArray("LABEL_IDS", selectedLabelIds);
                // The handler runs on the main looper, so the insert starts on a later loop pass,
                // after submitEdit has returned.
                Message msg = Message.obtain();
                msg.setData(bundle);

                saveHandler.sendMessage(msg);

            } else {
                // 이름을 수정하여 저장함

                // 편집중
                // 네트워크 처리중
                showProgress();

                // 편집중인 지점을 찾아서,
                UserPointManager manager = UserPointManager.getInstance();
                NUserPoint userPoint = null;
                // Request types 305 and 306 take the point from getHomePoint and getFavoritePoint;
                // any other type looks it up by userPointId.
                if (requestType == 305) {
                    userPoint = manager.getHomePoint();
                } else if (requestType == 306) {
                    userPoint = manager.getFavoritePoint();
                } else {
                    userPoint = manager.findPointById(userPointId);
                }
                // 편집중인 지점의 이름을 변경한 지점을 업데이트함
                NUserPoint updated = (NUserPoint) userPoint.clone();
                updated.setName(String.format("%s", name));
                updated.m_nLabelIDList = selectedLabelIds;

                // 저장
                com.melvotor.databuilder.userpoints.UserPointManager mgr = new com.melvotor.databuilder.userpoints.UserPointManager();
                // Edit keeps the existing point's type, unlike create, which always uses 30.
                byte type = userPoint.getType();
                mgr.updatePointAsync(type, userPoint, updated, new SavePointCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        hideProgress();
                        saving = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (errorCode == com.melvotor.databuilder.userpoints.UserPointManager.ERROR_DUPLICATE) {
                                    ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                            MSG_DUPLICATE_POINT,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                            String.format("내 장소 등록이 정상적으로 처리되지 않았습니다.(%d)", errorCode),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }

                                // saving is cleared both before posting and again here on the main
                                // thread; either one leaves it false.
                                saving = false;
                            }
                        });
                    }

                    @Override
                    public void onServerError(int errorCode, String message) {
                        hideProgress();
                        saving = false;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same code-to-message mapping as in the insert callback: 762
                                // to 765 get dedicated strings, and any other code is appended to
                                // the generic server error.
                                String message2 = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);

                                switch (errorCode) {
                                    case 762:
                                        message2 = getString(R.string.common_agent_server_exceed_userpoint_limit);
                                        break;
                                    case 763:
                                        message2 = getString(R.string.common_agent_server_duplicated_label);
                                        break;
                                    case 764:
                                        message2 = getString(R.string.common_agent_server_duplicated_userpoint);
                                        break;
                                    case 765:
                                        message2 = getString(R.string.common_agent_server_exceed_label_limit);
                                        break;
                                    default:
                                }

                                ToastUtil.makeToastWithDuration(UserPointCreateNEditActivity.this,
                                        message2,
                                        Toast.LENGTH_SHORT)
                                        .show();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(int errorCode, String message, NUserPoint savedPoint) {
                        hideProgress();
                        saving = false;

                        // 업데이트된 지점명을 반영함 ...
                        UserPointManager.getInstance().reload(requestType);

                        // The singleton cache is reloaded first, so the caller sees the new name
                        // and labels, then the activity closes with result 100.
                        setResult(100);
                        finish();
                    }
                });
            }
        }
    }


    public final void saveUserPoint() {
        // Drops a second save while one is in progress; each validation failure and each async
        // callback resets the flag.
        if (saving) {
            return;
        }
        saving = true;

        // Name
        // ... 입력값이 널이면 입력전 상태, 아니면 입력중 상태.
        CharSequence name = nameEditText.getText();
        // A null text clears the flag so that a later attempt can run.
        if (name == null) {
            saving = false;
            return;
        }
        String name2 = name.toString().trim();

        // A blank or whitespace-only name shows a dialog and stops here.
        if (TextUtils.isEmpty(name2)) {
            new ActionDialog(this).setContents("내 장소 이름을 입력해주세요.")
                    .setConfirmListener(UserPointCreateNEditActivity::noOpViewClick)
                    .show();
            saving = false;
            return;
        } else {
            // Writes the trimmed text back, for example "  Cafe " becomes "Cafe", so submitEdit
            // reads and stores the trimmed value. The cursor then returns to the end.
            nameEditText.setText(name2);
            Editable txt = nameEditText.getText();
            Selection.setSelection(txt, txt.length());
        }

        // Only these four request types go on to submitEdit.
        if ((requestType == 305) || (requestType == 306)||
                (requestType == 308) || (requestType == 309)) {
            submitEdit();

        }
    }

    /**
     * Static entry point used by the keyboard action listener to start the same guarded save as
     * the title button.
     */
    public static void triggerSave(UserPointCreateNEditActivity activity) {
        activity.saveUserPoint();
    }

    @Override
    public void onBackPressed() {

        // Reports 100 if the label editor changed labels during this session, otherwise 202, so
        // the caller knows whether to refresh.
        if (labelsChanged) {
            setResult(100);
        } else {
            setResult(202);
        }

        finish();
    }

    @Override
    public void finish() {
        super.finish();

        // The fade animation applies on every close, including the ones started from the save
        // callbacks.
        overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a label editor launch (118) that returns 100 rebuilds the rows, reapplies the
        // current selection and refreshes the adapter.
        if (requestCode == 118 && resultCode == 100) {
            // labels changed
            labelsChanged = true;

            refreshLabelList();
            markSelectedLabels();
            labelAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == rightTextButton) {
            saveUserPoint();
        } else if (view == deleteImage) {
            if (nameEditText == null) {
                return;
            }

            // Clears the field only when it has text; the watcher then hides the delete icon and
            // restores the empty-state padding.
            boolean isEmpty = TextUtils.isEmpty(nameEditText.getText().toString());
            if (!isEmpty) {
                nameEditText.setText("");
            }
        }
    }


    /**
     * Checks run in order: null, length, unchanged (edit only), then duplicate (create only).
     * Example: in edit mode, old "Cafe", new "Cafe", labels [2,5] and stored [5,2] sort equal, so
     * it returns MSG_POINT_NOT_CHANGED. Edit mode runs no local duplicate check and leaves that to
     * the update callbacks.
     */
    public String validateName(String oldTitle, String title, int[] labels) {
        if (title == null) {
            return MSG_CHECK_NAME_AGAIN;
        }

        // The length limit here comes from com.melvotor.databuilder.userpoints.UserPointManager.maxNameLength, not from
        // MAX_NAME_LENGTH.
        if (title.length() > com.melvotor.databuilder.userpoints.UserPointManager.maxNameLength) {
            return MSG_NAME_TOO_LONG;
        }

        if (editMode == MODE_EDIT) {
            if (TextUtils.equals(oldTitle, title)) {
                UserPointManager mgr = UserPointManager.getInstance();
                NUserPoint origin = mgr.findPointById(userPointId);
                int[] originalLabels = origin.getLabelIdList();
                // Sorted because labels arrives sorted from submitEdit, and Arrays.equals compares
                // element by element.
                Arrays.sort(originalLabels);
                if (Arrays.equals(labels, originalLabels)) {
                    return MSG_POINT_NOT_CHANGED;
                }
            }
        }

        // 지점명 중복인지
        if (editMode == MODE_CREATE) {
            UserPointManager mgr = UserPointManager.getInstance();
            // The duplicate test uses the name together with rpX and rpY; userPointId is -1 unless
            // the intent supplied an id.
            if (mgr.isDuplicateName(userPointId, title, rpX, rpY)) {
                return MSG_DUPLICATE_POINT;
            }
        }

        return null;
    }

    /**
     * Static accessors used by the name watcher to reach the field and the delete icon of the
     * given activity.
     */
    public static NaviEditText getNameEditText(UserPointCreateNEditActivity activity) {
        return activity.nameEditText;
    }

    public static ImageView getDeleteImage(UserPointCreateNEditActivity activity) {
        return activity.deleteImage;
    }

    /**
     * Returns the request type read from the intent.
     */
    public static int getRequestType(UserPointCreateNEditActivity activity) {
        return activity.requestType;
    }

}
