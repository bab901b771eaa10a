/*
 * Binds the recent destination list layout: a fragment container, a title bar, an included
 * progress area, a bottom bar, two sort options with their containers and labels, and a divider.
 * inflate creates the layout and bind looks up each child in order. bind wraps the progress area
 * in its own binding, then either builds the binding or throws an exception naming the first
 * missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RecentdestListLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * The root itself: bind casts the root into this field and passes that same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlActyRecentdestDest;

  @NonNull
  public final LinearLayout llRadioButton;

  /**
   * Found under R.id.llSearchBar even though it is typed as TitleView.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Found under R.id.rlBottomSearchBar.
   */
  @NonNull
  public final RelativeLayout bottomSearchBar;

  /**
   * The frequency and recent sort options each have a TWRelativeLayout container and a separate
   * NaviTextView label, found under ids that match these field names.
   */
  @NonNull
  public final TWRelativeLayout rlRadioSortFrequency;

  @NonNull
  public final TWRelativeLayout rlRadioSortRecent;

  @NonNull
  public final NaviTextView tvRadioSortFrequency;

  @NonNull
  public final NaviTextView tvRadioSortRecent;

  /**
   * Found under R.id.vDivideTop, the same id name CouponDetailBinding uses for its top divider.
   */
  @NonNull
  public final View vLineTopOfSearchLayout;

  public RecentdestListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull RelativeLayout rlActyRecentdestDest,
      @NonNull LinearLayout llRadioButton, @NonNull TitleView searchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout bottomSearchBar,
      @NonNull TWRelativeLayout rlRadioSortFrequency, @NonNull TWRelativeLayout rlRadioSortRecent,
      @NonNull NaviTextView tvRadioSortFrequency, @NonNull NaviTextView tvRadioSortRecent,
      @NonNull View vLineTopOfSearchLayout) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.rlActyRecentdestDest = rlActyRecentdestDest;
    this.llRadioButton = llRadioButton;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.bottomSearchBar = bottomSearchBar;
    this.rlRadioSortFrequency = rlRadioSortFrequency;
    this.rlRadioSortRecent = rlRadioSortRecent;
    this.tvRadioSortFrequency = tvRadioSortFrequency;
    this.tvRadioSortRecent = tvRadioSortRecent;
    this.vLineTopOfSearchLayout = vLineTopOfSearchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentdestListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentdestListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root; when attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.recentdest_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentdestListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // This cast sits between the first and second lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even though flFragment was already found.
      RelativeLayout rlActyRecentdestDest = (RelativeLayout) rootView;

      id = R.id.llRadioButton;
      LinearLayout llRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (llRadioButton == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Kept as a View until its null check passes, then wrapped by ProgressAreaBinding.bind.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlBottomSearchBar;
      RelativeLayout bottomSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSearchBar == null) {
        break missingId;
      }

      id = R.id.rlRadioSortFrequency;
      TWRelativeLayout rlRadioSortFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioSortFrequency == null) {
        break missingId;
      }

      id = R.id.rlRadioSortRecent;
      TWRelativeLayout rlRadioSortRecent = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioSortRecent == null) {
        break missingId;
      }

      id = R.id.tvRadioSortFrequency;
      NaviTextView tvRadioSortFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSortFrequency == null) {
        break missingId;
      }

      id = R.id.tvRadioSortRecent;
      NaviTextView tvRadioSortRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSortRecent == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vLineTopOfSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLineTopOfSearchLayout == null) {
        break missingId;
      }

      // rlActyRecentdestDest is passed twice, as rootView and as its own field, so getRoot and
      // that field return the same view.
      return new RecentdestListLayoutBinding(rlActyRecentdestDest, flFragment, rlActyRecentdestDest,
          llRadioButton, searchBar, binding_progressArea, bottomSearchBar, rlRadioSortFrequency,
          rlRadioSortRecent, tvRadioSortFrequency, tvRadioSortRecent, vLineTopOfSearchLayout);
    }
    // id holds the failing lookup: if tvRadioSortRecent is absent while every earlier view exists,
    // id is R.id.tvRadioSortRecent and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
