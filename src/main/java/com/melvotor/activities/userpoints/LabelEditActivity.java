/*
 * Shows the user's point labels as a checkable list so they can be deleted in bulk or opened one
 * at a time for renaming. onCreate reads the sort order from the launching intent, builds rows
 * from the labels held by the UserPointManager singleton (leaving out the unassigned label, and
 * optionally sorting by name), and gives them to a UserPointAdapter whose row and edit-icon clicks
 * come back to onClick. Row taps, the select-all row and the delete text all work on the same
 * adapter check state, then refresh the count text and whether delete is enabled. Deleting asks
 * for confirmation, then sends the checked label ids to the data-builder manager asynchronously
 * behind a progress overlay. Returning from the edit screen reloads the list and changes the
 * result code sent on back.
 */
package com.melvotor.activities.userpoints;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.UserPointAdapter;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;
import air.savepoint.SavePointLabelListener;

/**
 * Acts as the single click listener for the title bar, the adapter's rows and edit icons, the
 * select-all row and the delete text, and dispatches on view id in onClick; item clicks from the
 * ListView itself do nothing.
 */
public class LabelEditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ListView labelListView = null;
    public TitleView titleView;
    public com.melvotor.activities.userpoints.view.UserPointAdapter labelAdapter;
    public TWRelativeLayout selectAllLayout = null;
    public ImageView selectAllCheck = null;
    public NaviTextView checkCountText = null;
    public NaviTextView deleteText = null;
    /**
     * Copy of the rows the adapter shows, refilled by reloadLabels in the same order; the edit
     * branch of onClick indexes it with the row tag, so it must stay aligned with the adapter's
     * list.
     */
    public ArrayList<UserPointGroupItem> userPointItems = new ArrayList<UserPointGroupItem>();
    /**
     * Sort mode taken from the intent; 1 sorts rows by name in buildGroupItems, and any other
     * value keeps the manager's order. It must be set before the first buildGroupItems call.
     */
    public int sortBy;
    /**
     * Set only after a successful return from the edit screen; onBackPressed turns it into the
     * result code.
     */
    public boolean labelChanged = false;

    /**
     * Flips the check state of the row holding clickView, taking the check icon's selected state
     * as the old value and the view's tag as the adapter index. Returns the new state, or false
     * without changing anything when the view or its icon is missing.
     */
    private boolean toggleRowCheck(View clickView) {
        if (clickView == null) return false;
        ImageView checkIcon = (ImageView) clickView.findViewById(R.id.ivCheckUserPoint);
        if (checkIcon == null) return false;

        boolean checked = !checkIcon.isSelected();
        // The tag must be an Integer set by the adapter; a missing tag fails here on unboxing.
        int index = (int) clickView.getTag();
        labelAdapter.setItemChecked(index, checked);
        labelAdapter.notifyDataSetChanged();
        return checked;
    }

    private void readSortOrder() {
        Intent intent = getIntent();
        // A missing extra gives 0, which keeps the unsorted order.
        sortBy = intent.getIntExtra("sort_by", 0);
    }

    private void initViews() {
        labelListView = findViewById(R.id.lvLabelEdit);

        selectAllLayout = findViewById(R.id.rlUserLabelSelectAll);
        selectAllCheck = findViewById(R.id.ivCheckUserLabelSelectAll);
        checkCountText = findViewById(R.id.tvCheckUserLabelCount);
        deleteText = findViewById(R.id.tvDeleteUserLabel);

        UserPointManager pointManager = UserPointManager.getInstance();
        NUserLabel[] labels = pointManager.getLabels();
        ArrayList<UserPointGroupItem> groupItems = buildGroupItems(labels);
        labelAdapter = new UserPointAdapter(LabelEditActivity.this, groupItems);
        labelAdapter.setClickListener(LabelEditActivity.this);
        labelListView.setAdapter(labelAdapter);
        labelListView.setFocusable(true);
        labelListView.setOnItemClickListener(LabelEditActivity.this);

        // Delete stays disabled until at least one row is checked; the same count, enabled state
        // and select-all reset are repeated after each reload in onActivityResult.
        int checkedCount = labelAdapter.getCheckedCount();
        boolean deleteEnabled = checkedCount > 0;
        deleteText.setEnabled(deleteEnabled);
        selectAllCheck.setSelected(false);
        checkCountText.setText(String.format("%d개 선택", checkedCount));

        selectAllLayout.setOnClickListener(LabelEditActivity.this);
        deleteText.setOnClickListener(LabelEditActivity.this);
        View vDivideTop = findViewById(R.id.vDivideTop);
        if (vDivideTop != null) vDivideTop.bringToFront();

        // Brought to the front so that, when visible, it covers the list and takes its touches.
        View progressArea = findViewById(R.id.progressArea);
        if (progressArea != null) {
            progressArea.bringToFront();
            // Swallow clicks so they do not reach the views behind the progress overlay
            progressArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * True when every enabled row is checked; disabled rows are ignored, and with no enabled rows
     * it returns true. For example, rows checked, disabled, checked give true, while any unchecked
     * enabled row gives false.
     */
    private boolean isAllSelected() {
        int containerSize = labelAdapter.getCheckStateCount();
        for (int i = 0; i < containerSize; ++i) {
            if (labelAdapter.isItemEnabled(i) && !labelAdapter.isChecked(i)) return false;
        }
        return true;
    }

    /**
     * Rebuilds the rows from the manager's current labels, copies them into userPointItems and
     * gives the same list to the adapter, so both hold the same items in the same order. It uses
     * labelAdapter, so it can only run after initViews.
     */
    private void reloadLabels() {
        if (userPointItems != null) userPointItems.clear();
        UserPointManager pointManager = UserPointManager.getInstance();
        NUserLabel[] labels = pointManager.getLabels();
        ArrayList<UserPointGroupItem> newItems = buildGroupItems(labels);
        if (newItems != null) {
            userPointItems.ensureCapacity(newItems.size());
            userPointItems.addAll(newItems);
        }
        labelAdapter.setItems(newItems, true);
    }

    /**
     * Turns the label array into rows. Null input gives an empty list, the unassigned label is
     * skipped, and the rest keep the array order unless sortBy is 1, in which case sortByName
     * reorders them in place. A label with a null name does not match the skip test and becomes a
     * row with a null name.
     */
    public ArrayList<UserPointGroupItem> buildGroupItems(NUserLabel[] labels) {
        ArrayList<UserPointGroupItem> result = new ArrayList<>();
        if (labels != null) {
            int count = labels.length;
            ArrayList<UserPointGroupItem> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                NUserLabel label = labels[i];
                // The "unassigned" label is not editable and is left out of the list
                if ("라벨 미지정".equalsIgnoreCase(label.getLabelName()))
                    continue;

                UserPointGroupItem item = new UserPointGroupItem();
                item.m_nID = label.getLabelId();
                item.m_nName = label.getLabelName();
                item.m_nLabelColorId = label.getColorId();
                items.add(item);
            }

            if (!items.isEmpty()) {
                if (sortBy == 1) items = sortByName(items);
                result.addAll(items);
            }
        }
        return result;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivEdit) {
            // The edit icon's tag is the row position, used to read the name and index from
            // userPointItems; request code 119 is what onActivityResult checks before reloading.
            int index = (int) view.getTag();
            Intent intent = new Intent(LabelEditActivity.this, LabelCreateNEditActivity.class);
            intent.putExtra("create_edit_flag", 2);
            intent.putExtra("label_name", userPointItems.get(index).getStrName());
            intent.putExtra("label_index", userPointItems.get(index).index);
            startActivityForResult(intent, 119);
        } else if (id == R.id.rlUserPointRow) {
            // After the toggle, the select-all mark is recomputed from all enabled rows. The count
            // text shows the select-all caption instead of a number when every enabled row is
            // checked: with 3 of 3 checked it shows the caption, and with 2 of 3 it shows the
            // count 2.
            toggleRowCheck(view);
            selectAllCheck.setSelected(isAllSelected());
            if (selectAllCheck.isSelected()) {
                checkCountText.setText("전체 선택");
            } else {
                int checkedCount = labelAdapter.getCheckedCount();
                checkCountText.setText(String.format("%d개 선택", checkedCount));
            }
            boolean deleteEnabled = labelAdapter.getCheckedCount() > 0;
            deleteText.setEnabled(deleteEnabled);
        } else if (id == R.id.rlUserLabelSelectAll) {
            // The new state is the opposite of the select-all mark and is applied to enabled rows
            // only, so disabled rows keep their check and still count toward the checked total.
            boolean selectAll = !selectAllCheck.isSelected();
            int containerSize = labelAdapter.getCheckStateCount();
            for (int i = 0; i < containerSize; ++i) {
                if (labelAdapter.isItemEnabled(i)) labelAdapter.setItemChecked(i, selectAll);
            }
            labelAdapter.notifyDataSetChanged();

            selectAllCheck.setSelected(selectAll);
            if (selectAll) {
                checkCountText.setText("전체 선택");
            } else {
                int checkedCount = labelAdapter.getCheckedCount();
                checkCountText.setText(String.format("%d개 선택", checkedCount));
            }
            boolean deleteEnabled = labelAdapter.getCheckedCount() > 0;
            deleteText.setEnabled(deleteEnabled);
        } else if (id == R.id.tvDeleteUserLabel) {
            // The count is read here only for the confirmation text, so three checked rows give a
            // message that begins with 3; the ids are gathered later, when the positive button
            // runs deleteSelectedLabels.
            int checkCount = labelAdapter.getCheckedCount();
            StringBuilder msg = new StringBuilder();
            msg.append(String.format("%d개의 리스트를 삭제하시겠습니까?\r\n", checkCount));
            msg.append("라벨에 등록되어 있는 즐겨찾기 목록은 삭제되지 않습니다.");
            new ActionDialog(LabelEditActivity.this).setContents(msg.toString()).setButtonListener(new DialogButtonListener() {
                @Override
                public void onNegativeClick(@NotNull View view) {
                }

                @Override
                public void onPositiveClick(@NotNull View view) {
                    deleteSelectedLabels();
                }
            }).show();
        }
    }

    /**
     * Collects the ids of checked rows into an array sized by getCheckedCount, so that count must
     * equal the number of positions for which isChecked is true, and check positions must match
     * positions in getItems. The ids are resolved to label objects through the singleton manager
     * and sent, together with the ids, to a new data-builder manager for asynchronous deletion.
     */
    public final void deleteSelectedLabels() {
        int checkCount = labelAdapter.getCheckStateCount();
        int[] labelIds = new int[labelAdapter.getCheckedCount()];
        for (int i = 0, j = 0; i < checkCount; i++) {
            if (labelAdapter.isChecked(i)) labelIds[j++] = labelAdapter.getItems().get(i).m_nID;
        }

        UserPointManager pointManager = UserPointManager.getInstance();
        NUserLabel[] labels = pointManager.findLabels(labelIds);

        // Progress is shown before the async call and hidden in each of the three callbacks, so
        // every completion path clears it.
        showProgress2();

        com.melvotor.databuilder.userpoints.UserPointManager savepointManager = new com.melvotor.databuilder.userpoints.UserPointManager();
        savepointManager.deleteLabelsAsync(labels, labelIds, new SavePointLabelListener() {
            // onSave and onRestore treat the callback as a failure. Each builds the generic
            // server-error text with the code appended, replaces it with a specific message for
            // codes 762 to 765, and shows it as a toast on the UI thread while the screen stays
            // open.
            @Override
            public void onSave(final int errorCode, String ggUserId) {
                hideProgress3();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);
                        // Codes not listed keep the generic text; for example, code 500 shows the
                        // server-error string followed by (500).
                        if (errorCode == 762) {
                            errorMsg = getString(R.string.common_agent_server_exceed_userpoint_limit);
                        } else if (errorCode == 763) {
                            errorMsg = getString(R.string.common_agent_server_duplicated_label);
                        } else if (errorCode == 764) {
                            errorMsg = getString(R.string.common_agent_server_duplicated_userpoint);
                        } else if (errorCode == 765) {
                            errorMsg = getString(R.string.common_agent_server_exceed_label_limit);
                        }
                        ToastUtil.makeToastWithDuration(LabelEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onRestore(final int errorCode, String ggUserId) {
                hideProgress3();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);
                        if (errorCode == 762) {
                            errorMsg = getString(R.string.common_agent_server_exceed_userpoint_limit);
                        } else if (errorCode == 763) {
                            errorMsg = getString(R.string.common_agent_server_duplicated_label);
                        } else if (errorCode == 764) {
                            errorMsg = getString(R.string.common_agent_server_duplicated_userpoint);
                        } else if (errorCode == 765) {
                            errorMsg = getString(R.string.common_agent_server_exceed_label_limit);
                        }
                        ToastUtil.makeToastWithDuration(LabelEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The only callback that closes the screen: it hides progress, sets result 102 and
            // finishes, so the caller gets 102 instead of one of the back-press codes.
            @Override
            public void onSaveWithLabel(int errorCode, String ggUserId, NUserLabel label) {
                hideProgress3();
                setResult(102);
                finish();
            }
        });
    }

    /**
     * Sorts the given list in place and returns that same list; Collections.sort is stable, so
     * items that compare equal keep their relative order.
     */
    public ArrayList<UserPointGroupItem> sortByName(ArrayList<UserPointGroupItem> groupItems) {
        Collections.sort(groupItems, new Comparator<UserPointGroupItem>() {
            @Override
            public int compare(UserPointGroupItem o1, UserPointGroupItem o2) {
                if (o1 != null && o2 != null) {
                    // Items with an empty name go after the named items, in their original order,
                    // and are never given the prefix.
                    if (TextUtils.isEmpty(o1.m_nName) || TextUtils.isEmpty(o2.m_nName))
                        return (TextUtils.isEmpty(o1.m_nName) ? 1 : 0) - (TextUtils.isEmpty(o2.m_nName) ? 1 : 0);
                    // Names not starting with Hangul get the last Hangul syllable prefixed so they sort after Hangul names
                    String name1 = HangulUtils.isHangulSyllable(o1.m_nName.charAt(0)) ? o1.m_nName : '\ud7a3' + o1.m_nName;
                    String name2 = HangulUtils.isHangulSyllable(o2.m_nName.charAt(0)) ? o2.m_nName : '\ud7a3' + o2.m_nName;
                    return name1.compareToIgnoreCase(name2);
                } else {
                    return 0;
                }
            }
        });
        return groupItems;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Order matters here: readSortOrder must run before initViews because buildGroupItems reads
     * sortBy, and reloadLabels must follow initViews because it uses the adapter that initViews
     * creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userpoint_label_edit_layout);
        initTitleBar();
        readSortOrder();
        initViews();
        reloadLabels();
    }

    /**
     * Routes the back icon and both right-hand title texts to onClick, which dispatches on their
     * ids.
     */
    public final void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.llSearchBar);
        ImageView ivImageview1 = (ImageView) titleView.findViewById(R.id.ivBack);
        ivImageview1.setOnClickListener(this);
        TextView delete = (TextView) titleView.findViewById(R.id.tvRightText);
        delete.setOnClickListener(this);
        TextView cancel = (TextView) titleView.findViewById(R.id.tvRightText2);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the edit screen started with request code 119 and ending with result
        // 100 triggers a reload; any other result leaves the list as it is. After the reload the
        // select-all mark is cleared, the count and delete state are recomputed, and labelChanged
        // is set.
        if (requestCode == 119 && resultCode == 100) {
            labelAdapter.notifyDataSetInvalidated();
            reloadLabels();
            labelAdapter.notifyDataSetChanged();

            int checkedCount = labelAdapter.getCheckedCount();
            boolean deleteEnabled = checkedCount > 0;
            deleteText.setEnabled(deleteEnabled);
            selectAllCheck.setSelected(false);
            checkCountText.setText(String.format("%d개 선택", checkedCount));
            labelChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends 101 if a label was edited during this visit and 202 otherwise; the result is set
        // before super.onBackPressed so it is in place when the activity closes.
        if (labelChanged)
            setResult(101);
        else
            setResult(202);

        super.onBackPressed();
    }
}
