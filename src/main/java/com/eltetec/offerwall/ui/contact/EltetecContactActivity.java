package com.eltetec.offerwall.ui.contact;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.contact.ContactFragment;
import com.eltetec.offerwall.contact.UserInfo;

/**
 * The offerwall's contact (inquiry) screen: ContactFragment for the UserInfo the tab view passes
 * in the intent.
 */
public class EltetecContactActivity extends AppCompatActivity {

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
}
