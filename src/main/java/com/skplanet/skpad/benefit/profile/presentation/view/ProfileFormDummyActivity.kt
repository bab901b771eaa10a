/*
 * Hosts the profile form for callers whose context cannot show a fragment. It reads the unit id
 * from its launch intent and passes itself to ProfileFormViewManager.openProfileForm. The fragment
 * finishes this activity when the sheet is dismissed.
 */
package com.skplanet.skpad.benefit.profile.presentation.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.base.R
import com.skplanet.skpad.benefit.core.utils.LayoutUtils
import com.skplanet.skpad.benefit.profile.presentation.ProfileFormViewManager

class ProfileFormDummyActivity : AppCompatActivity() {

    companion object {
        const val KEY_UNIT_ID = "com.skplanet.skpad.benefit.profile.presentation.view.ProfileFormDummyActivity.KEY_UNIT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SKPAdLog.d(ProfileFormDummyActivity::class.java.simpleName, "onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.skpad_profile_form_dummy_activity)

        LayoutUtils.applyStatusBarMode(this, window)
        LayoutUtils.applyInsetsArea(this)

        openProfileForm()

    }

    override fun onDestroy() {
        super.onDestroy()
        SKPAdLog.d(ProfileFormDummyActivity::class.java.simpleName, "onDestroy")
    }

    /**
     * setIntent is not called here, so openProfileForm still reads the intent the activity was
     * created with, not the new one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openProfileForm()
    }

    /**
     * When the unit id extra is absent, no form is shown.
     */
    fun openProfileForm() {
        intent.getStringExtra(KEY_UNIT_ID)?.let { unitId ->
            ProfileFormViewManager.openProfileForm(this@ProfileFormDummyActivity, unitId)
        }
    }
}
