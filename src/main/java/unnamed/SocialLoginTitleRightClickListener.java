package unnamed;

import android.view.View;

import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;

/**
 * Title close button of the social login screen: result 201 closes the chain of settings screens.
 */
public class SocialLoginTitleRightClickListener implements View.OnClickListener {

    private final ActySettingSocialMediaLogin activity;

    public SocialLoginTitleRightClickListener(ActySettingSocialMediaLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(201);
        activity.finish();
    }
}
