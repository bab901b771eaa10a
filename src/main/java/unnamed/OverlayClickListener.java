package unnamed;

import android.view.View;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;

/**
 * The member info overlay lies over the screen while it is shown (back is ignored then); taps on
 * it are taken so they do not reach the rows below.
 */
public class OverlayClickListener implements View.OnClickListener {

    private final ActySettingMemberInfo activity;

    public OverlayClickListener(ActySettingMemberInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
