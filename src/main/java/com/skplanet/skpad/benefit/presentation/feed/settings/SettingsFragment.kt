/*
 * Shows the feed settings screen: a back button that pops the parent's back stack, and an inquiry
 * row that asks the injected FeedNavigator to open the inquiry page for the unit. onCreateView
 * reads the unit ID and optional FeedConfig from the arguments, injects dependencies and inflates
 * the binding, in that order. Injection needs those arguments, and the click handlers need
 * feedNavigator. The binding exists only between onCreateView and onDestroyView.
 */
package com.skplanet.skpad.benefit.presentation.feed.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.skplanet.dagger.base.Injection
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFragmentSettingsBinding
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponent
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.navigation.FeedNavigator
import javax.inject.Inject

/**
 * Settings Fragment with a back button and a link to the inquiry page
 */
class SettingsFragment : Fragment() {

    @Inject
    lateinit var feedNavigator: FeedNavigator

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws outside that
     * window.
     */
    private var binding: SkpadFragmentSettingsBinding? = null

    private lateinit var unitId: String

    private var feedConfig: FeedConfig? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments give an empty unit ID and a null config, as happens with newInstance,
        // which sets no arguments.
        unitId = arguments?.getString(EXTRA_UNIT_ID) ?: ""
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig?
        injectDependencies()
        binding = SkpadFragmentSettingsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself stays
        // on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupViews()
    }

    private fun getBinding(): SkpadFragmentSettingsBinding {
        return binding!!
    }

    private fun setupViews() {
        // Tint the chevron icon with theme color
        val theme = SKPAdTheme()
        val primaryColor = theme.getSKPAdColorPrimary(requireContext())
        ImageViewCompat.setImageTintList(
            getBinding().iconChevronInquiry,
            ColorStateList.valueOf(primaryColor)
        )
    }

    private fun setupClickListeners() {
        getBinding().backButton.setOnClickListener {
            handleBackClick()
        }

        getBinding().layoutInquiry.setOnClickListener {
            handleInquiryClick()
        }
    }

    private fun handleBackClick() {
        parentFragmentManager.popBackStack()
    }

    private fun handleInquiryClick() {
        feedNavigator.showInquiryPage(requireContext(), unitId)
    }

    private fun injectDependencies() {
        // Throws unless a FeedComponentProvider has been registered under this key beforehand.
        val provider = Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("SKPAdBenefit must be initialized first")

        // A supplied FeedConfig takes precedence, and only without one is the component built from
        // the context and unit ID, which is an empty string when no arguments were set.
        val feedComponent = feedConfig?.let {
            provider.getFeedComponent(it)
        } ?: provider.getFeedComponent(requireContext(), unitId)

        feedComponent.inject(this)
    }

    companion object {
        const val EXTRA_UNIT_ID = "com.skplanet.skpad.benefit.presentation.feed.settings.EXTRA_UNIT_ID"
        const val EXTRA_FEED_CONFIG = "com.skplanet.skpad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG"

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}
