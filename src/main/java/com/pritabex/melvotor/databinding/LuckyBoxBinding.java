/*
 * Gives typed access to the views of the acty_lucky_box layout: three buttons, text views, two
 * images, spacers, a scroll view and two included sub-layouts. inflate builds the tree and
 * delegates to bind. bind resolves each child by id in a fixed order, wraps the includes at
 * progLuckyMain and progressArea in their own bindings, and passes all results to the constructor.
 * A null lookup makes bind throw a NullPointerException naming the first absent id. The root
 * ConstraintLayout is stored twice, as rootView and as luckyResultLayout.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviButton;
import air.component.NaviTextView;

public final class LuckyBoxBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of acty_lucky_box; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id btnGoCoupon. Several field names here differ from their ids (btnLuckyTry,
   * btnRetry, btnSpace, clButtonMain), so match on the id when renaming views in the layout.
   */
  @NonNull
  public final NaviButton couponButton;

  @NonNull
  public final NaviButton luckyTryButton;

  @NonNull
  public final NaviButton retryButton;

  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final ConstraintLayout buttonMainLayout;

  /**
   * A child found by id clLuckyResult, distinct from luckyResultLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clLuckyResult;

  @NonNull
  public final ConstraintLayout luckyTryLayout;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final NaviTextView commentText;

  @NonNull
  public final NaviTextView couponCommentText;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceBottomResult;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView giftCandidateImage;

  @NonNull
  public final ScrollView luckyScrollView;

  @NonNull
  public final NaviTextView luckyResultText;

  @NonNull
  public final NaviTextView noticeText;

  @NonNull
  public final NaviTextView remainMileText;

  /**
   * Not looked up by id: bind assigns the cast root, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout luckyResultLayout;

  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Comes from the include with id progLuckyMain, not an id matching this name. Its inner views
   * are reached through LuckyboxLayoutWaitBgBinding.
   */
  @NonNull
  public final LuckyboxLayoutWaitBgBinding luckyProgress;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space topResultSpace;

  /**
   * Typed as plain View, found by id vDivideTop, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Parameter order differs from field order and is positional. With six ConstraintLayouts, five
   * Spaces, five NaviTextViews and three NaviButtons, a swapped argument in bind compiles silently
   * and misassigns fields.
   */
  public LuckyBoxBinding(@NonNull ConstraintLayout rootView, @NonNull NaviButton couponButton,
      @NonNull NaviButton luckyTryButton, @NonNull NaviButton retryButton, @NonNull Space buttonSpace,
      @NonNull ConstraintLayout buttonMainLayout, @NonNull ConstraintLayout clLuckyResult,
      @NonNull ConstraintLayout luckyTryLayout, @NonNull ConstraintLayout clMainLayout,
      @NonNull ImageView giftImage, @NonNull ImageView giftCandidateImage,
      @NonNull ConstraintLayout luckyResultLayout, @NonNull TitleView searchBar,
      @NonNull LuckyboxLayoutWaitBgBinding luckyProgress,
      @NonNull ProgressAreaBinding progressArea, @NonNull Space spaceBottom,
      @NonNull Space spaceBottomResult, @NonNull Space topSpace,
      @NonNull Space topResultSpace, @NonNull ScrollView luckyScrollView,
      @NonNull NaviTextView commentText, @NonNull NaviTextView couponCommentText,
      @NonNull NaviTextView luckyResultText, @NonNull NaviTextView noticeText,
      @NonNull NaviTextView remainMileText, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.couponButton = couponButton;
    this.luckyTryButton = luckyTryButton;
    this.retryButton = retryButton;
    this.buttonSpace = buttonSpace;
    this.buttonMainLayout = buttonMainLayout;
    this.clLuckyResult = clLuckyResult;
    this.luckyTryLayout = luckyTryLayout;
    this.clMainLayout = clMainLayout;
    this.giftImage = giftImage;
    this.giftCandidateImage = giftCandidateImage;
    this.luckyResultLayout = luckyResultLayout;
    this.searchBar = searchBar;
    this.luckyProgress = luckyProgress;
    this.progressArea = progressArea;
    this.spaceBottom = spaceBottom;
    this.spaceBottomResult = spaceBottomResult;
    this.topSpace = topSpace;
    this.topResultSpace = topResultSpace;
    this.luckyScrollView = luckyScrollView;
    this.commentText = commentText;
    this.couponCommentText = couponCommentText;
    this.luckyResultText = luckyResultText;
    this.noticeText = noticeText;
    this.remainMileText = remainMileText;
    this.dividerTop = dividerTop;
  }

  /**
   * Returns the root typed as ConstraintLayout so callers avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived layout params; the caller must attach it.
   */
  @NonNull
  public static LuckyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment happens only through the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acty_lucky_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Failed checks record the id and break out to the throw after the block. The return at the
    // block's end means the throw is reached only through a break.
    missingId: {
      // Checks run top to bottom, so with several ids absent, only the earliest in this sequence,
      // starting at btnGoCoupon, appears in the message.
      NaviButton couponButton = ViewBindings.findChildViewById(rootView, R.id.btnGoCoupon);
      if (couponButton == null) {
        id = R.id.btnGoCoupon;
        break missingId;
      }
      NaviButton luckyTryButton = ViewBindings.findChildViewById(rootView, R.id.btnLuckyTry);
      if (luckyTryButton == null) {
        id = R.id.btnLuckyTry;
        break missingId;
      }
      NaviButton retryButton = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
      if (retryButton == null) {
        id = R.id.btnRetry;
        break missingId;
      }
      Space buttonSpace = ViewBindings.findChildViewById(rootView, R.id.btnSpace);
      if (buttonSpace == null) {
        id = R.id.btnSpace;
        break missingId;
      }
      ConstraintLayout buttonMainLayout = ViewBindings.findChildViewById(rootView, R.id.clButtonMain);
      if (buttonMainLayout == null) {
        id = R.id.clButtonMain;
        break missingId;
      }
      ConstraintLayout clLuckyResult = ViewBindings.findChildViewById(rootView, R.id.clLuckyResult);
      if (clLuckyResult == null) {
        id = R.id.clLuckyResult;
        break missingId;
      }
      ConstraintLayout luckyTryLayout = ViewBindings.findChildViewById(rootView, R.id.clLuckyTry);
      if (luckyTryLayout == null) {
        id = R.id.clLuckyTry;
        break missingId;
      }
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, R.id.clMainLayout);
      if (clMainLayout == null) {
        id = R.id.clMainLayout;
        break missingId;
      }
      ImageView giftImage = ViewBindings.findChildViewById(rootView, R.id.imgGift);
      if (giftImage == null) {
        id = R.id.imgGift;
        break missingId;
      }
      ImageView giftCandidateImage = ViewBindings.findChildViewById(rootView, R.id.imgGiftCandidate);
      if (giftCandidateImage == null) {
        id = R.id.imgGiftCandidate;
        break missingId;
      }
      // The cast sits mid-sequence, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after the ten lookups above have succeeded.
      ConstraintLayout luckyResultLayout = (ConstraintLayout) rootView;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, R.id.llSearchBar);
      if (searchBar == null) {
        id = R.id.llSearchBar;
        break missingId;
      }
      // The local name follows the id; the constructor stores the wrapped binding in the
      // luckyProgress field.
      View progLuckyMain = ViewBindings.findChildViewById(rootView, R.id.progLuckyMain);
      if (progLuckyMain == null) {
        id = R.id.progLuckyMain;
        break missingId;
      }
      // The included view is wrapped before the remaining lookups, and the wrapper is what the
      // field keeps.
      LuckyboxLayoutWaitBgBinding binding_progLuckyMain = LuckyboxLayoutWaitBgBinding.bind(progLuckyMain);
      View progressArea = ViewBindings.findChildViewById(rootView, R.id.progressArea);
      if (progressArea == null) {
        id = R.id.progressArea;
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);
      Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.spaceBottom);
      if (spaceBottom == null) {
        id = R.id.spaceBottom;
        break missingId;
      }
      Space spaceBottomResult = ViewBindings.findChildViewById(rootView, R.id.spaceBottomResult);
      if (spaceBottomResult == null) {
        id = R.id.spaceBottomResult;
        break missingId;
      }
      Space topSpace = ViewBindings.findChildViewById(rootView, R.id.spaceTop);
      if (topSpace == null) {
        id = R.id.spaceTop;
        break missingId;
      }
      Space topResultSpace = ViewBindings.findChildViewById(rootView, R.id.spaceTopResult);
      if (topResultSpace == null) {
        id = R.id.spaceTopResult;
        break missingId;
      }
      ScrollView luckyScrollView = ViewBindings.findChildViewById(rootView, R.id.svLucky);
      if (luckyScrollView == null) {
        id = R.id.svLucky;
        break missingId;
      }
      NaviTextView commentText = ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (commentText == null) {
        id = R.id.tvComment;
        break missingId;
      }
      NaviTextView couponCommentText = ViewBindings.findChildViewById(rootView, R.id.tvCouponComment);
      if (couponCommentText == null) {
        id = R.id.tvCouponComment;
        break missingId;
      }
      NaviTextView luckyResultText = ViewBindings.findChildViewById(rootView, R.id.tvLuckyResult);
      if (luckyResultText == null) {
        id = R.id.tvLuckyResult;
        break missingId;
      }
      NaviTextView noticeText = ViewBindings.findChildViewById(rootView, R.id.tvNotice);
      if (noticeText == null) {
        id = R.id.tvNotice;
        break missingId;
      }
      NaviTextView remainMileText = ViewBindings.findChildViewById(rootView, R.id.tvRemainMile);
      if (remainMileText == null) {
        id = R.id.tvRemainMile;
        break missingId;
      }
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.vDivideTop);
      if (dividerTop == null) {
        id = R.id.vDivideTop;
        break missingId;
      }
      // The arguments must follow the constructor's parameter order exactly. luckyResultLayout
      // passes the same cast root as the first argument.
      return new LuckyBoxBinding((ConstraintLayout) rootView, couponButton, luckyTryButton, retryButton,
          buttonSpace, buttonMainLayout, clLuckyResult, luckyTryLayout, clMainLayout, giftImage,
          giftCandidateImage, luckyResultLayout, searchBar, binding_progLuckyMain,
          binding_progressArea, spaceBottom, spaceBottomResult, topSpace, topResultSpace,
          luckyScrollView, commentText, couponCommentText, luckyResultText, noticeText,
          remainMileText, dividerTop);
    }
    // Converts the int id into its resource name, for example package:id/tvNotice, so the failure
    // names the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // The error propagates to the caller of bind or inflate; no binding object is produced on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
