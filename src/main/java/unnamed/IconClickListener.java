package unnamed;

import android.view.View;
import android.widget.EditText;

import com.melvotor.activities.search.FragmentAddrInput;
import com.pritabex.melvotor.R;

/**
 * The mountain icon of the lot number input toggles the "산" prefix of the typed number; the
 * cursor keeps its place in the number.
 */
public class IconClickListener implements View.OnClickListener {

    private final FragmentAddrInput fragment;

    public IconClickListener(FragmentAddrInput fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getView() == null)
            return;
        EditText editText = fragment.getView().findViewById(R.id.et_address);
        if (v.isSelected()) {
            v.setSelected(false);
            int start = editText.getSelectionStart();
            editText.setText(editText.getText().toString().replace("산", ""));
            if (start > 0)
                start--;
            editText.setSelection(Math.min(start, editText.getText().length()));
        } else {
            v.setSelected(true);
            editText.setText("산" + editText.getText().toString());
            editText.setSelection(editText.getText().length());
        }
    }
}
