package unnamed;

import android.view.View;

import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;

/**
 * Title back button of the social login screen: same as the back key.
 */
public class SocialLoginBackClickListener implements View.OnClickListener {

    private final ActySettingSocialMediaLogin activity;

    public SocialLoginBackClickListener(ActySettingSocialMediaLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
