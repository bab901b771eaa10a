package com.eltetec.offerwall.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.contact.ContactFragment;
import com.eltetec.offerwall.contact.ContactHost;
import com.eltetec.offerwall.contact.UserInfo;

/**
 * The offerwall's contact (inquiry) screen: ContactFragment for the UserInfo the tab view passes
 * in the intent. The screen closes when the fragment is done or the privacy withdrawal is
 * confirmed; it has no view that follows the terms box.
 */
public class EltetecContactActivity extends AppCompatActivity implements ContactHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.eltetec_contact_container);
        setContentView(container);
        // On re-creation the fragment manager restores the fragment, which keeps its own UserInfo.
        if (savedInstanceState == null) {
            UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.EXTRA_NAME);
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ContactFragment.newInstance(userInfo))
                    .commit();
        }
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onWithdrawConfirmed() {
        finish();
    }
}
