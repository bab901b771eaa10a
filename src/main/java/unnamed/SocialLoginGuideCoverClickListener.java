package unnamed;

import android.view.View;

import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;

/**
 * The guide cover lies over the login screen while it is shown; taps on it are taken so they do
 * not reach the buttons below.
 */
public class SocialLoginGuideCoverClickListener implements View.OnClickListener {

    private final ActySettingSocialMediaLogin activity;

    public SocialLoginGuideCoverClickListener(ActySettingSocialMediaLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
