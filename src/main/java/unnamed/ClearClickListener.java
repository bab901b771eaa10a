/*
 * One listener serves two owners: each constructor sets exactly one of dialog and fragment.
 * onClick finds the matching EditText at click time and clears it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.melvotor.activities.search.FragmentAddrInput;
import com.pritabex.melvotor.R;

import tws.air.component.NaviLogDriveDialog;

/**
 * The clear icon empties the search text (of the log drive dialog or of the address number
 * input).
 */
public class ClearClickListener implements View.OnClickListener {

    private final NaviLogDriveDialog dialog;
    private final FragmentAddrInput fragment;

    public ClearClickListener(NaviLogDriveDialog dialog) {
        this.dialog = dialog;
        this.fragment = null;
    }

    public ClearClickListener(FragmentAddrInput fragment) {
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The field is looked up on every click rather than cached, so a fragment whose view is
        // gone yields null and the click does nothing.
        EditText editText = null;
        // The dialog branch is checked first. When the dialog constructor was used, fragment is
        // null and is never touched.
        if (dialog != null)
            editText = NaviLogDriveDialog.getEditText(dialog);
        else if (fragment.getView() != null)
            editText = fragment.getView().findViewById(R.id.et_address);
        if (editText != null)
            editText.setText("");
    }
}
