/*
 * Hands the bottom sheet host a new PrivacyPolicyFragment on each call; the context and bundle are
 * ignored.
 */
package com.skplanet.skpad.benefit.privacy

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.skplanet.resource.bottomsheet.SKPAdBottomSheetFragmentProvider

class PrivacyPolicyBottomSheetFragmentProvider : SKPAdBottomSheetFragmentProvider {
    override fun getFragment(context: Context, bundle: Bundle?): Fragment {
        return PrivacyPolicyFragment()
    }
}
