/*
 * Hosts the feed interstitial in a bottom sheet that opens fully expanded. It also exposes a view
 * binding and an activity-scoped FeedViewModel to subclasses. onCreate reads the unit ID and exit
 * flag from arguments and injects the factory through the feed component registered in
 * Injection.providerMap. Injection must finish before viewModel is first read, because its lazy
 * delegate uses feedViewModelFactory. With the exit flag set, cancelling or dismissing the sheet
 * also finishes the host activity.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFeedExitInterstitialBottomsheetBinding
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import javax.inject.Inject

open class FeedInterstitialAdBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Taken from the IS_EXIT argument in onCreate; defaults to false.
     */
    private var isExit: Boolean = false

    /**
     * Lazy so the factory is read only on first access, after injection. It is scoped to the
     * activity, so the sheet shares one FeedViewModel with it.
     */
    private val viewModelDelegate = lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, feedViewModelFactory)[FeedViewModel::class.java]
    }

    private var bindingOrNull: SkpadFeedExitInterstitialBottomsheetBinding? = null

    val viewModel by viewModelDelegate
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    val binding get() = bindingOrNull!!

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Expansion waits for show, when the sheet container view exists.
        dialog.setOnShowListener { expandOnShow(it) }
        return dialog
    }

    private fun expandOnShow(di: DialogInterface) {
        val bottomSheet = (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            expandBottomSheet(bottomSheet)
        }
    }

    private fun expandBottomSheet(bottomSheet: View) {
        BottomSheetBehavior.from(bottomSheet).apply {
            // With skipCollapsed, the sheet goes from expanded straight to hidden without stopping
            // at the collapsed state.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingOrNull = SkpadFeedExitInterstitialBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views after its view is gone.
        bindingOrNull = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel covers back presses and outside touches, which do not pass through dismiss.
        if (isExit) activity?.finish()
    }

    override fun dismiss() {
        super.dismiss()
        if (isExit) activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unitId = arguments?.getString(UNIT_ID)
        if (unitId.isNullOrEmpty()) {
            SKPAdLog.e(TAG, "Unit ID should be set for FeedActivity.")
            // dismiss does not stop onCreate, so injection below still runs, with an empty unit
            // ID.
            dismiss()
        }
        // Injection needs the feed component registered under this key. Without it the dialog
        // cannot be created. It still runs after a dismiss, as subclasses read viewModel next.
        val provider = Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("SKPAdBenefit must be initialized first")
        val component = provider.getFeedComponent(requireContext(), unitId.orEmpty())
        component.inject(this@FeedInterstitialAdBottomSheetDialog)

        isExit = arguments?.getBoolean(IS_EXIT, false) ?: false
    }

    override fun getTheme(): Int = R.style.Theme_SKPAd_BottomSheetDialog

    companion object {
        /**
         * Also serves as the prefix of the argument keys below, which keeps them distinct from
         * other bundle entries.
         */
        const val TAG = "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"

        const val IS_EXIT = "$TAG.IS_EXIT"
        const val UNIT_ID = "$TAG.UNIT_ID"
    }
}
