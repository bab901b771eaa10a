/*
 * Bottom-sheet content that shows a browser page in a child container with a banner ad view
 * alongside it. url and unitId may be assigned before the fragment is attached. Their setters try
 * to load at once, but each load needs isAdded, so onViewCreated repeats both loads once the view
 * exists. The banner view's pause, resume and destroy follow the fragment lifecycle.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.skplanet.skpad.benefit.presentation.feed.banner.FeedBannerAdEventListener
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFragmentBottomSheetBinding
import com.skplanet.skpad.browser.SKPAdBrowser

internal class FeedBottomSheetAdFragment : Fragment() {
    private var _binding: SkpadFragmentBottomSheetBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: SkpadFragmentBottomSheetBinding
        get() = _binding!!

    /**
     * Each assignment made while the fragment is added replaces the browser child fragment with a
     * fresh one.
     */
    var url: String? = null
        set(value) {
            field = value
            loadBrowserFragment()
        }

    var unitId: String? = null
        set(value) {
            field = value
            loadBannerAd()
        }

    /**
     * Blocks a second banner load while one is in flight, for example when the unitId setter and
     * onViewCreated both run. Either callback clears it.
     */
    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SkpadFragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBrowserFragment()
        loadBannerAd()
    }

    override fun onPause() {
        super.onPause()
        binding.feedBannerAdView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.feedBannerAdView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.feedBannerAdView.onDestroy()
        _binding = null
    }

    private fun loadBrowserFragment() {
        // Before the fragment is added, childFragmentManager and context are not usable, so the
        // call is skipped and left to onViewCreated.
        if (isAdded && url != null) {
            childFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                SKPAdBrowser.getInstance(context).getFragment(url)
            ).commit()
        }
    }

    private fun loadBannerAd() {
        if (isAdded && unitId != null && !isLoading) {
            isLoading = true
            // On success the banner is made visible; on failure it is set gone so it takes no
            // layout space.
            binding.feedBannerAdView.load(
                unitId!!,
                object : FeedBannerAdEventListener {
                    override fun onAdLoaded() {
                        isLoading = false
                        binding.feedBannerAdView.isVisible = true
                    }

                    override fun onAdLoadFailed(t: Throwable) {
                        isLoading = false
                        binding.feedBannerAdView.isGone = true
                    }

                    override fun onImpressed() {}
                    override fun onClicked() {}
                }
            )
        }
    }
}
