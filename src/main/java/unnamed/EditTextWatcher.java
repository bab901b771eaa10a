/*
 * Either filters the log drive dialog's rows or only toggles the address input's clear icon,
 * depending on which constructor built the watcher. Exactly one of dialog and fragment is
 * non-null, and afterTextChanged checks dialog first. For the dialog, the filtered list is stored
 * back on the dialog and handed to its adapter before the list is redrawn.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melvotor.activities.search.FragmentAddrInput;
import com.melvotor.common.component.singlerow.SingleLineViewData;
import com.melvotor.common.component.singlerow.SingleRowListAdapter;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import tws.air.component.NaviLogDriveDialog;

/**
 * Search text of the log drive dialog (rows whose title contains the text are listed) or of the
 * address number input; in both the clear icon shows only while there is text.
 */
public class EditTextWatcher implements TextWatcher {

    private final NaviLogDriveDialog dialog;
    private final FragmentAddrInput fragment;

    public EditTextWatcher(NaviLogDriveDialog dialog) {
        this.dialog = dialog;
        this.fragment = null;
    }

    public EditTextWatcher(FragmentAddrInput fragment) {
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text is trimmed, so "  12 " filters as "12", and whitespace-only input counts as empty:
        // the clear icon is hidden and the full list is shown.
        String text = s == null ? "" : s.toString().trim();
        if (dialog != null) {
            ViewUtils.visibleGoneView(NaviLogDriveDialog.getClearImage(dialog), !TextUtils.isEmpty(text));
            ArrayList<SingleLineViewData> all = NaviLogDriveDialog.getLogDriveData(dialog);
            ArrayList<SingleLineViewData> shown = all;
            if (!TextUtils.isEmpty(text) && all != null) {
                shown = new ArrayList<>();
                for (SingleLineViewData row : all) {
                    // Matching is a case-sensitive substring test, and rows or titles that are
                    // null are never listed.
                    if (row != null && row.getTitle() != null && row.getTitle().contains(text))
                        shown.add(row);
                }
            }
            // This is an identity check: when no filter ran, the dialog's filtered data is reset
            // to null rather than left holding the full list.
            NaviLogDriveDialog.setFilteredData(dialog, shown == all ? null : shown);
            SingleRowListAdapter adapter = NaviLogDriveDialog.getAdapter(dialog);
            // adapter is not null-checked, so getAdapter must return one here.
            adapter.setData(shown);
            adapter.notifyDataSetChanged();
        } else if (fragment.getView() != null) {
            View clear = fragment.getView().findViewById(R.id.iv_clear);
            ViewUtils.visibleGoneView(clear, !TextUtils.isEmpty(text));
        }
    }
}
