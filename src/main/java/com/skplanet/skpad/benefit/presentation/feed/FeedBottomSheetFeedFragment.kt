/*
 * Hosts a FeedFragment inside a bottom-sheet layout, adding an optional toolbar and feed
 * analytics. On attach it reads the FeedConfig from its arguments and injects dependencies through
 * a component built from that config, while the view model is shared at activity scope. Once the
 * view exists it attaches or reuses the child FeedFragment and builds the toolbar. Only on a fresh
 * creation does it register a lifecycle activity tracker and log a show event. The toolbar shows
 * total reward updates; an SKPAdToolbarHolder also forwards menu clicks to the view model and
 * refreshes notification badges on resume.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.skplanet.dagger.base.Injection
import com.skplanet.skpad.benefit.presentation.bi.FeedActivityEventTracker
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventAttributeKey
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventName
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventType
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFragmentFeedBottomSheetFeedBinding
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.skplanet.skpad.benefit.presentation.feed.toolbar.SKPAdToolbarHolder
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import javax.inject.Inject

internal class FeedBottomSheetFeedFragment : FeedFragment.FeedEventListener, Fragment() {
    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    /**
     * Scoped to the activity, so fragments of the same activity share one FeedViewModel; first
     * access needs the injected factory, so it must come after onAttach.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }

    private lateinit var feedConfig: FeedConfig
    private var _binding: SkpadFragmentFeedBottomSheetFeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding: SkpadFragmentFeedBottomSheetFeedBinding
        get() = _binding!!
    private var toolbarHolder: FeedToolbarHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before injectDependencies because the component is built from this config; a
        // missing argument makes the cast throw.
        feedConfig = arguments?.getSerializable(FEED_CONFIG) as FeedConfig

        injectDependencies()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SkpadFragmentFeedBottomSheetFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    /**
     * Called back by the child FeedFragment, which receives this fragment as its listener in init,
     * and records the profile banner's visibility as a FEED event.
     */
    override fun onFeedInit(visible: Boolean) {
        val eventAttributes = HashMap<String, Any>().apply {
            put(EventAttributeKey.VISIBILITY.toString(), visible)
        }
        feedEventTracker.trackEvent(EventType.FEED, EventName.PROFILE_BANNER, eventAttributes)
    }

    override fun onResume() {
        super.onResume()
        (toolbarHolder as? SKPAdToolbarHolder)?.updateNotificationBadges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachFeedFragment()
        setupToolbar()

        // A non-null state means the fragment was recreated, so the tracker and the show event
        // fire once per fresh creation, not again after rotation.
        if (savedInstanceState == null) {
            registerActivityTracker()
            trackFeedShow()
        }
    }

    private fun attachFeedFragment() {
        val fragmentTag = FeedFragment.TAG
        val existingFragment = childFragmentManager.findFragmentByTag(fragmentTag)
        // After recreation the child manager restores the fragment under its tag; the reused
        // instance is still passed to init so it gets the current config and this listener.
        val fragment = (existingFragment ?: FeedFragment()) as FeedFragment
        fragment.init(
            feedConfig,
            this,
            arguments?.getParcelable<EntryPoint>(ENTRY_POINT)
        )

        // Adds only when no fragment with the tag exists, so a restored one is not covered by a
        // duplicate.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(binding.feedFragmentContainer.id, fragment, fragmentTag)
                    .commit()
        }
    }

    private fun setupToolbar() {
        val holder = feedConfig.buildFeedToolbarHolder()
        // With a null holder the toolbar layout keeps its inflated visibility and toolbarHolder
        // stays null, so onResume skips the badge update.
        if (holder != null) {
            if (holder is SKPAdToolbarHolder) {
                holder.setToolbarMenuFactory(toolbarMenuFactory)
                holder.setToolbarMenuClickListener(object : SKPAdToolbarHolder.MenuClickListener {
                    override fun onClick(type: MenuType) {
                        viewModel.onMenuClicked(type)
                    }
                })
                holder.setFeedConfig(feedConfig)
            }

            binding.toolbarLayout.visibility = View.VISIBLE
            binding.toolbarLayout.addView(holder.getView(requireActivity(), feedConfig.unitId))

            // 전체 리워드 업데이트 관찰
            viewModel.totalReward.observe(viewLifecycleOwner) {
                // Observed with viewLifecycleOwner so the observer stops at onDestroyView; a null
                // reward value would throw here.
                holder.onTotalRewardUpdated(it!!)
            }
        }
        toolbarHolder = holder
    }

    private fun injectDependencies() {
        // Throws if nothing is registered under the "SKPAdBenefit" key, so the SDK must be
        // initialized before this fragment attaches.
        val component = Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("SKPAdBenefit must be initialized first")
        component.getFeedComponent(feedConfig).inject(this)
    }

    private fun registerActivityTracker() {
        val eventAttributes = HashMap<String, Any>().apply {
            put(EventAttributeKey.UNIT_ID.toString(), feedConfig.unitId)
        }
        lifecycle.addObserver(FeedActivityEventTracker(feedEventTracker, eventAttributes))
    }

    private fun trackFeedShow() {
        val eventAttributes = HashMap<String, Any>().apply {
            put(EventAttributeKey.UNIT_ID.toString(), feedConfig.unitId)
        }
        feedEventTracker.trackEvent(EventType.FEED, EventName.SHOW, eventAttributes)
    }

    companion object {
        const val TAG = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
        /**
         * Argument keys are prefixed with TAG so they do not clash with other extras.
         */
        const val FEED_CONFIG = "$TAG.FEED_CONFIG"
        const val ENTRY_POINT = "$TAG.ENTRY_POINT"
    }
}
