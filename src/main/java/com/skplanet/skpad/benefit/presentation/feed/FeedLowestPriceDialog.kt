/*
 * Shows a frameless, undimmed dialog fragment built from a view-binding layout. It applies its
 * theme in onCreate and its window settings in onStart. Tapping the background layout or the close
 * button dismisses it. The binding is set in onCreateView and cleared in onDestroyView.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadDialogFeedLowestPriceBinding

class FeedLowestPriceDialog : DialogFragment() {

    private var binding: SkpadDialogFeedLowestPriceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val viewBinding: SkpadDialogFeedLowestPriceBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_SKPAd_FeedLowestPriceDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SkpadDialogFeedLowestPriceBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The window exists only after the dialog is created, so the safe calls skip this step
        // when either is null.
        dialog?.window?.apply {
            // No background dimming behind the dialog
            attributes = attributes.apply {
                dimAmount = 0f
            }
            setWindowAnimations(R.style.Theme_SKPAd_FeedLowestPriceDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.backgroundLayout.setOnClickListener(::dismissFromBackground)
        viewBinding.closeButton.setOnClickListener(::dismissFromCloseButton)
    }

    private fun dismissFromBackground(view: View) {
        // Also dismisses after the host state is saved, where plain dismiss() would throw
        // IllegalStateException.
        dismissAllowingStateLoss()
    }

    private fun dismissFromCloseButton(view: View) {
        dismissAllowingStateLoss()
    }

    companion object {

        const val TAG = "com.skplanet.skpad.benefit.presentation.feed.FeedLowestPriceDialog"
    }

}
