package air.component;

import android.view.View;

/**
 * Buttons of NameChangeDialog: cancel, or the name typed in the field.
 */
public interface PlaceSelectListener {
    void onNegativeClicked(View view);
    void onPlaceSelected(View view, String place);
}
