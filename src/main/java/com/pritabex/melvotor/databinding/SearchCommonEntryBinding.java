/*
 * Holds typed references to the views of the search_common_entry layout, so callers need no id
 * lookups of their own. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or calls bind on a view tree it already has. bind looks up the
 * required ids in a fixed order and stops at the first one absent from the tree, throwing a
 * NullPointerException that names it. Otherwise it passes every found view to the constructor,
 * whose fields are final. The included progress area is wrapped in its own ProgressAreaBinding
 * rather than exposed as a bare view.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class SearchCommonEntryBinding implements ViewBinding {
  /**
   * This is the layout's root and is what getRoot returns; it is the same object as rootContainer,
   * because bind casts the root view for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NaviEditText etKeyword;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteKeyword;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBottomSearchBar;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final ListView lvWords;

  /**
   * Nested binding for the included progress area, built in bind from the view with id
   * progressArea; that layout's children are reached through this object.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Taken from the view id rc_w3w_recommend; the field name differs from the id, so a rename in
   * the layout must be matched in bind's lookup.
   */
  @NonNull
  public final RecyclerView rcW3wRecommend;

  @NonNull
  public final RelativeLayout rlKeywordArea;

  @NonNull
  public final RelativeLayout rlKeywordRightArea;

  @NonNull
  public final RelativeLayout tvAddrSearch;

  @NonNull
  public final RelativeLayout tvMapSearch;

  @NonNull
  public final RelativeLayout tvRecentDest;

  @NonNull
  public final NaviTextView tvRecentWordEmptyText;

  @NonNull
  public final RelativeLayout tvUserPoint;

  @NonNull
  public final View vDivideTop;

  @NonNull
  public final View vDividerUserPoint;

  public SearchCommonEntryBinding(@NonNull RelativeLayout rootView, @NonNull NaviEditText etKeyword,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteKeyword, @NonNull ImageView ivSearch, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBottomSearchBar, @NonNull LinearLayout llSearchBar,
      @NonNull ListView lvWords, @NonNull ProgressAreaBinding progressArea,
      @NonNull RecyclerView rcW3wRecommend, @NonNull RelativeLayout rlKeywordArea,
      @NonNull RelativeLayout rlKeywordRightArea, @NonNull RelativeLayout tvAddrSearch,
      @NonNull RelativeLayout tvMapSearch, @NonNull RelativeLayout tvRecentDest,
      @NonNull NaviTextView tvRecentWordEmptyText, @NonNull RelativeLayout tvUserPoint,
      @NonNull View vDivideTop, @NonNull View vDividerUserPoint) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.rootContainer = rootContainer;
    this.ivBack = ivBack;
    this.ivDeleteKeyword = ivDeleteKeyword;
    this.ivSearch = ivSearch;
    this.ivVoice = ivVoice;
    this.llBottomSearchBar = llBottomSearchBar;
    this.llSearchBar = llSearchBar;
    this.lvWords = lvWords;
    this.progressArea = progressArea;
    this.rcW3wRecommend = rcW3wRecommend;
    this.rlKeywordArea = rlKeywordArea;
    this.rlKeywordRightArea = rlKeywordRightArea;
    this.tvAddrSearch = tvAddrSearch;
    this.tvMapSearch = tvMapSearch;
    this.tvRecentDest = tvRecentDest;
    this.tvRecentWordEmptyText = tvRecentWordEmptyText;
    this.tvUserPoint = tvUserPoint;
    this.vDivideTop = vDivideTop;
    this.vDividerUserPoint = vDividerUserPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the layout_*
   * attributes on the XML root get no parent to build layout params from.
   */
  @NonNull
  public static SearchCommonEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the layout's own root and uses parent
    // only to build the root's layout params. Attaching is done by hand on the next lines, because
    // an inflater that attaches returns the parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.search_common_entry, parent, false);
    // When attachToParent is true, parent must not be null: addView is called on it directly, and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCommonEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; the block
    // cannot end any other way, because its last statement returns.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; Java's definite-assignment rule also requires it to be set before the first break.
      id = R.id.etKeyword;
      NaviEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      // The root itself serves as rootContainer. This cast throws ClassCastException if the root
      // is not a RelativeLayout, but it runs only after etKeyword is found, so a tree missing
      // etKeyword reports that id first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteKeyword;
      ImageView ivDeleteKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteKeyword == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llBottomSearchBar;
      LinearLayout llBottomSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSearchBar == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.lvWords;
      ListView lvWords = ViewBindings.findChildViewById(rootView, id);
      if (lvWords == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rc_w3w_recommend;
      RecyclerView rcW3wRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcW3wRecommend == null) {
        break missingId;
      }

      id = R.id.rlKeywordArea;
      RelativeLayout rlKeywordArea = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywordArea == null) {
        break missingId;
      }

      id = R.id.rlKeywordRightArea;
      RelativeLayout rlKeywordRightArea = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywordRightArea == null) {
        break missingId;
      }

      id = R.id.tvAddrSearch;
      RelativeLayout tvAddrSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrSearch == null) {
        break missingId;
      }

      id = R.id.tvMapSearch;
      RelativeLayout tvMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSearch == null) {
        break missingId;
      }

      id = R.id.tvRecentDest;
      RelativeLayout tvRecentDest = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentDest == null) {
        break missingId;
      }

      id = R.id.tvRecentWordEmptyText;
      NaviTextView tvRecentWordEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentWordEmptyText == null) {
        break missingId;
      }

      id = R.id.tvUserPoint;
      RelativeLayout tvUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoint == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.vDividerUserPoint;
      View vDividerUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (vDividerUserPoint == null) {
        break missingId;
      }

      return new SearchCommonEntryBinding((RelativeLayout) rootView, etKeyword, rootContainer,
          ivBack, ivDeleteKeyword, ivSearch, ivVoice, llBottomSearchBar, llSearchBar, lvWords,
          binding_progressArea, rcW3wRecommend, rlKeywordArea, rlKeywordRightArea, tvAddrSearch,
          tvMapSearch, tvRecentDest, tvRecentWordEmptyText, tvUserPoint, vDivideTop,
          vDividerUserPoint);
    }
    // Turns the last attempted id into its full resource name in package:type/entry form. For
    // example, if ivBack and lvWords are both absent, ivBack is checked first and the block breaks
    // there, so the message names ivBack only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
