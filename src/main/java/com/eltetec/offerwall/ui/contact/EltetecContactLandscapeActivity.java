package com.eltetec.offerwall.ui.contact;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * The contact screen for offerwalls shown in landscape: the same screen, held in landscape.
 */
public class EltetecContactLandscapeActivity extends EltetecContactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
