/*
 * Search dialog that shows a list of log-drive rows with a search box, a clear icon and up to two
 * buttons. Callers configure it through chained setters, which only store values in fields, and
 * onCreate reads those fields once when the dialog is first built. Listener classes in another
 * package reach its private state through the static accessors, and one of them can store a
 * filtered subset through setFilteredData. getLogDrivePosition maps a row tapped in that subset
 * back to its index in the full list. Showing the dialog raises a shared config flag and
 * dismissing it lowers the flag again.
 */
package tws.air.component;

import air.component.NaviEditText;
import air.component.NaviTextView;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.common.component.dialog.SafeDialog;
import com.melvotor.common.component.singlerow.SingleLineViewData;
import com.melvotor.common.component.singlerow.SingleRowListAdapter;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import unnamed.ClearClickListener;
import unnamed.DefaultButtonClickListener;
import unnamed.EditTextWatcher;
import unnamed.ListTouchListener;

public class NaviLogDriveDialog extends SafeDialog {
    private String titleString = "";

    private Context dialogContext;
    private String leftButtonText = "";
    private String rightButtonText = "";
    private TextView titleText;
    private NaviEditText editText;
    private Button leftButton;
    private Button rightButton;
    /**
     * Full row list owned by the dialog; setLogDriveData fills it by copying elements, and once
     * created the same list object is kept and refilled.
     */
    private ArrayList<SingleLineViewData> logDriveData;
    /**
     * Stays null until a listener stores a subset; null or empty means positions are taken as
     * indexes into the full list.
     */
    private ArrayList<SingleLineViewData> filteredData;

    private SingleRowListAdapter adapter;
    private ListView listView;
    private ImageView clearImage;
    private NaviTextView emptyText;
    private ImageView closeImage;

    /**
     * Given to any button that has no caller listener; such buttons are also hidden in onCreate.
     */
    private View.OnClickListener defaultClickListener = new DefaultButtonClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = null;
    private AdapterView.OnItemLongClickListener itemLongClickListener = null;
    private View.OnClickListener leftClickListener = null;
    private View.OnClickListener rightClickListener = null;

    private AnimationDrawable animationDrawable = null;

    // Accessors used by the listener classes
    public static ArrayList setFilteredData(NaviLogDriveDialog dialog, ArrayList filteredData) {
        dialog.filteredData = filteredData;
        return filteredData;
    }

    public static NaviEditText getEditText(NaviLogDriveDialog dialog) {
        return dialog.editText;
    }

    public static Context getDialogContext(NaviLogDriveDialog dialog) {
        return dialog.dialogContext;
    }

    public static ArrayList getFilteredData(NaviLogDriveDialog dialog) {
        return dialog.filteredData;
    }

    public static ArrayList getLogDriveData(NaviLogDriveDialog dialog) {
        return dialog.logDriveData;
    }

    public static SingleRowListAdapter getAdapter(NaviLogDriveDialog dialog) {
        return dialog.adapter;
    }

    public static ImageView getClearImage(NaviLogDriveDialog dialog) {
        return dialog.clearImage;
    }

    /**
     * The context is kept for building the adapter and is handed to listeners through
     * getDialogContext.
     */
    public NaviLogDriveDialog(Context context) {
        super(context, 2131820544);
        dialogContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558512);
        adapter = new SingleRowListAdapter(dialogContext);

        // Receives null if setLogDriveData was never called before show.
        adapter.setData(logDriveData);

        titleText = findViewById(R.id.title_textView);
        editText = findViewById(R.id.edt_search);
        clearImage = findViewById(R.id.img_clear);
        emptyText = findViewById(R.id.empty_text);
        listView = findViewById(R.id.list_search);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        closeImage = findViewById(R.id.close_imageView);

        ViewUtils.setTextVisibleGone(titleText, titleString);
        clearImage.setOnClickListener(new ClearClickListener(this));
        // The clear icon starts hidden; listeners reach it through getClearImage.
        ViewUtils.visibleGoneView(clearImage, false);
        listView.setAdapter(adapter);
        // The ListView shows the empty-text view whenever the adapter has no rows.
        listView.setEmptyView(emptyText);
        listView.setOnTouchListener(new ListTouchListener(this));
        ViewUtils.setTextVisibleGone(leftButton, leftButtonText);
        ViewUtils.setTextVisibleGone(rightButton, rightButtonText);
        if (editText != null) {
            // The watcher gets the dialog itself so it can use the accessors to filter rows as the
            // user types.
            EditTextWatcher editTextWatcher = new EditTextWatcher(this);
            editText.addTextChangedListener(editTextWatcher);
        }
        if (listView != null) {
            if (itemClickListener != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
            if (itemLongClickListener != null) {
                listView.setOnItemLongClickListener(itemLongClickListener);
            }
        }
        // With no caller listener, the button is hidden after its text is applied, so that step
        // runs last and only buttons with a listener appear.
        if (leftButton != null) {
            if (leftClickListener != null) {
                leftButton.setOnClickListener(leftClickListener);
            } else {
                leftButton.setOnClickListener(defaultClickListener);
                ViewUtils.visibleGoneView(leftButton, false);
            }
        }
        if (rightButton != null) {
            if (rightClickListener != null) {
                rightButton.setOnClickListener(rightClickListener);
            } else {
                rightButton.setOnClickListener(defaultClickListener);
                ViewUtils.visibleGoneView(rightButton, false);
            }
        }
        // Back presses and taps outside the dialog both cancel it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public NaviLogDriveDialog setTitle(final String str) {
        titleString = str;
        return this;
    }

    /**
     * Copies the given rows into the dialog's own list, clearing the old contents first; the
     * argument must be non-null because addAll throws on null.
     */
    public NaviLogDriveDialog setLogDriveData(final ArrayList<SingleLineViewData> arrayList) {
        if (logDriveData == null) {
            logDriveData = new ArrayList<>();
        } else {
            logDriveData.clear();
        }
        logDriveData.addAll(arrayList);
        return this;
    }

    /**
     * Converts a position in the shown list into an index in the full list by matching row titles.
     * For example, with a full list of A, B, C and a filtered list of just C, position 0 takes
     * title C and returns 2.
     */
    public int getLogDrivePosition(int position) {
        if (filteredData == null || filteredData.isEmpty()) {
            // With no active filter the position already indexes the full list.
            return position;
        }
        if (filteredData.size() <= position) {
            // A position past the end of the filtered list yields -1.
            return -1;
        }
        SingleLineViewData filteredRow = filteredData.get(position);
        if (filteredRow != null) {
            String title = filteredRow.getTitle();
            int size = logDriveData.size();
            for (int j = 0; j < size; j++) {
                SingleLineViewData fullRow = logDriveData.get(j);

                // TextUtils.equals treats two null titles as equal; when titles repeat, the first
                // match wins.
                if (fullRow != null && TextUtils.equals(fullRow.getTitle(), title)) {
                    return j;
                }
            }
        }
        return -1;
    }

    public NaviLogDriveDialog setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        return this;
    }

    public NaviLogDriveDialog setOnItemLongClickListener(final AdapterView.OnItemLongClickListener onItemLongClickListener) {
        itemLongClickListener = onItemLongClickListener;
        return this;
    }

    public NaviLogDriveDialog setStrLBtn(String str) {
        leftButtonText = str;
        return this;
    }

    public NaviLogDriveDialog setStrRBtn(String str) {
        rightButtonText = str;
        return this;
    }

    public NaviLogDriveDialog setLButtonListener(View.OnClickListener onClickListener) {
        leftClickListener = onClickListener;
        return this;
    }

    public NaviLogDriveDialog setRButtonListener(View.OnClickListener onClickListener) {
        rightClickListener = onClickListener;
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        // Raises shared config flag 154 once the dialog is showing; dismiss lowers it before
        // closing.
        CoreConfigAdapter.GetInstance().Set(154, true);
    }

    @Override
    public void dismiss() {
        CoreConfigAdapter.GetInstance().Set(154, false);
        super.dismiss();
    }
}
