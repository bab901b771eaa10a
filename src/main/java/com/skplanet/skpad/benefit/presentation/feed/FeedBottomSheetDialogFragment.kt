/*
 * Shows the feed as a full-height, swipe-to-dismiss Material bottom sheet dialog and hosts the
 * feed and settings screens as child fragments. In onAttach the dialog reads a FeedConfig from its
 * arguments and injects its dependencies through the FeedComponentProvider; the activity-scoped
 * FeedViewModel built from the injected factory is then used by later callbacks. When the dialog
 * is shown, its sheet gets a custom behavior, full height and a peek height. Menu clicks from the
 * view model open the settings page or the inquiry page, and closing, cancelling or hiding the
 * sheet reports the feed's end to the view model.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.resource.bottomsheet.SKPAdViewPagerBottomSheetBehavior
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.skplanet.skpad.benefit.util.InquiryManager
import javax.inject.Inject

/**
 * FeedBottomSheet 를 표현하는 [BottomSheetDialogFragment]
 *
 */
class FeedBottomSheetDialogFragment : BottomSheetDialogFragment() {

  /**
   * Set only by feedComponent.inject in onAttach; stays uninitialized when no FeedConfig is
   * supplied.
   */
  @Inject lateinit var feedEventTracker: FeedEventTracker
  @Inject lateinit var feedViewModelFactory: FeedViewModelFactory

  /**
   * The view model is scoped to the activity, not to this dialog, and the factory must already be
   * injected the first time this is read.
   */
  private val viewModelLazy: FeedViewModel by lazy {
    ViewModelProvider(requireActivity(), feedViewModelFactory).get(FeedViewModel::class.java)
  }

  private lateinit var container: ViewGroup

  private lateinit var feedConfig: FeedConfig

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The caller must put a FeedConfig under FEED_CONFIG; ENTRY_POINT is optional and is forwarded
    // as null when absent.
    if (arguments?.containsKey(FEED_CONFIG) == true) {
      this.feedConfig = arguments?.getSerializable(FEED_CONFIG) as FeedConfig

      // Throws if no provider is registered under this key, so the SDK must be set up before the
      // dialog attaches.
      val provider = Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?
          ?: throw IllegalStateException("SKPAdBenefit must be initialized first")

      val feedComponent = provider.getFeedComponent(feedConfig)
      feedComponent.inject(this)
    } else {
      SKPAdLog.e(
          TAG,
          "FeedConfig should be set for FeedBottomSheetDialogFragment."
      )
      // Injection is skipped on this path, which is why dismiss checks whether the factory is
      // initialized.
      dismiss()
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    getViewModel().onFeedFragmentDestroyed()
  }

  override fun dismiss() {
    super.dismiss()
    // Guards the call from onAttach's missing-config path, where reading the view model would fail
    // on the uninjected factory.
    if (::feedViewModelFactory.isInitialized) {
      getViewModel().onFeedFragmentDestroyed()
    }
  }

  override fun getTheme(): Int {
    return R.style.Theme_SKPAd_BottomSheetDialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
        R.layout.skpad_fragment_feed_bottom_sheet_dialog,
        container,
        true
    )
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Hosts both the feed fragment and the settings fragment stacked on top of it.
    this.container = view.findViewById(R.id.container)
    addFeedFragment()
    observeMenuClicks()
  }

  /**
   * Creates a BottomSheetDialog
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), theme)

    dialog.setOnShowListener { dialogInterface: DialogInterface ->
      val bottomSheetDialog = dialogInterface as BottomSheetDialog
      val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
          ?: return@setOnShowListener
      // configureBottomSheet must run first: applyPeekHeight looks up the behavior through
      // BottomSheetBehavior.from, which returns the one installed here.
      configureBottomSheet(bottomSheet, savedInstanceState)
      matchParentHeight(bottomSheet)
      applyPeekHeight(bottomSheet)
      bottomSheet.requestLayout()
    }

    dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(
          dialog: DialogInterface?,
          keyCode: Int,
          event: KeyEvent?
      ): Boolean {

        // Back first closes the settings page (the only child added to the back stack); returning
        // false lets the dialog cancel as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (childFragmentManager.backStackEntryCount >= 1) {
            childFragmentManager.popBackStack()
            return true
          }
        }

        return false
      }
    })

    return dialog
  }

  /**
   * BottomSheet 의 상태를 설정한다.
   *
   * @param bottomSheet BottomSheet
   * @param savedInstanceState [Bundle]
   */
  fun configureBottomSheet(
      bottomSheet: View,
      savedInstanceState: Bundle?
  ) {
    val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
    val bottomSheetBehavior = SKPAdViewPagerBottomSheetBehavior<View>()

    // After recreation the sheet opens fully expanded instead of animating up again.
    if (savedInstanceState != null) {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    bottomSheetBehavior.isHideable = true
    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(
          sheet: View,
          newState: Int
      ) {
        // Swiping the sheet fully down dismisses the whole fragment, which also notifies the view
        // model.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          dismiss()
        }
      }

      override fun onSlide(
          bottomSheet: View,
          slideOffset: Float
      ) {
      }
    })

    params.behavior = bottomSheetBehavior
  }

  private fun addFeedFragment() {
    val feedTag = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
    // After recreation the child FragmentManager restores the feed fragment itself, so this lookup
    // avoids adding a second copy.
    val fragment = childFragmentManager.findFragmentByTag(feedTag)

    if (fragment == null) {
      childFragmentManager
          .beginTransaction()
          .add(
              container.id,
              FeedBottomSheetFeedFragment().apply {
                // Passes the config and entry point under keys namespaced to
                // FeedBottomSheetFeedFragment.
                arguments = Bundle().apply {
                  putSerializable(
                      "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment.FEED_CONFIG",
                      this@FeedBottomSheetDialogFragment.feedConfig
                  )
                  putParcelable(
                      "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment.ENTRY_POINT",
                      this@FeedBottomSheetDialogFragment.arguments?.getParcelable<Parcelable>(ENTRY_POINT)
                  )
                }
              },
              feedTag
          )
          .commit()
    }
  }

  private fun matchParentHeight(bottomSheet: View) {
    bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
  }

  private fun applyPeekHeight(bottomSheet: View) {
    // requireActivity below would throw if the fragment has been detached.
    if (!isAdded) {
      return
    }

    val behavior = BottomSheetBehavior.from(bottomSheet)

    val displayMetrics = DisplayMetrics()

    try {
      // If this fails, heightPixels stays 0 and the peek height becomes 0.
      requireActivity().windowManager.defaultDisplay?.getMetrics(displayMetrics)

      dpToPx(100f)
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    }

    // Peek height is the screen height, e.g. 2340 px on a 2340 px screen, so together with
    // MATCH_PARENT the sheet opens at full height.
    behavior.peekHeight = displayMetrics.heightPixels
  }


  /**
   * DP 단위를 PX 로 변환한다.
   *
   * @param dipValue DP 단위값
   * @return PX 단위값
   */
  fun dpToPx(dipValue: Float): Int {
    // Truncates toward zero, e.g. 100 dp at density 2.75 gives 275 px.
    return (dipValue * Resources.getSystem().displayMetrics.density).toInt()
  }

  private fun showSettingsPage() {
    val fragment = SettingsFragment.newInstance()

    fragment.arguments = Bundle().apply {
      putSerializable("com.skplanet.skpad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
    }

    // Settings is added over the feed rather than replacing it, so the feed keeps its state and
    // back reveals it again with the reverse slide animation.
    childFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.skpad_slide_in_from_right_to_left,
            R.anim.skpad_slide_out_from_left_to_right,
            R.anim.skpad_slide_in_from_right_to_left,
            R.anim.skpad_slide_out_from_left_to_right
        )
        .add(container.id, fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss()
  }

  private fun observeMenuClicks() {
    // Tied to the view lifecycle, so clicks stop being handled once the view is destroyed.
    getViewModel().clickedMenu.observe(viewLifecycleOwner, { type ->
      handleMenuType(type)
    })
  }

  private fun getViewModel(): FeedViewModel = viewModelLazy

  private fun handleMenuType(type: MenuType) {
    // Menu types other than settings and inquiry are ignored here.
    when (type) {
      MenuType.SETTINGS -> showSettingsPage()
      MenuType.INQUIRY -> showInquiryPage()
      else -> {
      }
    }
  }

  private fun showInquiryPage() {
    // The inquiry page is opened for the unit id from the FeedConfig.
    InquiryManager.showInquiryPage(requireActivity(), feedConfig.unitId)
  }

  companion object {

    /**
     * Used as the log tag.
     */
    const val TAG = "com.skplanet.skpad.benefit.presentation.feed.BottomSheetFeedFragment"

    /** [FeedConfig] 를 전달하기 위한 키 **/
    const val FEED_CONFIG = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG"

    /** Feed 의 진입점 [EntryPoint] **/
    const val ENTRY_POINT = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT"
  }
}
