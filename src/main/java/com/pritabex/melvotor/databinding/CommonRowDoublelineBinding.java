/*
 * Holds typed references to the views of the common_row_doubleline layout that bind looks up, so
 * callers can reach them without repeated id lookups. inflate builds the layout from its resource
 * and hands the inflated root to bind. bind finds each required id below the root and wraps the
 * layoutInfo child in its own CommonRowDetailInfosBinding. It then either returns a fully filled
 * instance or throws, naming the first id it could not find. Instances share no state.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.search.view.listivew.DoubleLineContents;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * Every field is final and set once by the constructor, so each inflated layout needs its own
 * binding.
 */
public final class CommonRowDoublelineBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind stores this same object in rootLayout as well.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivPopularLabel;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivRightInfoImage;

  /**
   * A nested binding over the layoutInfo child rather than a raw view, so that child's own views
   * are reached through it.
   */
  @NonNull
  public final CommonRowDetailInfosBinding layoutInfo;

  @NonNull
  public final RelativeLayout layoutProg;

  @NonNull
  public final LinearLayout llSubContent;

  @NonNull
  public final LinearLayout llSubOtherTextInfo;

  @NonNull
  public final LinearLayout llSubTextInfo;

  @NonNull
  public final LinearLayout llTextInfo;

  @NonNull
  public final ProgressBar progMore;

  @NonNull
  public final RelativeLayout rlContentsWrapper;

  /**
   * Typed as DoubleLineContents, so a view of another class at rlDoubleContents makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final DoubleLineContents rlDoubleContents;

  @NonNull
  public final RelativeLayout rlProgAndInfos;

  /**
   * Same object as rootView, taken by casting the root passed to bind rather than by searching its
   * children.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NaviTextView tvExtraCount;

  @NonNull
  public final NaviTextView tvSubOtherText;

  @NonNull
  public final NaviTextView tvSubText;

  @NonNull
  public final NaviTextView tvTitle;

  /**
   * Does no lookups or checks of its own, so any caller other than bind must pass views from one
   * inflated layout, in exactly this parameter order.
   */
  public CommonRowDoublelineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftImage, @NonNull ImageView ivPopularLabel,
      @NonNull ImageView ivRightImage, @NonNull ImageView ivRightInfoImage,
      @NonNull CommonRowDetailInfosBinding layoutInfo, @NonNull RelativeLayout layoutProg,
      @NonNull LinearLayout llSubContent, @NonNull LinearLayout llSubOtherTextInfo,
      @NonNull LinearLayout llSubTextInfo, @NonNull LinearLayout llTextInfo,
      @NonNull ProgressBar progMore, @NonNull RelativeLayout rlContentsWrapper,
      @NonNull DoubleLineContents rlDoubleContents, @NonNull RelativeLayout rlProgAndInfos,
      @NonNull RelativeLayout rootLayout, @NonNull NaviTextView tvExtraCount,
      @NonNull NaviTextView tvSubOtherText, @NonNull NaviTextView tvSubText,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftImage = ivLeftImage;
    this.ivPopularLabel = ivPopularLabel;
    this.ivRightImage = ivRightImage;
    this.ivRightInfoImage = ivRightInfoImage;
    this.layoutInfo = layoutInfo;
    this.layoutProg = layoutProg;
    this.llSubContent = llSubContent;
    this.llSubOtherTextInfo = llSubOtherTextInfo;
    this.llSubTextInfo = llSubTextInfo;
    this.llTextInfo = llTextInfo;
    this.progMore = progMore;
    this.rlContentsWrapper = rlContentsWrapper;
    this.rlDoubleContents = rlDoubleContents;
    this.rlProgAndInfos = rlProgAndInfos;
    this.rootLayout = rootLayout;
    this.tvExtraCount = tvExtraCount;
    this.tvSubOtherText = tvSubOtherText;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params and the view is
   * not attached anywhere.
   */
  @NonNull
  public static CommonRowDoublelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowDoublelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params that suit it, but attach is always
    // false. Attaching is done below with addView so that root stays the inflated view itself,
    // which is what bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.common_row_doubleline, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowDoublelineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing the exception names the
      // first one here. For example, if both ivPopularLabel and tvTitle are absent, ivPopularLabel
      // is reported.
      id = R.id.ivLeftImage;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.ivPopularLabel;
      ImageView ivPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularLabel == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ivRightInfoImage;
      ImageView ivRightInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightInfoImage == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      View layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }
      // Runs only once layoutInfo is found; anything thrown by the nested bind is not caught and
      // leaves this method unchanged.
      CommonRowDetailInfosBinding binding_layoutInfo = CommonRowDetailInfosBinding.bind(layoutInfo);

      id = R.id.layoutProg;
      RelativeLayout layoutProg = ViewBindings.findChildViewById(rootView, id);
      if (layoutProg == null) {
        break missingId;
      }

      id = R.id.llSubContent;
      LinearLayout llSubContent = ViewBindings.findChildViewById(rootView, id);
      if (llSubContent == null) {
        break missingId;
      }

      id = R.id.llSubOtherTextInfo;
      LinearLayout llSubOtherTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSubOtherTextInfo == null) {
        break missingId;
      }

      id = R.id.llSubTextInfo;
      LinearLayout llSubTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSubTextInfo == null) {
        break missingId;
      }

      id = R.id.llTextInfo;
      LinearLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTextInfo == null) {
        break missingId;
      }

      id = R.id.progMore;
      ProgressBar progMore = ViewBindings.findChildViewById(rootView, id);
      if (progMore == null) {
        break missingId;
      }

      id = R.id.rlContentsWrapper;
      RelativeLayout rlContentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlContentsWrapper == null) {
        break missingId;
      }

      id = R.id.rlDoubleContents;
      DoubleLineContents rlDoubleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlDoubleContents == null) {
        break missingId;
      }

      id = R.id.rlProgAndInfos;
      RelativeLayout rlProgAndInfos = ViewBindings.findChildViewById(rootView, id);
      if (rlProgAndInfos == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast, so a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvExtraCount;
      NaviTextView tvExtraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCount == null) {
        break missingId;
      }

      id = R.id.tvSubOtherText;
      NaviTextView tvSubOtherText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubOtherText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      NaviTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonRowDoublelineBinding((RelativeLayout) rootView, ivLeftImage, ivPopularLabel,
          ivRightImage, ivRightInfoImage, binding_layoutInfo, layoutProg, llSubContent,
          llSubOtherTextInfo, llSubTextInfo, llTextInfo, progMore, rlContentsWrapper, rlDoubleContents,
          rlProgAndInfos, rootLayout, tvExtraCount, tvSubOtherText, tvSubText, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
